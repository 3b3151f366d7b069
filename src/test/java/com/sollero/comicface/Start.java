/*
 * Follows the launcher's path through the app under Robolectric and saves a picture of the screen
 * it ends on. The redirect is found by advancing the looper clock, and the screen that is drawn is
 * whichever class the redirect intent names.
 */
package com.sollero.comicface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sollero.comicface.cartoon.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would (README: the start command): WelcomeActivity from its launcher
 * intent, its 500 ms redirect, then the screen it opens, written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sollero.comicface");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // idleFor moves the looper clock forward by 500 ms and runs the tasks that are due by
        // then. A redirect delayed longer than that would not have fired, and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The class comes from the redirect's component, and asSubclass throws ClassCastException
        // if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is laid out and has a size.
        // Bitmap.createBitmap rejects a width or height of zero.
        Activity home = Robolectric.buildActivity(screen, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property start.png overrides the output path. The default is relative to the
        // working directory.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getSimpleName() + "; its screen: " + png.getAbsolutePath());
    }
}
