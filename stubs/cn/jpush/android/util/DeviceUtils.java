// Stand-in for the push SDK's device and package helpers (cn.jpush.android.util.DeviceUtils).
package cn.jpush.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jpush.android.data.PushData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtils {
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    /** True when the ringer is silent or on vibrate. */
    public static boolean isSilent(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /** The intent a click on the message's notification starts: the target app's launch screen with the message. */
    public static Intent buildContentIntent(Context context, PushData pushData, boolean clearTop) {
        String pkg = StringUtils.isEmpty(pushData.targetPackage) ? context.getPackageName() : pushData.targetPackage;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(pkg);
        }
        intent.putExtra(EXTRA_MSG_ID, pushData.msgId);
        intent.putExtra(EXTRA_TITLE, pushData.title);
        intent.putExtra(EXTRA_CONTENT, pushData.ticker);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    /** True when the app's manifest declares a receiver of that class. */
    public static boolean isReceiverRegistered(Context context, String className) {
        try {
            ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            if (receivers != null) {
                for (ActivityInfo receiver : receivers) {
                    if (receiver.name.equals(className)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException();
        }
        return false;
    }

    /** The phone's device id, or null when the app may not read it. */
    public static String getDeviceId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** MD5 of the text as lowercase hex. */
    public static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Queues a record of an activity's state change for the usage report. */
    public static void reportActivityState(Activity activity, String tag, String activityName, int state) {
        try {
            JSONObject record = new JSONObject().put("tag", tag).put("activity", activityName).put("state", state)
                    .put("time", System.currentTimeMillis() / 1000L);
            Storage.report(activity, new JSONArray().put(record), null);
        } catch (JSONException e) {
            Logger.logException();
        }
    }
}
