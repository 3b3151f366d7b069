/*
 * Robolectric tests of NotificationHelper and LifecycleRegistrar. They check how a PushData
 * message's msgId, tag and a slot number become a notification id, and how iconType, flags,
 * defaultsType and defaultsEnabled map to the built Notification's icon, flags and defaults. They
 * also check the content PendingIntent and the first-resume state of LifecycleRegistrar. message()
 * builds each fixture, and build() fixes the request code, intent and icon choice, so only the
 * message and the broadcast switch vary.
 */
package cn.jpush.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.jpush.android.data.PushData;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.Adler32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    /**
     * The Robolectric application, used as the context, for its audio service and for its files
     * folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Title and ticker are fixed so the intent test can check them; only msgId and tag vary
     * between cases.
     */
    private static PushData message(String msgId, String tag) {
        PushData data = new PushData();
        data.msgId = msgId;
        data.tag = tag;
        data.title = "Title";
        data.ticker = "Ticker";
        return data;
    }

    /**
     * The expected id for a non-numeric tag is the Adler-32 checksum of its bytes, a value from 0
     * to 2^32-1 held in a long.
     */
    private static long adler(String s) {
        Adler32 a = new Adler32();
        a.update(s.getBytes());
        return a.getValue();
    }

    @Test
    public void notificationIdIsTheNumericIdOrAPositiveChecksumOffsetBySlot() {
        // A numeric msgId with a null or empty tag is the id itself, and the slot adds nothing:
        // slot 1 still gives 12345.
        assertEquals(12345, NotificationHelper.getNotificationId(message("12345", null), 0));
        assertEquals(12345, NotificationHelper.getNotificationId(message("12345", ""), 1));
        // a tag stands before the message id
        assertEquals(777, NotificationHelper.getNotificationId(message("12345", "777"), 1));
        // An empty msgId with no tag gives 0.
        assertEquals(0, NotificationHelper.getNotificationId(message("", null), 0));

        long news = adler("news");
        // A non-numeric tag gives its checksum, plus 13889152 per slot: slot 0 adds nothing and
        // slot 1 adds 13889152 once.
        assertEquals(news, NotificationHelper.getNotificationId(message("1", "news"), 0));
        assertEquals(news + 13889152, NotificationHelper.getNotificationId(message("1", "news"), 1));

        // a checksum with its top bit set (negative as an int) is made positive before the offset
        String high = "zzzzzzzzzzzzzzzzzzzzzzzz";
        // Guards the fixture: the string must give a checksum whose int cast is negative, or the
        // next lines would not test the sign handling.
        assertTrue((int) adler(high) < 0);
        int abs = Math.abs((int) adler(high));
        assertEquals(abs, NotificationHelper.getNotificationId(message("1", high), 0));
        // Slot 2 adds the offset twice, on top of the positive value.
        assertEquals(abs + 2 * 13889152, NotificationHelper.getNotificationId(message("1", high), 2));
    }

    /**
     * Request code 9, an intent with action "open" and a fifth argument of false; broadcast picks
     * the kind of content intent.
     */
    private Notification build(PushData data, boolean broadcast) {
        return NotificationHelper.buildNotification(app, 9, new Intent("open"), data, false, broadcast);
    }

    @Test
    public void iconFlagsAndDefaultsFollowTheMessage() {
        // Each row pairs an iconType with the platform drawable expected for it.
        int[][] icons = {{0, android.R.drawable.sym_action_email}, {2, android.R.drawable.star_big_on},
                {3, android.R.drawable.ic_menu_gallery}, {7, android.R.drawable.ic_menu_share}};
        for (int[] row : icons) {
            PushData data = message("1", null);
            data.iconType = row[0];
            assertEquals(row[1], build(data, false).icon);
        }
        // Equality means the built flags hold exactly that one flag: 1 is auto cancel, 2 is no
        // clear and 0 is show lights.
        int[][] flags = {{1, Notification.FLAG_AUTO_CANCEL}, {2, Notification.FLAG_NO_CLEAR}, {0, Notification.FLAG_SHOW_LIGHTS}};
        for (int[] row : flags) {
            PushData data = message("1", null);
            data.flags = row[0];
            assertEquals(row[1], build(data, false).flags);
        }
        // defaultsType 9, outside 0 to 3, also gives lights.
        int[][] defaults = {{0, Notification.DEFAULT_ALL}, {1, Notification.DEFAULT_SOUND},
                {2, Notification.DEFAULT_VIBRATE}, {3, Notification.DEFAULT_LIGHTS}, {9, Notification.DEFAULT_LIGHTS}};
        for (int[] row : defaults) {
            PushData data = message("1", null);
            data.defaultsType = row[0];
            assertEquals(row[1], build(data, false).defaults);
        }
        // defaultsEnabled: sound and vibration, none while the ringer is silent
        PushData data = message("1", null);
        data.defaultsEnabled = true;
        // defaultsEnabled replaces what defaultsType 0 alone gives (all defaults) with sound and
        // vibration.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, build(data, false).defaults);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The same message, built after the ringer is set to silent, gets no defaults.
        assertEquals(0, build(data, false).defaults);
    }

    @Test
    public void firstResumeWithNoMatchingLauncherQueryLeavesTheLauncherUnset() {
        // The registrar is registered on the application, and the static enabled switch is reset
        // in finally so later tests see it off.
        LifecycleRegistrar.register(app);
        LifecycleRegistrar.enabled = true;
        try {
            Robolectric.buildActivity(android.app.Activity.class).setup();
            // After the first resume of a plain Activity, firstLaunch is cleared, yet no launcher
            // activity name is found.
            assertFalse(LifecycleRegistrar.firstLaunch);
            assertNull(LifecycleRegistrar.launcherActivityName);
        } finally {
            LifecycleRegistrar.enabled = false;
        }
    }

    @Test
    public void appIconIsUsedWhenAsked() {
        PushData data = message("1", null);
        data.iconType = 0;
        // With the fifth argument true, iconType 0 gives the app's own drawable instead of the
        // email icon from the table above.
        Notification n = NotificationHelper.buildNotification(app, 1, new Intent("open"), data, true, false);
        assertEquals(com.sollero.comicface.R.drawable.icon, n.icon);
    }

    @Test
    public void contentIntentStartsTheActivityOrSendsTheBroadcast() throws Exception {
        PushData data = message("1", null);
        Notification n = build(data, false);
        // The ticker serves as both the ticker text and the content text.
        assertEquals("Ticker", n.tickerText);
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Ticker", n.extras.getCharSequence(Notification.EXTRA_TEXT));
        ShadowPendingIntent activity = shadowOf(n.contentIntent);
        assertTrue(activity.isActivityIntent());
        assertEquals("open", activity.getSavedIntent().getAction());
        // 9 is the request code passed by build().
        assertEquals(9, activity.getRequestCode());

        // With broadcast true, the same intent is wrapped as a broadcast.
        ShadowPendingIntent broadcast = shadowOf(build(data, true).contentIntent);
        assertTrue(broadcast.isBroadcastIntent());
        assertEquals("open", broadcast.getSavedIntent().getAction());

        // a large icon that is no picture gives no notification
        File notAPicture = new File(app.getFilesDir(), "icon.png");
        // Three bytes that decode as no image; a large icon path pointing at them makes
        // buildNotification return null.
        Files.write(notAPicture.toPath(), new byte[] {1, 2, 3});
        data.largeIconPath = notAPicture.getPath();
        assertNull(build(data, false));
    }
}
