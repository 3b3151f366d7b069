/*
 * Shows a screen built from a pager, a cover image, a name label and twenty tappable images, and
 * offers save, share and avatar-upload actions on what is drawn. Touch, gesture, page-change and
 * click handling goes to separate listener classes; each one is given this activity and works on
 * its package-private fields. Saving crops the rendered view to a centered square, adds a
 * watermark and writes a PNG. Sharing sends either a watermarked cover snapshot kept in
 * AppState.snapshot or the file at MainActivity.sharePath. The static openApi is set in onCreate
 * and must exist before saveAndShare runs; isLoggedIn returns false while it is null.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.touchimage.GestureHelper;
import com.sollero.comicface.touchimage.PageChangeListener;
import com.sollero.comicface.touchimage.PageItem;
import com.sollero.comicface.touchimage.ScaleGestureHelper;
import com.sollero.comicface.touchimage.PhotoViewPager;
import com.sollero.comicface.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BallStarActivity extends Activity {
    static final String TAG = BallStarActivity.class.getSimpleName();
    private Button btnBack;
    private Button btnSave;
    private Button btnShare;
    private ImageView q1Image;
    private ImageView q2Image;
    private ImageView q3Image;
    private ImageView q4Image;
    private ImageView q5Image;
    private ImageView q6Image;
    private ImageView q7Image;
    private ImageView q8Image;
    private ImageView q9Image;
    private ImageView q10Image;
    private ImageView q11Image;
    private ImageView q12Image;
    private ImageView q13Image;
    private ImageView q14Image;
    private ImageView q15Image;
    private ImageView q16Image;
    private ImageView q17Image;
    private ImageView q18Image;
    private ImageView q19Image;
    private ImageView q20Image;
    TextView ballStarName;
    private ImageView microphoneImage;
    /**
     * Static, so every instance shares it and each onCreate replaces it; the static isLoggedIn
     * reads it without an activity instance.
     */
    public static com.tencent.connect.b.r openApi;
    private com.tencent.tauth.c tencentAuth;
    GestureDetector gestureDetector;
    Button buttonLeft;
    Button buttonRight;
    boolean scaling = false;
    boolean interacting = false;
    /**
     * Set true in onStop and false in onStart; while it is true, dispatchTouchEvent swallows every
     * touch event.
     */
    boolean paused;
    /**
     * Raw list of file path strings that onCreate fills from DCIM/Camera; if it stays empty,
     * onCreate shows an exit dialog.
     */
    List photoPaths;
    PhotoViewPager viewPager;
    BallStarPagerAdapter pagerAdapter;
    GestureHelper gestureHelper;
    ScaleGestureHelper scaleHelper;
    View photoGroup;
    int pageIndex;
    boolean pagingLocked = false;
    boolean gesturesLocked;
    /**
     * Starts at 1, while onCreate sets pageIndex to 0.
     */
    int currentIndex = 1;
    Boolean tapped = false;
    ImageView coverImage;
    /**
     * Built during field initialization, before onCreate runs, and attached to the pager in
     * onCreate.
     */
    PageChangeListener pageChangeListener = new BallStarPageChangeListener(this);

    /**
     * Decodes imageFile in two passes: the first reads only its size, the second decodes pixels at
     * a power-of-two reduction that keeps both sides at least 400 when the source allows it.
     */
    Bitmap decodeSampledBitmap(File imageFile) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(imageFile)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int sampleSize = 1;
            int width = options.outWidth;
            int height = options.outHeight;
            // Halves while both halves stay at or above 400. Example: 3000x2000 becomes 1500x1000
            // (sample 2), then 750x500 (sample 4), then stops because 375 is below 400, so the
            // image decodes at about 750x500. A source under 800 on either side keeps sample 1.
            while (width / 2 >= 400 && height / 2 >= 400) {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }

            // A fresh Options object leaves inJustDecodeBounds false, so this pass returns real
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (FileInputStream in = new FileInputStream(imageFile)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }

        } catch (IOException e) {

        }

        // Null when either stream fails, because the IOException is caught, and also when the data
        // cannot be decoded.
        return bitmap;
    }

    /**
     * Builds a com.tencent.connect.avatar.e from openApi.a() and calls its a with imageUri, a
     * ShareResultListener holding path, and the zoomout animation id; saveAndShare calls this only
     * after the PNG has been written.
     */
    final void uploadAvatar(Uri imageUri, String path) {
        com.tencent.connect.avatar.e updateAvatarApi = new com.tencent.connect.avatar.e(this, openApi.a());

        updateAvatarApi.a(this, imageUri, new ShareResultListener(this, path),
                com.sollero.comicface.R.anim.zoomout);
    }

    /**
     * Creates the gesture helpers before installing ImageTouchListener, so they exist by the time
     * the first touch arrives on touchView.
     */
    private void setupTouchListeners(View touchView) {
        // Below API level 7 no scale helper is created and scaleHelper stays null.
        if (android.os.Build.VERSION.SDK_INT >= 7) {
            scaleHelper = new ScaleGestureHelper(this, new BallStarScaleListener(this));
        }

        gestureHelper = new GestureHelper(this, new BallStarGestureListener(this));
        touchView.setOnTouchListener(new ImageTouchListener(this));
    }

    /**
     * 将视图截图加水印后保存为图片; true once the file is written
     */
    final boolean saveViewAsImage(View view, String targetPath, String imgName, boolean flag) {
        // When external storage is not mounted, only the toast is shown and the method falls
        // through to return false.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD卡无法访问", Toast.LENGTH_SHORT).show();
        } else {
            // Enabling the drawing cache renders the view into a bitmap; the cache is turned off
            // once the crop has been taken from it.
            view.setDrawingCacheEnabled(true);
            int width = view.getDrawingCache().getWidth();
            int height = view.getDrawingCache().getHeight();
            // Takes a height-by-height square centered horizontally: a 720x600 cache gives x
            // offset (720 - 600) / 2 = 60 and a 600x600 result.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), (width - height) / 2, 0, height, height, null, false);
            view.setDrawingCacheEnabled(false);
            if (bitmap == null) {
                Toast.makeText(this, "view为空", Toast.LENGTH_SHORT).show();
            }
            // The watermark is decoded from resources on every call and laid over the crop by
            // BitmapUtil.overlayBitmap.
            Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.water_logo);
            bitmap = BitmapUtil.overlayBitmap(bitmap, watermarkBitmap, 5, 3);


            try {
                File targetFile = new File(targetPath);
                if (!targetFile.exists()) {
                    System.out.println("目录不存在并创建");
                    // mkdirs also creates any missing parent folders of targetPath.
                    targetFile.mkdirs();
                    Log.d("MagicMirror", "Make dir success: " + targetPath);
                }

                File file = new File(targetPath + "/" + imgName);
                // If the file already exists this does nothing, and the FileOutputStream below
                // then truncates and overwrites it.
                file.createNewFile();
                try (FileOutputStream os = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 50 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, os);
                    os.flush();
                }

                // The media-scan broadcast asks the system to index the new file so that gallery
                // apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(targetPath + "/" + imgName));
                intent.setData(uri);
                sendBroadcast(intent);
                // flag only controls user feedback; saveAndShare passes false so its temporary
                // save makes no sound and shows no toast.
                if (flag) {
                    SoundPlayer player = SoundPlayer.getInstance(this);
                    player.play("save_succeed");
                    Toast.makeText(this, "图片已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }
                // Reached only after the stream has been written and closed; any exception prints
                // its stack trace and ends in return false.
                return true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * bool is passed to setSilent, a non-null platform is preselected, and flag chooses the image
     * source: true shares a freshly taken cover snapshot as a bitmap, false shares the file at
     * MainActivity.sharePath.
     */
    final void shareImage(boolean bool, String platform, boolean flag) {
        OnekeyShare oks = new OnekeyShare(2, 4);
        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        // title标题
        oks.setTitle(getString(R.string.evenote_title));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(getString(R.string.site_url));
        // 分享文本
        oks.setText(getString(R.string.share_content));


        /**
         * 当flag为true，用view分享 优先采用bitmap
         */
        if (flag) {
            // Must run before setBitmapToShare, which reads the AppState.snapshot this call has
            // just replaced.
            cacheCoverImage(this.coverImage);
            oks.setBitmapToShare(AppState.snapshot);

        } else {
            /**
             * 否则，即用一个图片路径作为分享的路径
             * setImagePath是分享图片的路径，本地路径
             */
            oks.setImagePath(MainActivity.sharePath);
        }

        oks.setUrl(getString(R.string.site_url));
        oks.setComment(getString(R.string.share));
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));


        oks.setSiteUrl(getString(R.string.site_url));

        // 是否直接分享
        oks.setSilent(bool);

        // With null, setPlatform is never called.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setDialogMode();

        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

        // 为按钮设置自定义icon
        oks.setCustomerLogo(0, BitmapFactory.decodeResource(getResources(), com.sollero.comicface.R.drawable.qq_head), "QQ头像", new BallStarQQAvatarClickListener(this));
        // Together with the line above, adds extra dialog buttons at positions 0 and 3 with their
        // own icons and labels; their clicks go to listeners that are given this activity.
        oks.setCustomerLogo(3, BitmapFactory.decodeResource(getResources(), com.sollero.comicface.R.drawable.contact), "通讯录头像", new ContactShareClickListener(this));
        oks.setEditPageBackground(this.coverImage);


        oks.show(this);
    }

    /**
     * True only when openApi exists, its b() check passes and a().d() is non-null. A null openApi
     * returns false with no message, and the other failures show a toast on context before
     * returning false.
     */
    public static boolean isLoggedIn(Context context) {
        if (openApi != null) {
            if (openApi.b() && openApi.a().d() != null) {
                return true;
            } else {
                Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Renders imageView through its drawing cache and returns it as PNG bytes at quality 100; the
     * cache is turned off before compressing.
     */
    byte[] imageViewToPng(ImageView imageView) {
        imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Looks up the adapter's live page at the pager's current item; null when there is none.
     */
    final PageItem getCurrentPage() {
        return (PageItem) pagerAdapter.pageViews.get(viewPager.getCurrentItem());
    }


    /**
     * Uses the same centered-square crop and watermark as saveViewAsImage but keeps the result in
     * memory as AppState.snapshot instead of writing a file; shareImage reads that field right
     * after this call.
     */
    final void cacheCoverImage(ImageView iv) {
        iv.setDrawingCacheEnabled(true);
        int width = iv.getDrawingCache().getWidth();
        int height = iv.getDrawingCache().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache(), (width - height) / 2, 0, height, height, null, false);
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.water_logo);
        bitmap = BitmapUtil.overlayBitmap(bitmap, watermarkBitmap, 5, 3);
        // AppState.snapshot is static shared state, and each call replaces the previous bitmap.
        AppState.snapshot = bitmap;
        // Unlike saveViewAsImage, the cache stays on until the watermarked copy is stored.
        iv.setDrawingCacheEnabled(false);
    }

    /**
     * 未登录时先登录；已登录时保存截图并用它设置QQ头像
     */

    final void saveAndShare() {
        //没登陆先登陆
        if (!openApi.b()) {
            // openApi must already be set by onCreate. If its b() check fails, a login is started.
            // If it passes, isLoggedIn still requires a().d(), and when that is missing only a
            // toast appears.
            BallStarLoginListener listener = new BallStarLoginListener(this);
            // The login result is handled by BallStarLoginListener; this branch does not save or
            // upload anything.
            tencentAuth.a(this, "all", listener);
            //已登陆，先保存截图再上传头像
        } else if (isLoggedIn(this)) {
            // Files go to the external storage root, then AppState.tag, then Cache. Each name is
            // AppState.tag followed by the current millisecond time, so each call writes a new
            // file.
            String targetPath = Environment.getExternalStorageDirectory().toString() + "/" + AppState.tag + "/Cache";
            long timeStatmp = System.currentTimeMillis();
            String tmpFileName = AppState.tag + timeStatmp + ".png";
            // The write finishes synchronously before the URI is built; nothing is uploaded when
            // it failed.
            if (saveViewAsImage(photoGroup, targetPath, tmpFileName, false)) {
                // Rebuilds the exact path saveViewAsImage wrote to, so the URI points at the new
                // PNG.
                String imgPath = targetPath + "/" + tmpFileName;
                Uri imageUri = Uri.fromFile(new File(imgPath));
                uploadAvatar(imageUri, imgPath);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (paused) {
            // Returning true marks the event as consumed, so no child view sees touches while
            // paused.
            return true;

        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ballstar);
        // Replaces the static openApi, including any instance left by an earlier activity.
        openApi = com.tencent.connect.b.r.a("YOUR_QQ_APP_ID", getApplicationContext());
        tencentAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);

        viewPager = (PhotoViewPager) findViewById(R.id.viewPager0);
        photoGroup = findViewById(R.id.photoGroup);

        btnBack = (Button) findViewById(R.id.btnBackIndex);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnShare = (Button) findViewById(R.id.btnShare);

        microphoneImage = (ImageView) findViewById(R.id.microphone);

        // One listener instance handles clicks from all three buttons.
        BallStarMenuListener backButtonListener = new BallStarMenuListener(this);

        btnBack.setOnClickListener(backButtonListener);
        btnSave.setOnClickListener(backButtonListener);
        btnShare.setOnClickListener(backButtonListener);
        btnSave.setOnTouchListener(new TouchCaptureListener(this));
        gestureDetector = new GestureDetector(new RecordGestureListener(this));
        microphoneImage.setOnTouchListener(new BallStarTouchListener(this));


        // coverImage is the view that shareImage snapshots through cacheCoverImage and also uses
        // as the edit page background.
        coverImage = (ImageView) findViewById(R.id.cover);
        q1Image = (ImageView) findViewById(R.id.q1);
        q2Image = (ImageView) findViewById(R.id.q2);
        q3Image = (ImageView) findViewById(R.id.q3);
        q4Image = (ImageView) findViewById(R.id.q4);
        q5Image = (ImageView) findViewById(R.id.q5);
        q6Image = (ImageView) findViewById(R.id.q6);
        q7Image = (ImageView) findViewById(R.id.q7);
        q8Image = (ImageView) findViewById(R.id.q8);
        q9Image = (ImageView) findViewById(R.id.q9);
        q10Image = (ImageView) findViewById(R.id.q10);
        q11Image = (ImageView) findViewById(R.id.q11);
        q12Image = (ImageView) findViewById(R.id.q12);
        q13Image = (ImageView) findViewById(R.id.q13);
        q14Image = (ImageView) findViewById(R.id.q14);
        q15Image = (ImageView) findViewById(R.id.q15);
        q16Image = (ImageView) findViewById(R.id.q16);
        q17Image = (ImageView) findViewById(R.id.q170);
        q18Image = (ImageView) findViewById(R.id.q18);
        q19Image = (ImageView) findViewById(R.id.q19);
        q20Image = (ImageView) findViewById(R.id.q20);
        ballStarName = (TextView) findViewById(R.id.ballStarName);
        buttonLeft = (Button) findViewById(R.id.buttonLeft);
        buttonRight = (Button) findViewById(R.id.buttonRight);

        // Each of the twenty slots gets its own listener class, and every one of them is given
        // this activity.
        q1Image.setOnClickListener(new PlayerSlot1Listener(this));
        q2Image.setOnClickListener(new PlayerSlot2Listener(this));
        q3Image.setOnClickListener(new PlayerSlot3Listener(this));
        q4Image.setOnClickListener(new PlayerSlot4Listener(this));
        q5Image.setOnClickListener(new PlayerSlot5Listener(this));
        q6Image.setOnClickListener(new PlayerSlot6Listener(this));
        q7Image.setOnClickListener(new PlayerSlot7Listener(this));
        q8Image.setOnClickListener(new PlayerSlot8Listener(this));
        q9Image.setOnClickListener(new PlayerSlot9Listener(this));
        q10Image.setOnClickListener(new PlayerSlot10Listener(this));
        q11Image.setOnClickListener(new PlayerSlot11Listener(this));
        q12Image.setOnClickListener(new PlayerSlot12Listener(this));
        q13Image.setOnClickListener(new PlayerSlot13Listener(this));
        q14Image.setOnClickListener(new PlayerSlot14Listener(this));
        q15Image.setOnClickListener(new PlayerSlot15Listener(this));
        q16Image.setOnClickListener(new PlayerSlot16Listener(this));
        q17Image.setOnClickListener(new PlayerSlot17Listener(this));
        q18Image.setOnClickListener(new PlayerSlot18Listener(this));
        q19Image.setOnClickListener(new PlayerSlot19Listener(this));
        q20Image.setOnClickListener(new PlayerSlot20Listener(this));

        buttonLeft.setOnClickListener(new PreviousCharacterListener(this));
        buttonRight.setOnClickListener(new NextCharacterListener(this));

        // 设置两个page之间的间距
        int pageMargin = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        // The 40dp margin is converted to pixels and rounded: at density 1.5, 40 * 1.5 + 0.5 =
        // 60.5, which the int cast turns into 60.
        viewPager.setPageMargin(pageMargin);
        viewPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(
                R.color.app_start_bg_color)));

        pagerAdapter = new BallStarPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        setupTouchListeners(viewPager);

        photoPaths = new ArrayList();
        // Every entry in DCIM/Camera is added without filtering, so subfolders and non-image files
        // also end up in photoPaths.
        File imagesDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/");
        if (imagesDir.exists()) {
            File[] images = imagesDir.listFiles();
            // A folder that cannot be listed gives null and counts as one with no photos.
            if (images != null) {
                for (File img : images) {
                    photoPaths.add(img.getPath());
                }
            }
        }
        // With no paths, the alert's only button goes to ExitDialogListener; onCreate still
        // continues and selects the first page.
        if (photoPaths.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请确保/sdcard/DCIM/Camera/目录下有图片，或者将imagesDir更换为有图片的路径。");
            builder.setNeutralButton("退出", new ExitDialogListener(this));
            builder.show();
        }
        pageIndex = 0;

        // Moves to page 0 without animation.
        viewPager.setCurrentPage(pageIndex, false);
    }

    @Override
    protected void onDestroy() {
        // Clears and releases only the page currently shown, and does so before super.onDestroy;
        // other pages are not touched here.
        PageItem currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.imageView.clear();
            currentPage.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing paused lets dispatchTouchEvent pass touches to the views again.
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }
}
