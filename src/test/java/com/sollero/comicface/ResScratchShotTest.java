package com.sollero.comicface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResScratchShotTest {
    void shot(String cls, String sex) {
        try {
            Class<? extends Activity> c = Class.forName("com.sollero.comicface." + cls).asSubclass(Activity.class);
            Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), c);
            if (sex != null) i.putExtra("sex", sex);
            Activity a = Robolectric.buildActivity(c, i).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            View wv = a.findViewById(R.id.webview);
            if (wv instanceof WebView) {
                shadowOf((WebView) wv).getWebViewClient().onPageFinished((WebView) wv, "x");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
            }
            shadowOf(Looper.getMainLooper()).idle();
            View root = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("/tmp/resgen/shots/" + cls.replace("cartoon.", "") + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SHOT OK " + cls);
        } catch (Throwable t) {
            System.out.println("SHOT FAIL " + cls + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void shots() {
        for (String s : new String[] {"cartoon.WelcomeActivity", "cartoon.MainActivity", "cartoon.WorldCupActivity",
                "cartoon.AboutusTeamActivity", "cartoon.RecordActivity", "cartoon.PhotoAlbumActivity",
                "cartoon.PhotoActivity", "cartoon.ChooseContactActivity", "cartoon.BallStarActivity",
                "cartoon.PlayfaceActivity", "cartoon.CartoonActivity", "cartoon.GroupPhotoActivity"}) {
            shot(s, "male");
        }
    }
}
