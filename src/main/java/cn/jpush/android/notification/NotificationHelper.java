/*
 * Builds, posts and cancels Android notifications for push messages held in PushData objects.
 * showNotification is the entry point: on the thread whose id equals PushService.mainThreadId it
 * starts a new thread running ReportTask, and on any other thread it calls dispatchNotification.
 * dispatchNotification checks cached resources and downloads files into the message directory,
 * then either broadcasts the message or calls sendNotification, which posts through a builder for
 * RichPushMessage or through buildNotification otherwise. Notification ids come from hashToId, so
 * the cancel methods must derive the same id from the same message id or tag to remove what was
 * posted.
 */
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.PushContext;
import cn.jpush.android.data.PushData;
import cn.jpush.android.data.RichPushMessage;
import cn.jpush.android.util.DeviceUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.HttpUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PathUtils;
import cn.jpush.android.util.PrefsUtils;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.PushStats;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.zip.Adler32;

public final class NotificationHelper {
    /**
     * Lookup table filled once by the static block; every call site reads it by position, so index
     * i always holds the decoded form of entry i of the encoded array.
     */
    private static final String[] strings;
    /**
     * FIFO of ids posted on the RichPushMessage path, shared by all callers; it holds boxed
     * Integers, and the contains check before each offer keeps any id from appearing twice.
     */
    private static Queue notificationIds;

