/*
 * Robolectric tests that drive MainActivity's share and feedback buttons and send push broadcasts
 * through the Application, then check what ends up on disk, in the "JPush" log, among sent
 * broadcasts or among started activities. Code under test posts work to the main looper, so each
 * action is followed by idle() before anything is asserted. push() and pushLog() are the two ends
 * of the receiver tests: one sends the broadcast and runs it, the other reads back what was
 * logged.
 */
package com.sollero.comicface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.notification.f;

import com.sollero.comicface.cartoon.MainActivity;
import com.sollero.comicface.jpush.TestActivity;
import com.sollero.comicface.util.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The outside services as the home screen and the push receiver use them: share, feedback and the
 * push broadcasts (the stand-ins keep what a service would receive, see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * The Robolectric application context; the broadcasts sent through it and the activities
     * started from it are read back with shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper up to the current clock time, so the handlers,
     * broadcasts and dialog callbacks that the code under test posted have finished.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle afterwards lets
     * any work posted during startup finish before the caller looks at it.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Delivers a push broadcast as the push service would. */
    private void push(String action, Bundle extras) {
        // The extras are copied into a new intent with the given action, and idle() then delivers
        // it to the receivers.
        app.sendBroadcast(new Intent(action).putExtras(extras));
        idle();
    }

    /**
     * Keeps only the message text of entries tagged "JPush", in the order they were logged, so the
     * assertions can compare whole lines.
     */
    private static List<String> pushLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void homeShareKeepsTheWatermarkedAppPictureAndTexts() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.share).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The item is found by its label rather than its position, so reordering the dialog's
        // items does not break the test; indexOf gives -1 if the label is missing.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf("分享"));
        idle();

        // The share is expected in the cache folder ShareSDK/shares/1, as a share.properties file
        // with the texts and a bitmap.png with the picture.
        File shared = new File(home.getCacheDir(), "ShareSDK/shares/1");
        Properties props = new Properties();
        // Read through a UTF-8 reader because Properties.load(Reader) takes the reader's charset
        // and the texts may hold Chinese characters.
        try (Reader in = new InputStreamReader(new FileInputStream(new File(shared, "share.properties")),
                StandardCharsets.UTF_8)) {
            props.load(in);
        }
        assertEquals(home.getString(R.string.evenote_title), props.getProperty("title"));
        assertEquals(home.getString(R.string.share_content), props.getProperty("text"));
        assertEquals(home.getString(R.string.site_url), props.getProperty("url"));
        // The expected picture is built the same way from MainActivity.sharePath (a sampled
        // decode, then the watermark). sameAs compares size, config and every pixel.
        Bitmap expected = BitmapUtil.addWatermark(home, BitmapUtil.decodeSampled(new File(MainActivity.sharePath)));
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(new File(shared, "bitmap.png"))) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertNotNull(picture);
        assertTrue(expected.sameAs(picture));

        // a picture that could not be prepared (a file stands where its folder goes): share opens without it
        File folder = new File(home.getCacheDir(), "ShareSDK");
        // The && makes the assertion fail if either the rename or the file creation fails, so the
        // next part really runs with a plain file where the ShareDK folder would be.
        assertTrue(folder.renameTo(new File(home.getCacheDir(), "old")) && folder.createNewFile());
        MainActivity again = home();
        assertNull(MainActivity.sharePath);
        again.findViewById(R.id.share).performClick();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedbackOpensAndSendsTheTypedText() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.feedback).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("头像很好看");
        // The positive button sends the text typed into the dialog's EditText. After idle, that
        // text is expected to be the whole UTF-8 content of files/umeng_fb/1.txt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        File kept = new File(home.getFilesDir(), "umeng_fb/1.txt");
        assertEquals("头像很好看", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void registrationReceivedNotificationAndRichPushAreLogged() {
        home();
        Bundle notification = new Bundle();
        // The notification id is put as an int, and the receiver's log line must show it as the
        // number 7.
        notification.putInt(f.v_2, 7);
        push(f.f, notification);
        Bundle rich = new Bundle();
        rich.putString(f.u, "{\"page\":1}");
        push(f.C, rich);

        List<String> log = pushLog();
        boolean registered = false;
        for (String line : log) {
            // The registration id is random, so it is matched by shape (32 lowercase hex
            // characters) rather than by value; |= keeps the flag true once any line has matched.
            registered |= line.matches("\\[MyReceiver\\] 接收Registration Id : [0-9a-f]{32}");
        }
        // The whole log is the failure message, so a failing run shows what was actually logged.
        assertTrue(log.toString(), registered);
        assertTrue(log.contains("[MyReceiver] 接收到推送下来的通知的ID: 7"));
        assertTrue(log.contains("[MyReceiver] 用户收到到RICH PUSH CALLBACK: {\"page\":1}"));
    }

    @Test
    public void customMessageIsPassedOnOnlyWhileHomeIsInFront() {
        // The controller is kept rather than only the activity so that the test can pause home
        // later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Bundle message = new Bundle();
        message.putString(f.r, "hello");
        message.putString(f.u, "{\"from\":\"server\"}");

        // The application records every broadcast, including the push itself, so the list is
        // cleared first and then filtered by the forwarded action; if that action was sent more
        // than once, the last one is checked.
        shadowOf(app).clearBroadcastIntents();
        push(f.e, message);
        Intent passedOn = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(sent.getAction())) {
                passedOn = sent;
            }
        }
        assertNotNull(passedOn);
        assertEquals("hello", passedOn.getStringExtra("message"));
        assertEquals("{\"from\":\"server\"}", passedOn.getStringExtra("extras"));

        // Once home is paused, the same push must produce no broadcast with the forwarded action.
        home.pause();
        shadowOf(app).clearBroadcastIntents();
        push(f.e, message);
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertTrue(!"com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(sent.getAction()));
        }
    }

    @Test
    public void openedNotificationShowsTestActivityWithTitleAndContent() {
        // No home screen is started here, so the receiver alone must open TestActivity from the
        // opened-notification broadcast.
        Bundle opened = new Bundle();
        opened.putString(f.n, "新头像");
        opened.putString(f.q, "快来看看");
        opened.putString(f.p, "42");
        push(f.g, opened);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        // TestActivity is built with the very intent the receiver started, so it sees the title
        // and content extras.
        Activity screen = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The text view is taken as the last child added to the content frame; the title and
        // content are joined with two spaces before "Content".
        TextView text = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Title : 新头像  Content : 快来看看", text.getText().toString());
    }
}
