/*
 * Home screen activity. In onCreate it loads the avatar resources, writes a share picture to the
 * cache directory, and gives each home button its own listener object that receives this activity.
 * State is shared through statics. sharePath is read by shareToPlatform here and also by
 * PlayfaceActivity. enabled records whether this activity is between onResume and onPause.
 * onResume stores the screen size in AppState. shareToPlatform builds a one-key share dialog from
 * string resources and, when sharePath is set, adds a decoded and watermarked copy of that
 * picture.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends Activity {

    /**
     * Set true in onResume and false in onPause, so it is true only while this activity is in the
     * foreground; it is separate from AppState.enabled, which drives the sound button.
     */
    public static boolean enabled = false;

    ImageView feedbackButton;
    ImageView shareButton;
    ImageView praiseButton;
    /**
     * Absolute path of the cached share picture, or null when prepareSharePicture failed; static
     * so other activities can read it once this activity's onCreate has run.
     */
    public static String sharePath;
    com.umeng.fb.m_2 feedbackAgent;
    int menuX;
    int menuY;
    TranslateAnimation feedbackExpand;
    TranslateAnimation shareExpand;
    TranslateAnimation praiseExpand;
    TranslateAnimation feedbackCollapse;
    TranslateAnimation shareCollapse;
    TranslateAnimation praiseCollapse;
    int[] viewLocation = new int[2];
    int[] offsetX = new int[3];
    int[] offsetY = new int[3];

    // 在缓存目录中准备分享用的图片，不存在时用应用图标生成
    private void prepareSharePicture() {
        String fileName = "comicface_share.png";
        try {
            // The cache path is concatenated with the file name with no separator added, so the
            // returned path must already end with one.
            String path = R.getCachePath(MainActivity.this, null);
            sharePath = path + fileName;
            File file = new File(sharePath);
            // An existing file is reused as is; the icon is encoded only when the file is absent,
            // such as on first run or after a failed attempt deleted it.
            if (!file.exists()) {
                file.createNewFile();
                Resources res = getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, com.sollero.comicface.R.drawable.icon);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument of 100 has no effect;
                    // try-with-resources closes the stream even if compress throws, and the outer
                    // catch then handles the failure.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
            }
        } catch (Throwable t) {
            // Any Throwable clears sharePath, so readers see null rather than a path to a file
            // that may not have been written; a part-written file is removed, so a later launch
            // writes it again.
            t.printStackTrace();
            if (sharePath != null) {
                new File(sharePath).delete();
            }
            sharePath = null;
        }
    }
    /**
     * silent is passed straight to setSilent, and a null platforms skips setPlatform entirely.
     */
    final void shareToPlatform(boolean silent, String platforms) {
        OnekeyShare oks = new OnekeyShare(2, 3);
        // 分享时Notification的图标和文字
        oks.setNotification(com.sollero.comicface.R.drawable.icon,
                getString(com.sollero.comicface.R.string.app_name));
        String title = getString(com.sollero.comicface.R.string.evenote_title);

        oks.setTitle(title);
        oks.setTitleUrl(getString(com.sollero.comicface.R.string.site_url));
        // text是分享文本
        oks.setText(getString(com.sollero.comicface.R.string.share_content));
        // With no picture (prepareSharePicture failed in onCreate) the rest is shared without one.
        if (sharePath != null) {
            // The picture is decoded downsampled and watermarked on every share, so the cached
            // file on disk never carries the watermark.
            Bitmap bmp = BitmapUtil.decodeSampled(new File(sharePath));
            bmp = BitmapUtil.addWatermark(this, bmp);
            oks.setBitmapToShare(bmp);
        }

        oks.setUrl(getString(com.sollero.comicface.R.string.site_url));
        oks.setComment(getString(com.sollero.comicface.R.string.share));
        oks.setSite(getString(com.sollero.comicface.R.string.app_name));
        oks.setSiteUrl(getString(com.sollero.comicface.R.string.site_url));
        oks.setSilent(silent);
        if (platforms != null) {
            oks.setPlatform(platforms);
        }

        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

        // Called after every setter so the dialog is built from the complete configuration.
        oks.show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.sollero.comicface.R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AvatarConfig.appContext = this;
        AvatarConfig.loadResources();

        cn.jpush.android.notification.f.a(true);
        cn.jpush.android.notification.f.a(this);

        // Runs before any listener is attached, so sharePath is already set or null by the time a
        // share button can be tapped.
        prepareSharePicture();
        
        RelativeLayout rl = (RelativeLayout) findViewById(com.sollero.comicface.R.id.relativelayout);
        RelativeLayout rl2 = (RelativeLayout) findViewById(com.sollero.comicface.R.id.relativelayout_double);
        
        Button btnHero = (Button) findViewById(com.sollero.comicface.R.id.btnWorldCup);
        Button btnAboutUs = (Button) findViewById(com.sollero.comicface.R.id.btnAboutus);
        Button btnMale = (Button) findViewById(com.sollero.comicface.R.id.btnEditorMale);
        Button btnFemale = (Button) findViewById(com.sollero.comicface.R.id.btnEditorFemale);
        ImageView btnSound = (ImageView) findViewById(com.sollero.comicface.R.id.imageview_soundswitch);
        Button btnPhotoAlbum = (Button) findViewById(com.sollero.comicface.R.id.btnPhotoAlbum);
        ImageView btnPlus = (ImageView) findViewById(com.sollero.comicface.R.id.imageview_add);

        feedbackButton = (ImageView) findViewById(com.sollero.comicface.R.id.feedback);
        shareButton = (ImageView) findViewById(com.sollero.comicface.R.id.share);
		praiseButton = (ImageView) findViewById(com.sollero.comicface.R.id.praise);
        
        SoundPlayer.getInstance(this).init();
        this.feedbackAgent = new com.umeng.fb.m_2(this);
        btnMale.setOnClickListener(new BoyClickListener(MainActivity.this));
        btnFemale.setOnClickListener(new GirlClickListener(MainActivity.this));
        btnAboutUs.setOnClickListener(new TeamClickListener(MainActivity.this));

        // The initial sound icon reflects AppState.enabled; SoundToggleListener receives the same
        // ImageView so it can swap the image when toggled.
        if (AppState.enabled) {
            btnSound.setBackgroundResource(com.sollero.comicface.R.drawable.sound_switch_on);
        } else {
            btnSound.setBackgroundResource(com.sollero.comicface.R.drawable.bt_homepage_sound_off);
        }

        btnSound.setOnClickListener(new SoundToggleListener(MainActivity.this, btnSound));
        btnPlus.setOnClickListener(new MenuToggleListener(MainActivity.this, btnPlus));
        this.feedbackButton.setOnClickListener(new FeedbackClickListener(MainActivity.this));
        this.shareButton.setOnClickListener(new ShowDialogClickListener(MainActivity.this));
        btnPhotoAlbum.setOnClickListener(new AlbumClickListener(MainActivity.this));
        btnHero.setOnClickListener(new WorldCupClickListener(MainActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.sollero.comicface.R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ShareSDK only when the home activity is destroyed, so other activities can keep
        // sharing while it lives.
        ShareSDK.stopSDK(this);
        com.umeng.a.f.a(this);
    }
    

    @Override
    protected void onPause() {
        super.onPause();
        enabled = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        enabled = true;
        com.umeng.a.f.b(this);
        // Screen size is read on every resume rather than once, so AppState.pixelWidth and
        // pixelHeight follow the current display metrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppState.pixelHeight = dm.heightPixels;
        AppState.pixelWidth = dm.widthPixels;
    }
}