    static {
        // Each entry goes through decode in array order, so the position of every entry here fixes
        // the index that call sites use in strings.
        final String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        final String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; ++i) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
        notificationIds = new LinkedList();
    }

    // Reverses the XOR masking applied to the string constants.
    private static String decode(final String encoded) {
        // The mask repeats every 5 characters as 4, 106, 4, 3, 21; for example the character at
        // position 6 uses mask 106 because 6 % 5 is 1. XOR with the same mask undoes itself, and
        // the result is interned so equal decoded strings share one instance.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 3;
                    break;
                default:
                    mask = 21;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }
    
    /**
     * Maps the message's icon type to a drawable id. Type -1 asks the app's resource class for a
     * drawable through readResourceIds and falls back to star_big_on if the field is missing or
     * not positive. Types 0, 2 and 3 pick fixed system drawables, and every other value, including
     * 1, gives ic_menu_share.
     */
    private static int getDefaultIcon(final int iconType) {
        int icon = 0;
        switch (iconType) {
            case -1: {
                final HashMap resourceIds = readResourceIds(NotificationHelper.strings[4], new String[] { NotificationHelper.strings[5] });
                try {
                    // readResourceIds returns an empty map when the lookup fails, so get yields
                    // null and the unboxing cast throws; the catch turns that into 0, which the
                    // check below replaces with the fallback.
                    icon = (int)resourceIds.get(NotificationHelper.strings[5]);
                }
                catch (Exception ex) {
                    icon = 0;
                    Logger.logError();
                }
                if (icon <= 0) {
                    icon = android.R.drawable.star_big_on;
                    break;
                }
                break;
            }
            case 0: {
                icon = android.R.drawable.sym_action_email;
                break;
            }
            case 2: {
                icon = android.R.drawable.star_big_on;
                break;
            }
            case 3: {
                icon = android.R.drawable.ic_menu_gallery;
                break;
            }
            default: {
                icon = android.R.drawable.ic_menu_share;
                break;
            }
        }
        return icon;
    }
    
    /**
     * A non-empty tag takes priority over the message id, so two messages with the same tag get
     * the same id and the second replaces the first on screen; slot is passed through unchanged.
     */
    public static int getNotificationId(final PushData pushData, final int slot) {
        final String msgId = pushData.msgId;
        String tag = msgId;
        if (!StringUtils.isEmpty(pushData.tag)) {
            tag = pushData.tag;
        }
        return hashToId(tag, slot);
    }
    
    /**
     * Null or empty keys give 0, and callers treat 0 as "no id" (putExtras skips it and the queue
     * trim never cancels it). A key that parses as an integer is returned as-is, negative values
     * included, and slot is ignored, so "12345" yields 12345 in every slot.
     */
    private static int hashToId(final String key, final int slot) {
        int id;
        if (TextUtils.isEmpty(key)) {
            Logger.logDebug();
            id = 0;
        }
        else {
            try {
                id = Integer.valueOf(key);
            }
            catch (Exception ex) {
                // Non-numeric keys are turned into a positive checksum, offset per slot
                Logger.logError();
                // For other keys, the Adler32 value is cast to int and made non-negative. slot *
                // 13889152 is then added, so slot 1 moves the id by 13889152, and a sum that wraps
                // past Integer.MAX_VALUE is passed through Math.abs again.
                final Adler32 adler32 = new Adler32();
                adler32.update(key.getBytes());
                int hash = (int)adler32.getValue();
                if (hash >= 0) {
                    id = hash;
                }
                else {
                    id = Math.abs(hash);
                }
                hash = id + 13889152 * slot;
                id = hash;
                if (hash < 0) {
                    id = Math.abs(hash);
                }
            }
        }
        return id;
    }
    
    /**
     * Returns null when a large-icon layout cannot be built, and callers then skip posting.
     * requestCode keys the PendingIntent, and broadcast chooses getBroadcast over getActivity.
     * With useAppIcon, the app's own icon is read from PackageManager, and a lookup failure leaves
     * -1, so the icon falls back to getDefaultIcon(iconType).
     */
    public static Notification buildNotification(final Context context, final int requestCode, final Intent intent, final PushData pushData, final boolean useAppIcon, final boolean broadcast) {
        int icon = -1;
        if (useAppIcon) {
            Logger.logDebug();
            try {
                icon = context.getPackageManager().getPackageInfo(context.getPackageName(), 256).applicationInfo.icon;
            }
            catch (PackageManager.NameNotFoundException ex) {
                icon = -1;
                Logger.logException();
            }
        }
        int defaultIcon;
        if (icon < 0) {
            defaultIcon = getDefaultIcon(pushData.iconType);
        }
        else {
            defaultIcon = icon;
        }
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.icon = defaultIcon;
        notification.tickerText = pushData.ticker;
        notification.flags = getNotificationFlags(pushData.flags);
        // Values are Notification.DEFAULT_* bit masks: -1 is all, 1 is sound, 2 is vibrate and 4
        // is lights. Types 3 and anything unknown both get lights only.
        switch (pushData.defaultsType) {
            case 0: {
                notification.defaults = -1;
                break;
            }
            case 1: {
                notification.defaults = 1;
                break;
            }
            case 2: {
                notification.defaults = 2;
                break;
            }
            case 3: {
                notification.defaults = 4;
                break;
            }
            default: {
                notification.defaults = 4;
                break;
            }
        }
        // defaultsEnabled overrides the switch above with sound plus vibrate (3), and silent mode
        // then clears all defaults; without defaultsEnabled the silent check is not applied in
        // this method.
        if (pushData.defaultsEnabled) {
            notification.defaults = 3;
            if (DeviceUtils.isSilent(context)) {
                notification.defaults = 0;
            }
        }
        PendingIntent pendingIntent;
        if (broadcast) {
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so a pending intent with the same
            // request code keeps its identity but receives this intent's extras.
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 134217728);
        }
        else {
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, 134217728);
        }
        // Without a large icon path, title and ticker go into the standard extras. With one, the
        // bitmap is shown in a custom RemoteViews layout whose image-view id and layout id are
        // found by reflection. An undecodable file, a missing or non-positive id, or any exception
        // makes the method return null.
        if (StringUtils.isEmpty(pushData.largeIconPath)) {
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, pushData.title);
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, pushData.ticker);
            notification.contentIntent = pendingIntent;
        }
        else {
            try {
                final Bitmap decodeFile = BitmapFactory.decodeFile(pushData.largeIconPath);
                if (decodeFile != null) {
                    final Integer imageId = (Integer)readResourceIds(NotificationHelper.strings[11], new String[] { NotificationHelper.strings[13] }).get(NotificationHelper.strings[13]);
                    final Integer layoutId = (Integer)readResourceIds(NotificationHelper.strings[12], new String[] { NotificationHelper.strings[14] }).get(NotificationHelper.strings[14]);
                    if (imageId == null || layoutId == null || imageId <= 0 || layoutId <= 0) {
                        Logger.logNotice();
                        notification = null;
                    }
                    else {
                        final RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
                        contentView.setImageViewBitmap(imageId, decodeFile);
                        notification.contentView = contentView;
                        notification.contentIntent = pendingIntent;
                    }
                }
                else {
                    Logger.logNotice();
                    notification = null;
                }
            }
            catch (Exception ex2) {
                Logger.logStackTrace();
                notification = null;
            }
        }
        return notification;
    }
    
    // Reads int constants from a nested class of the app's resource class via reflection.
    public static HashMap readResourceIds(final String className, final String[] fieldNames) {
        // Empty className or fieldNames are rejected with a NullPointerException instead of
        // returning an empty map.
        if (StringUtils.isEmpty(className) || fieldNames == null || fieldNames.length == 0) {
            throw new NullPointerException(NotificationHelper.strings[3]);
        }
        final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        try {
            // PushContext.appContext must already be set, because the resource class name is built
            // from its package name. className is matched as a substring of each nested class
            // name, and only the first match is read.
            final Class<?>[] declaredClasses = Class.forName(PushContext.appContext.getPackageName() + NotificationHelper.strings[2]).getDeclaredClasses();
            for (int length = declaredClasses.length, i = 0; i < length; ++i) {
                final Class<?> clazz = declaredClasses[i];
                if (clazz.getName().contains(className)) {
                    for (int length2 = fieldNames.length, j = 0; j < length2; ++j) {
                        final String fieldName = fieldNames[j];
                        // For a static field, getInt ignores its instance argument, so passing the
                        // name string is harmless. If one field lookup throws, the entries read
                        // before it stay in the returned map, so callers must handle both missing
                        // and partial results.
                        hashMap.put(fieldName, clazz.getDeclaredField(fieldName).getInt(fieldName));
                    }
                    break;
                }
            }
        }
        catch (Exception ex) {
            Logger.logStackTrace();
        }
        return hashMap;
    }
    
    public static void cancelNotification(final Context context, final int notificationId) {
        new StringBuilder(NotificationHelper.strings[10]).append(notificationId).toString();
        Logger.logDebug();
        // A null context falls back to the global application context, so this can be called where
        // no Context is at hand.
        Context appContext = context;
        if (context == null) {
            appContext = PushContext.appContext;
        }
        ((NotificationManager)appContext.getSystemService(NotificationHelper.strings[8])).cancel(notificationId);
    }
    
    public static void showNotification(final Context context, final PushData pushData) {
        if (Thread.currentThread().getId() == PushService.mainThreadId) {
            Logger.logWarn();
            new Thread(new ReportTask(context, pushData)).start();
        }
        else {
            dispatchNotification(context, pushData);
        }
    }
    
    /**
     * Always cancels the slot-0 id from getNotificationId, which is the id sendNotification posts
     * under, so a tagged message is cancelled through its tag and not through msgId.
     */
    public static void cancelForMessage(final Context context, final PushData pushData, final int index) {
        new StringBuilder(NotificationHelper.strings[9]).append(pushData.msgId).toString();
        Logger.logDebug();
        Context appContext = context;
        if (context == null) {
            appContext = PushContext.appContext;
        }
        ((NotificationManager)appContext.getSystemService(NotificationHelper.strings[8])).cancel(getNotificationId(pushData, 0));
    }
    
    /**
     * Two branches. When defaultsEnabled and notify are both set, only a RichPushMessage is
     * handled, through a NotificationBuilder, and any other PushData posts nothing on that branch.
     * Otherwise, buildNotification assembles the notification directly. In both branches the id is
     * the slot-0 id from getNotificationId.
     */
    public static void sendNotification(final Context context, final PushData pushData, final boolean useAppIcon, final boolean intentFlag) {
        Logger.logInfo();
        final int notificationId = getNotificationId(pushData, 0);
        if (pushData.defaultsEnabled && pushData.notify) {
            final NotificationManager notificationManager = (NotificationManager)context.getSystemService(NotificationHelper.strings[8]);
            if (pushData instanceof RichPushMessage) {
                final String ticker = pushData.ticker;
                final String title = pushData.title;
                final String subtitle = pushData.subtitle;
                String packageName;
                if (StringUtils.isEmpty(pushData.targetPackage)) {
                    packageName = context.getPackageName();
                }
                else {
                    packageName = pushData.targetPackage;
                }
                final Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(NotificationHelper.strings[22], pushData.msgId);
                hashMap.put(NotificationHelper.strings[17], pushData.msgId);
                hashMap.put(NotificationHelper.strings[18], ticker);
                if (!TextUtils.isEmpty(title)) {
                    hashMap.put(NotificationHelper.strings[15], title);
                }
                if (!StringUtils.isEmpty(subtitle)) {
                    hashMap.put(NotificationHelper.strings[21], subtitle);
                }
                if (!StringUtils.isEmpty(subtitle)) {
                    hashMap.put(NotificationHelper.strings[21], subtitle);
                }
                // With no ticker nothing is posted; the data is only broadcast, with id 0, so
                // putExtras adds no id extra.
                if (StringUtils.isEmpty(ticker)) {
                    sendNotificationBroadcast(context, hashMap, 0, "", packageName, pushData);
                }
                else {
                    final NotificationBuilder builder = BuilderFactory.getBuilder(pushData.builderType);
                    final String category = builder.getCategory();
                    final Notification build = builder.build(ticker, hashMap);
                    if (build != null && !StringUtils.isEmpty(ticker)) {
                        PendingIntent pendingIntent;
                        // Messages that open an activity get an activity PendingIntent. Otherwise
                        // the broadcast action gets a random UUID appended, so each intent has a
                        // distinct action and one notification's PendingIntent cannot be reused
                        // for another.
                        if (pushData.shouldStartActivity()) {
                            pendingIntent = PendingIntent.getActivity(context, notificationId, DeviceUtils.buildContentIntent(context, pushData, false), 134217728);
                        }
                        else {
                            Intent intent;
                            if (DeviceUtils.isReceiverRegistered(context, PushReceiver.class.getCanonicalName())) {
                                intent = new Intent(new StringBuilder(NotificationHelper.strings[19]).append(UUID.randomUUID().toString()).toString());
                                intent.setClass(context, PushReceiver.class);
                            }
                            else {
                                // When PushReceiver is not registered in the manifest, an implicit
                                // action is used, addressed by the target package as category.
                                Logger.logWarn();
                                intent = new Intent(NotificationHelper.strings[23]);
                                intent.addCategory(packageName);
                            }
                            putExtras(intent, hashMap, notificationId);
                            intent.putExtra(NotificationHelper.strings[18], ticker);
                            intent.putExtra(NotificationHelper.strings[26], packageName);
                            if (!StringUtils.isEmpty(category)) {
                                intent.putExtra(NotificationHelper.strings[25], category);
                            }
                            // one request code a notification, so each keeps its own extras
                            pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, 0);
                        }
                        build.contentIntent = pendingIntent;
                        // Only non-custom builders get their flags from the message, plus sound
                        // and vibrate when the builder left defaults at 0; custom builders keep
                        // their own settings. Silent mode then clears defaults for both kinds.
                        if (!BuilderFactory.isCustom(pushData.builderType)) {
                            build.flags = getNotificationFlags(pushData.flags);
                            if (build.defaults == 0) {
                                build.defaults = 3;
                            }
                        }
                        if (DeviceUtils.isSilent(context)) {
                            build.defaults = 0;
                        }
                        notificationManager.notify(notificationId, build);
                        // An id that is already queued keeps its original place, so posting it
                        // again does not make it newer.
                        if (!NotificationHelper.notificationIds.contains(notificationId)) {
                            NotificationHelper.notificationIds.offer(notificationId);
                        }
                        // Drop the oldest notification once the configured limit is exceeded
                        if (NotificationHelper.notificationIds.size() > PrefsUtils.getInt(context, NotificationHelper.strings[20], Integer.MAX_VALUE)) {
                            try {
                                final int intValue = (Integer)NotificationHelper.notificationIds.poll();
                                if (intValue != 0) {
                                    notificationManager.cancel(intValue);
                                }
                            }
                            catch (Exception ex) {
                                Logger.logError();
                            }
                        }
                        // Reporting and the follow-up broadcast happen only after notify, and the
                        // broadcast carries the real id and the builder's category.
                        PushStats.report(pushData.msgId, 1018, context);
                        sendNotificationBroadcast(context, hashMap, notificationId, category, packageName, pushData);
                    }
                    else {
                        // Reached when the builder returns null; nothing is posted, reported or
                        // broadcast.
                        Logger.logNotice(NotificationHelper.strings[24], NotificationHelper.strings[28]);
                    }
                }
            }
        }
        else {
            final NotificationManager notificationManager2 = (NotificationManager)context.getSystemService(NotificationHelper.strings[8]);
            Notification notification;
            // Messages with actions get a broadcast PendingIntent that carries the whole PushData
            // as an extra. Other messages get an activity PendingIntent from
            // DeviceUtils.buildContentIntent, with intentFlag passed through.
            if (pushData.actions != null && pushData.actions.size() > 0) {
                final Intent intent2 = new Intent();
                intent2.putExtra(NotificationHelper.strings[7], pushData);
                intent2.setAction(NotificationHelper.strings[27]);
                intent2.addCategory(NotificationHelper.strings[16]);
                notification = buildNotification(context, notificationId, intent2, pushData, useAppIcon, true);
            }
            else {
                notification = buildNotification(context, notificationId, DeviceUtils.buildContentIntent(context, pushData, intentFlag), pushData, useAppIcon, false);
            }
            if (pushData instanceof RichPushMessage) {
                ((RichPushMessage)pushData).richContent.length();
            }
            // A null result from buildNotification means nothing is posted or reported.
            if (notification == null) {
                Logger.logNotice();
            }
            else if (useAppIcon || TextUtils.isEmpty(pushData.iconUrl)) {
                PushStats.report(pushData.msgId, 1018, context);
                notificationManager2.notify(notificationId, notification);
            }
            else {
                HttpUtils.downloadFile(pushData.iconUrl, context.getFilesDir().getAbsolutePath() + NotificationHelper.strings[29], new ResultCallback(new NotificationHandler(context.getMainLooper(), notification, notificationManager2), notificationId, pushData));
            }
        }
    }
    
    /**
     * Cancels both the slot-0 and slot-1 ids for the tag, because a non-numeric tag hashes to a
     * different id in each slot. For a numeric tag both calls cancel the same id.
     */
    public static void cancelByTag(final Context context, final String tag) {
        new StringBuilder(NotificationHelper.strings[38]).append(tag).toString();
        Logger.logDebug();
        Context appContext = context;
        if (context == null) {
            appContext = PushContext.appContext;
        }
        final NotificationManager notificationManager = (NotificationManager)appContext.getSystemService(NotificationHelper.strings[8]);
        notificationManager.cancel(hashToId(tag, 0));
        notificationManager.cancel(hashToId(tag, 1));
    }
    
    /**
     * Broadcast limited to receivers holding the permission packageName plus a fixed suffix and
     * addressed by the package category. For an activity-starting RichPushMessage, it also carries
     * the content path with a fixed prefix stripped, and the resource list with each entry joined
     * to the message's path prefix.
     */
    private static void sendNotificationBroadcast(final Context context, final Map extras, final int notificationId, final String category, final String packageName, final PushData pushData) {
        Logger.logDebug(NotificationHelper.strings[24], NotificationHelper.strings[36]);
        final Intent intent = new Intent(NotificationHelper.strings[32]);
        putExtras(intent, extras, notificationId);
        if (!StringUtils.isEmpty(category)) {
            intent.putExtra(NotificationHelper.strings[25], category);
        }
        if (pushData.shouldStartActivity() && pushData instanceof RichPushMessage) {
            final RichPushMessage richPushMessage = (RichPushMessage)pushData;
            if (richPushMessage.contentPath.startsWith(NotificationHelper.strings[35])) {
                richPushMessage.contentPath = richPushMessage.contentPath.replaceFirst(NotificationHelper.strings[35], "");
            }
            intent.putExtra(NotificationHelper.strings[31], richPushMessage.contentPath);
            if (richPushMessage.resourceList != null && richPushMessage.resourceList.size() > 0) {
                final StringBuilder sb = new StringBuilder();
                final String pathPrefix = PathUtils.getPathPrefix(context, pushData.msgId);
                for (String resource : (ArrayList<String>)richPushMessage.resourceList) {
                    // Resources that start with a fixed prefix are first converted by
                    // FileUtils.toFilePath before the path prefix is added.
                    if (resource.startsWith(NotificationHelper.strings[34])) {
                        resource = FileUtils.toFilePath(resource);
                    }
                    if (StringUtils.isEmpty(sb.toString())) {
                        sb.append(pathPrefix).append(resource);
                    }
                    else {
                        sb.append("").append(pathPrefix).append(resource);
                    }
                }
                intent.putExtra(NotificationHelper.strings[30], sb.toString());
            }
        }
        intent.addCategory(packageName);
        context.sendBroadcast(intent, packageName + NotificationHelper.strings[33]);
    }
    
    private static void putExtras(final Intent intent, final Map extras, final int notificationId) {
        // Every map value is cast to String, so callers must put only String values into the map.
        for (final String key : (Set<String>)extras.keySet()) {
            intent.putExtra(key, (String)extras.get(key));
        }
        // Id 0 is left out, so receivers cannot tell a ticker-less broadcast from one about a
        // posted notification by the id alone.
        if (notificationId != 0) {
            intent.putExtra(NotificationHelper.strings[37], notificationId);
        }
    }
    
    private static boolean isInsideDir(final String dir, final String path) {
        try {
            // Canonical paths resolve ".." and symlinks, so with dir /a/b the path /a/b/../c
            // becomes /a/c and is rejected. Appending the separator stops /a/b from matching
            // /a/bc/x, and an IOException counts as outside.
            final String base = new File(dir).getCanonicalPath();
            final String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }
        catch (IOException ex) {
            return false;
        }
    }
    
    /**
     * Returns Notification flags: type 1 gives FLAG_AUTO_CANCEL (0x10), type 2 gives FLAG_NO_CLEAR
     * (0x20), and any other type gives FLAG_SHOW_LIGHTS (0x1).
     */
    private static int getNotificationFlags(final int type) {
        int flags = 0;
        switch (type) {
            case 1: {
                flags |= 0x10;
                break;
            }
            case 2: {
                flags |= 0x20;
                break;
            }
            default: {
                flags |= 0x1;
                break;
            }
        }
        return flags;
    }
    
    public static void dispatchNotification(final Context context, final PushData pushData) {
        PushData cached = pushData;
        // When a resource URL is set but not ready, a cached copy must exist or the method stops
        // with nothing sent. The cached object is only null-checked and marked ready; the rest of
        // the method keeps working on pushData.
        if (!StringUtils.isEmpty(pushData.resourceUrl) && !pushData.resourceReady) {
            cached = PushData.findCached(context, pushData);
            if (cached == null) {
                Logger.logError();
                cached = null;
            }
            else {
                cached.resourceReady = true;
            }
        }
        if (cached != null) {
            // A non-negative sendMode downloads the extra file and then broadcasts the message
            // with it; a negative one downloads the large icon and then posts through
            // sendNotification without the app icon.
            if (pushData.sendMode >= 0) {
                if (downloadExtraFile(context, pushData) != null) {
                    final Intent intent = new Intent();
                    intent.setAction(NotificationHelper.strings[6]);
                    intent.putExtra(NotificationHelper.strings[7], pushData);
                    context.sendBroadcast(intent);
                }
            }
            else if (downloadLargeIcon(context, pushData) != null) {
                sendNotification(context, pushData, false, false);
            }
        }
    }
    
    /**
     * Returns pushData unchanged when there is no large icon URL or the icon is already
     * downloaded. Otherwise it downloads the bytes and saves them in the message directory only if
     * isInsideDir accepts the path. On success it records the path and sets the downloaded flag so
     * later calls skip the download. Any failure returns null, which makes dispatchNotification
     * stop.
     */
    private static PushData downloadLargeIcon(final Context context, PushData pushData) {
        if (!StringUtils.isEmpty(pushData.largeIconUrl) && !pushData.largeIconDownloaded) {
            Logger.logWarn();
            final byte[] downloadBytes = HttpUtils.downloadBytes(pushData.largeIconUrl, 5, 5000L, 4);
            if (downloadBytes != null) {
                try {
                    final int lastIndexOf = pushData.largeIconUrl.lastIndexOf("");
                    final String fileName = pushData.largeIconUrl.substring(lastIndexOf + 1);
                    final String messageDir = PathUtils.getMessageDir(context, pushData.msgId);
                    final String path = messageDir + fileName;
                    if (isInsideDir(messageDir, path) && FileUtils.saveBytes(path, downloadBytes, context)) {
                        pushData.largeIconPath = path;
                        pushData.largeIconDownloaded = true;
                        new StringBuilder(NotificationHelper.strings[0]).append(path).toString();
                        Logger.logInfo();
                    }
                    else {
                        Logger.logError();
                        pushData = null;
                    }
                }
                catch (Exception ex) {
                    Logger.logException();
                    pushData = null;
                }
            }
            else {
                new StringBuilder(NotificationHelper.strings[39]).append(pushData.largeIconUrl).toString();
                Logger.logNotice();
                pushData = null;
            }
        }
        return pushData;
    }
    
    /**
     * Same download-and-save steps as downloadLargeIcon, but no downloaded flag is kept, so every
     * call with an extra file URL downloads it again. Success sets extraFilePath, and any failure
     * returns null.
     */
    private static PushData downloadExtraFile(final Context context, PushData pushData) {
        if (!StringUtils.isEmpty(pushData.extraFileUrl)) {
            Logger.logWarn();
            final byte[] downloadBytes = HttpUtils.downloadBytes(pushData.extraFileUrl, 5, 5000L, 4);
            if (downloadBytes != null) {
                try {
                    final int lastIndexOf = pushData.extraFileUrl.lastIndexOf("");
                    final String fileName = pushData.extraFileUrl.substring(lastIndexOf + 1);
                    final String messageDir = PathUtils.getMessageDir(context, pushData.msgId);
                    final String path = messageDir + fileName;
                    if (isInsideDir(messageDir, path) && FileUtils.saveBytes(path, downloadBytes, context)) {
                        pushData.extraFilePath = path;
                        new StringBuilder(NotificationHelper.strings[0]).append(path).toString();
                        Logger.logInfo();
                    }
                    else {
                        Logger.logError();
                        pushData = null;
                    }
                }
                catch (Exception ex) {
                    Logger.logException();
                    pushData = null;
                }
            }
            else {
                new StringBuilder(NotificationHelper.strings[1]).append(pushData.extraFilePath).toString();
                Logger.logNotice();
                pushData = null;
            }
        }
        return pushData;
    }
}
