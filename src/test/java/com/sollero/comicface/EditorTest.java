package com.sollero.comicface;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TabHost;

import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.cartoon.CartoonActivity;
import com.sollero.comicface.cartoon.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    CartoonActivity editor;
    WebView page;

    @Before
    public void openEditor() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AvatarConfig.history.clear();
        AvatarConfig.savedState = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnEditorMale).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        editor = Robolectric.buildActivity(CartoonActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = editor.findViewById(R.id.webview);
    }

    void pageLoaded() {
        ShadowWebView web = shadowOf(page);
        web.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
    }

    @Test
    public void opens() {
        assertEquals("file:///android_asset/headEdit.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.loading_layout).getVisibility());
        long t0 = System.currentTimeMillis();
        System.out.println("anim0 " + shadowOf((View) editor.findViewById(R.id.football)).getAnimations());
        pageLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("dt " + (System.currentTimeMillis() - t0));
        View foot = editor.findViewById(R.id.football);
        System.out.println("anim " + foot.getAnimation());
        pageLoaded();
        System.out.println("URL " + shadowOf(page).getLastLoadedUrl());
        System.out.println("loading " + editor.findViewById(R.id.loading_layout).getVisibility());
        TabHost tabs = editor.findViewById(android.R.id.tabhost);
        ViewPager pager = editor.findViewById(R.id.viewpager);
        System.out.println("tabs " + tabs.getTabWidget().getChildCount() + " pages " + pager.getAdapter().getCount());
        tabs.setCurrentTab(3);
        System.out.println("pager " + pager.getCurrentItem());
        pager.setCurrentItem(5);
        System.out.println("tab " + tabs.getCurrentTab());
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = ((FragmentActivity) editor).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":5").getView().findViewById(R.id.gv_cartoon);
        System.out.println("grid " + grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        System.out.println("URL " + shadowOf(page).getLastLoadedUrl() + " " + AvatarConfig.currentState);
    }
}
