/*
 * Runs the group-photo editing screen. It sizes a WebView preview and a bottom option area from
 * the screen height, and builds a scrollable tab strip that stays in step with a ViewPager and a
 * sliding cursor. It loads a local HTML page into the WebView and exposes this activity to the
 * page's script under the name headEdit. Option resource IDs are loaded into two lists of boxed
 * lists, and a default avatar JSON is written into AvatarConfig. The preview can be cropped to a
 * square, watermarked, and then saved to external storage, shared through a one-key share dialog,
 * or uploaded as a QQ avatar after login. onCreate runs its init steps in a fixed order, because
 * later steps read views and fields set by earlier ones.
 */
package com.sollero.comicface.cartoon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.sollero.comicface.R;
import com.sollero.comicface.adapter.GalleryAdapter;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.BitmapUtil;
import com.sollero.comicface.util.DensityUtils;
import com.sollero.comicface.util.ResourceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Suppresses the lint warning for the addJavascriptInterface call in onCreate, which exposes this
 * activity to the loaded page.
 */
@SuppressLint("JavascriptInterface") 
public class GroupPhotoActivity extends FragmentActivity {

	private View rootView;
	TabHost tabHost;
	private TabWidget tabWidget;
	/**
	 * Scrolled by moveCursorTo when the selected tab moves toward either side of the strip.
	 */
	private HorizontalScrollView tabScroll;

	// 截屏分享按钮
	private Button shareButton;
	
	
	/**
	 * Shows the list returned by ResourceHelper.loadGroupPhotos; item clicks go to
	 * BackgroundItemClickListener.
	 */
	private Gallery gallery;
	
	// 进度条（加载界面）
	View loadingLayout;

	/**
	 * Its drawable must be an AnimationDrawable; initViews plays its frames while sliding the view
	 * sideways.
	 */
	private ImageView footballView;
	
	
	// 卡通主界面
	View cartoonMainView;
	//话筒
	ImageView microphoneView;
	
	//开始时间，结束时间
	long startTime,lastTime;
	
	//屏幕的宽度和高度
	private int screenWidth, screenHeight, dpHeight, dpWidth,
			halfHeight, opHeight, itemHeight;

	// 滑动标签按钮条
	static final String[] tabTitles = { "表情","发型", "发色","脸型","肤色", "眉毛", "眼睛", "嘴巴","鼻子","特征","眼镜","头饰", "气泡"};

	// 滑动标签条 和 ViewPager 的同步变化
	TextView[] tabLabels;

	// 头像分层合成的调试环境
	WebView webView;

	private Button backButton;
	private Button saveButton;
	private Button groupButton;

	// WebView 区域和底部操作区域的布局
	private RelativeLayout webviewLayout;
	private RelativeLayout opLayout;

	/**
	 * Sliding indicator under the tab strip. initCursor offsets it with an image matrix, and
	 * moveCursorTo moves it with an animation.
	 */
	private ImageView cursorView;

	/**
	 * Pixel width of the cursor drawable, decoded once in initCursor.
	 */
	private int cursorWidth;

	// 标准的 Fragment Activity 的 Fragment Manager
	private FragmentManager fragmentManager = getSupportFragmentManager();

	// 点击的滑动标签条
	int currentTab = 0;
	// 头像合成调试环境是否载入
	boolean loaded = false;
	// 传入的性别
	String sex = "";

	ViewPager viewPager;
	// 两套布局： 男生与女生
	private static int variant = 0;

	// 图标的ID 值与 Res 下具体的 drawable 图片的对应 ID
	private List secondaryIds = new ArrayList(), primaryIds = new ArrayList();

	// 将传递进来的int类型数组转换为 ArrayList 集合的方法
	private List boxIntArray(int[] ids) {
		// Boxes each int in array order. An empty array yields an empty list, and a null array
		// throws NullPointerException.
		List<Integer> lst = new ArrayList<Integer>();
		for (int i = 0; i < ids.length; i++) {
			lst.add(ids[i]);
		}
		return lst;
	}
	// 滑动标签条与ViewPager滑动事件的侦听器
	ViewPager.OnPageChangeListener pageListener = new GroupPageChangeListener(this);

	/**
	 * Built at construction time, like pageListener, so both already hold this activity before
	 * onCreate runs.
	 */
	Handler handler = new GroupPhotoHandler(this);

    /**
     * Height in dp that is subtracted, along with half the screen, when initScreenLayout sizes the
     * option area.
     */
    private int barHeight=48;

    Boolean tapped = false;


	/**
	 * Static, so it outlives this activity. initCachePath sets it, or sets it to null when writing
	 * the cached image fails.
	 */
	public static String photoPath;
	/**
	 * Static and replaced on every onCreate, which lets the static checkLogin read it without an
	 * instance.
	 */
	public static com.tencent.connect.b.r openApi;
	private com.tencent.tauth.c tauth;

	// 上传头像
	void shareToQzone(Uri uri, String path) {
		// The result listener is given the local file path along with the URI that is passed to
		// the upload call.
		com.tencent.connect.avatar.e avatarupload = new com.tencent.connect.avatar.e(this, openApi.a());
		avatarupload.a(this, uri, new ShareResultListener(this, path), R.anim.zoomout);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	} 
	
	/*
	 * 截取WebView页面上的截图并保存。 bColorful 为 true 时统计并提示保存成功。 Returns true once the file is written.
	 */
	final boolean saveWebViewShot(WebView bitmap, String path, String name,
			boolean bColorful) {

		// Without mounted external storage, nothing is captured or written; the method shows a
		// toast and returns false.
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {

			Toast.makeText(GroupPhotoActivity.this, "SD卡无法访问", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// Enabling the drawing cache renders the WebView into a bitmap, and the crop takes a
		// centred square whose side is the height. For example, 1080x540 gives an x offset of
		// (1080-540)/2 = 270 and a 540x540 square. The cache is disabled again once the crop has
		// been copied out.
		bitmap.setDrawingCacheEnabled(true);
    	int width = bitmap.getDrawingCache().getWidth();
    	int height = bitmap.getDrawingCache().getHeight();
    	Bitmap b = Bitmap.createBitmap(bitmap.getDrawingCache(), (width-height)/2, 0, height, height, null, false);
    	bitmap.setDrawingCacheEnabled(false);
    	
    	
    	
		if(b == null){
			Toast.makeText(this, "webview为空", Toast.LENGTH_SHORT).show();
			
		}
		// The watermark drawable is decoded on every call and drawn over the crop by BitmapUtil.
		Bitmap newb = BitmapFactory.decodeResource(GroupPhotoActivity.this.getResources(), R.drawable.water_logo);
		
		b = BitmapUtil.overlayBitmap(b, newb, 5, 3);
		
		// 先保存到本地文件系统
		try {

			
			// mkdirs also creates any missing parent folders. If creation fails, the file calls
			// below throw, the catch logs it and the method returns false.
			File dirFile = new File(path);
			if (!dirFile.exists()) {
				System.out.println("目录不存在并创建");
				dirFile.mkdirs();
				Log.d("MagicMirror", "Make dir success: " + path);
			}

			File file = new File(path + "/" + name);

			// A file with the same name is overwritten: createNewFile leaves it in place and the
			// output stream truncates it.
			file.createNewFile();

			// try-with-resources closes the stream even if compress throws. PNG is lossless, so
			// the quality value of 50 does not change the output.
			try (FileOutputStream fos = new FileOutputStream(file)) {
				b.compress(Bitmap.CompressFormat.PNG, 50, fos);

				fos.flush();
			}

			// 调用系统广播，保存到相册
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The media scanner broadcast makes the new file visible to gallery apps.
			Uri uri = Uri.fromFile(new File(path + "/" + name));
			intent.setData(uri);
			sendBroadcast(intent);
			// Only the colourful path plays the save sound and shows the saved path. setQQAvatar
			// passes false, so it saves quietly before uploading.
			if (bColorful) {
				// 统计事件
				SoundPlayer.getInstance(GroupPhotoActivity.this).play(
						"save_succeed");
				Toast.makeText(GroupPhotoActivity.this,
						"图片已保存至" + file.getAbsolutePath(),
						Toast.LENGTH_SHORT).show();

			}
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after one of the catches above has logged an exception.
		return false;
	}
	/*
	 * 弹出一键分享对话框
	 */
	void showShareDialog(boolean silent, String platform,
			boolean bColorful) {
		OnekeyShare oks = new OnekeyShare(2,4);

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		
		oks.setTitle(getString(R.string.evenote_title));

		oks.setTitleUrl(getString(R.string.site_url));
		// 分享文本
		oks.setText(getString(R.string.share_content));

		
		// A colourful share sends a freshly captured, watermarked square of the WebView. Otherwise
		// the image file at MainActivity.sharePath is sent.
		if (bColorful) {
			oks.setBitmapToShare(BitmapUtil.addWatermark(this,BitmapUtil.captureSquare(webView)));
		} else {
			oks.setImagePath(MainActivity.sharePath);
		}

		oks.setUrl(getString(R.string.site_url));
		
		
		// 分享评论
		oks.setComment(getString(R.string.share));
		// 分享内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享内容的网站地址
		oks.setSiteUrl(getString(R.string.site_url));
		oks.setSilent(silent);
		// With a null platform, setPlatform is not called and the platform stays unset.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize(); // 不调用客户端

		/* 自定义分享内容 */
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		// Each custom entry pairs an icon decoded from resources with a label and a listener that
		// holds this activity.
		oks.setCustomerLogo(0, BitmapFactory.decodeResource(this.getResources(), R.drawable.qq_head), "QQ头像",
		new GroupQQAvatarClickListener(this));

		oks.setCustomerLogo(3,BitmapFactory.decodeResource(this.getResources(),R.drawable.contact), "通讯录头像",   
				new GroupContactClickListener(this));

		// 设置编辑页面的背景
		oks.setEditPageBackground(rootView);

		oks.show(this);

	}
	
	
	/**
	 * Returns false with no toast while openApi is null; in this class it is assigned only in
	 * onCreate. Otherwise it returns the combined check and shows a toast when that check fails.
	 */
	public static boolean checkLogin(Context ctx) {
		if(openApi != null) {
			boolean result = openApi.b() && openApi.a().d() != null;
			
			
			if(!result) {
				Toast.makeText(ctx, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
			}
			return result;
		}
		return false;
	}

	
	/**
	 * Uses the same centred-square crop as saveWebViewShot but adds no watermark, and returns the
	 * result as PNG bytes in memory. Quality 100 has no effect for PNG.
	 */
	byte[] captureWebViewShot(WebView bitmap) {
		
		
		bitmap.setDrawingCacheEnabled(true);
    	int width = bitmap.getDrawingCache().getWidth();
    	int height = bitmap.getDrawingCache().getHeight();
    	Bitmap b = Bitmap.createBitmap(bitmap.getDrawingCache(), (width-height)/2, 0, height, height, null, false);
    	bitmap.setDrawingCacheEnabled(false);
		
		
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		b.compress(Bitmap.CompressFormat.PNG, 100, bos);

		byte[] buffer = bos.toByteArray();

		return buffer;
	}
	
	/*
	 * 由WebView截取一张最新的头像图片出来，以备记录头像状态时显示
	 */
	final void captureHeadImage(WebView bitmap) {
		// Unlike the other captures, this one keeps the drawing cache enabled until after the
		// watermark is applied. The result goes into the shared AppState.snapshot instead of being
		// returned.
		bitmap.setDrawingCacheEnabled(true);
    	int width = bitmap.getDrawingCache().getWidth();
    	int height = bitmap.getDrawingCache().getHeight();
    	Bitmap b = Bitmap.createBitmap(bitmap.getDrawingCache(), (width-height)/2, 0, height, height, null, false);
		
		Bitmap newb = BitmapFactory.decodeResource(GroupPhotoActivity.this.getResources(), R.drawable.water_logo);
		
		b = BitmapUtil.overlayBitmap(b, newb, 5, 3);
		AppState.snapshot = b;
    	bitmap.setDrawingCacheEnabled(false);
		

	}

	

	@SuppressWarnings("deprecation")
	private void initScreenLayout() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// 将屏幕的像素单位转换为dp单位
		dpWidth = DensityUtils.px2dip(GroupPhotoActivity.this, screenWidth);
		// The sizes are worked out in dp and then converted back to px. For a 640 dp tall screen,
		// halfHeight = 320, opHeight = 640 - 48 - 320 = 272, and itemHeight = (272 - 44) * 2 / 5 =
		// 91 after integer division.
		dpHeight = DensityUtils.px2dip(GroupPhotoActivity.this, screenHeight);

		// 屏幕高度的一半
		halfHeight = dpHeight / 2;
		// 控制条的高度
		opHeight = dpHeight - barHeight - halfHeight;

		// 操作区中图标条的高度
		itemHeight = (opHeight - 44) * 2 / 5;

		// WebView的 RelativeLayout的高度修改设置
		webviewLayout = (RelativeLayout) findViewById(R.id.relativelayout_webview);
		// The layout's existing params are changed and set back, so the rules from the XML stay in
		// place while height and width are overridden.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) webviewLayout
				.getLayoutParams();
		// 单位解决
		linearParams.height = DensityUtils.dip2px(GroupPhotoActivity.this,
				halfHeight);
		linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		System.out.println(linearParams.height + ", " + linearParams.width);
		webviewLayout.setLayoutParams(linearParams);

		// 底下控制条 RelativeLayout 的高度修改
		opLayout = (RelativeLayout) findViewById(R.id.relativelayout_op);
		linearParams = (RelativeLayout.LayoutParams) opLayout.getLayoutParams();
		// 单位解决
		linearParams.height = DensityUtils.dip2px(GroupPhotoActivity.this,
				opHeight);
		linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		opLayout.setLayoutParams(linearParams);
	}
		
	private void initViews() {

		// setup() must run before initTabs adds tabs, because a TabHost found by id is not
		// otherwise prepared.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		tabHost.setup();

		backButton = (Button) findViewById(R.id.btnBackIndex);
		saveButton = (Button) findViewById(R.id.btnSave);
		shareButton = (Button) findViewById(R.id.btnShare);
		

		tabScroll = (HorizontalScrollView) findViewById(R.id.scrollview);

        loadingLayout = findViewById(R.id.loading_layout);
        footballView = (ImageView) findViewById(R.id.football);
        
        // 卡通主界面
        cartoonMainView = findViewById(R.id.cartoon_main);
        
        //话筒
        microphoneView = (ImageView) findViewById(R.id.microphone);
        
        
        groupButton = (Button) findViewById(R.id.group);
        // Tapping the group button is handled by ReturnToCartoonClickListener, which holds this
        // activity.
        groupButton.setOnClickListener(new ReturnToCartoonClickListener(this));
        
        
		// The cast throws if the football drawable is not an AnimationDrawable. Its frames play
		// while a 4000 ms translation moves the view across the grass image's width. On a 1080 px
		// display with an 800 px grass bitmap, sx = 140 and ex = 1080 - 140 = 940.
		AnimationDrawable animation = (AnimationDrawable) footballView.getDrawable();
		  int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		  Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.grass);
		  int bitmapWidth = b.getWidth();
		  int sx = (displayWidth - bitmapWidth) / 2;
		  int ex = displayWidth - (displayWidth - bitmapWidth) / 2;
		  int sy = 0;
		  int ey = 0;
		  
		  Animation translateAnimation = new TranslateAnimation(sx, ex, sy, ey);
		  translateAnimation.setDuration(4000);
		  animation.start();
		  footballView.startAnimation(translateAnimation);
		 translateAnimation.setAnimationListener(new GroupAnimationListener(this));
		
		// 按钮点击侦听器
		ActionClickListener cl = new ActionClickListener(this);
		backButton.setOnClickListener(cl);
		saveButton.setOnClickListener(cl);
		shareButton.setOnClickListener(cl);
		
		//检测左右手势
		gestureDetector = new GestureDetector(new GroupGestureListener(this));
		// The microphone image is dragged by touch through TouchDragListener, which holds this
		// activity.
		microphoneView.setOnTouchListener(new TouchDragListener(this));
	}

	GestureDetector gestureDetector;
	
	private void initTabs() {

		// 初始化滑动标签条
		for (int i = 0; i < tabTitles.length; i++) {

			// Each tab gets its own inflated indicator showing its title. Its tag is the index as
			// a string, e.g. "5" for 眉毛, and every tab points at the same android.R.id.tabcontent
			// view.
			View tabView = getLayoutInflater().inflate(R.layout.tabwidget, null);

			TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
			tvTitle.setText(tabTitles[i]);

			TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i))
					.setIndicator(tabView).setContent(android.R.id.tabcontent);
			tabHost.addTab(spec);

		}

	}

	private void setupTabListener() {
		// Must run after initTabs, because tabLabels is sized from the tab widget's children. Each
		// indicator root must be a RelativeLayout, or the cast throws. Tab 0 starts in the
		// selected blue to match currentTab = 0.
		tabLabels = new TextView[tabWidget.getChildCount()];
		for (int i = 0; i < tabLabels.length; i++) {
			RelativeLayout view = (RelativeLayout) tabWidget.getChildAt(i);
			TextView tv = (TextView) view.findViewById(R.id.tv_title);
			tabLabels[i] = tv;
			if(i==0){
				tabLabels[i].setTextColor(getResources().getColor(R.color.tabtxt_selected_blue));
			}
		}
		tabHost.setOnTabChangedListener(new GroupTabChangeListener(this));
	}


	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.tab_cursor);
		cursorWidth = BitmapFactory.decodeResource(GroupPhotoActivity.this.getResources(),
				R.drawable.cursor).getWidth();
		// The cursor image is shifted to the centre of the first 88 dp slot. For example, a 40 dp
		// cursor gets an offset of (88 - 40) / 2 = 24 dp. moveCursorTo uses the same 88 dp slot
		// width.
		int dpCursorWidth = DensityUtils.px2dip(GroupPhotoActivity.this, cursorWidth);
		System.out.println("图片的宽度为：" + DensityUtils.px2dip(GroupPhotoActivity.this, cursorWidth));
		Matrix matrix = new Matrix();
		matrix.postTranslate(
				DensityUtils.dip2px(GroupPhotoActivity.this, (88-dpCursorWidth) / 2), 0);
		cursorView.setImageMatrix(matrix);
	}


	
	/*
	 * 初始化过程中，第一次生成默认状态下的头像参数
	 */
	final JSONObject buildAvatarJson() {
	 
		// Builds one object per avatar part, each with an id and x/y offsets of 0; hair and face
		// also get a colour. sexual gets id 0 for "male", 1 for "female", and stays empty for any
		// other value. A null sex makes equals throw, so the catch logs it, AvatarConfig is left
		// unchanged and null is returned.
		try {
		    JSONObject root = new JSONObject();

		    JSONObject sexual = new JSONObject();
		    if (variant == 0) { // man
			} else { // woman

			}
		    
		    if(sex.equals("male")) {
		    	sexual.put("id", 0);
		    }else if(sex.equals("female")){
		    	sexual.put("id", 1);
		    }

		    JSONObject hair = new JSONObject();
		    hair.put("id", 5);
		    hair.put("color", "#FF0000");
		    hair.put("x", 0);
		    hair.put("y", 0);

		    JSONObject face = new JSONObject();
		    face.put("id", 4);
		    face.put("color", "#F4CDA7");
		    face.put("x", 0);
		    face.put("y", 0);

		    JSONObject mouth = new JSONObject();
		    mouth.put("id", 12);
		    mouth.put("x", 0);
		    mouth.put("y", 0);

		    JSONObject eye = new JSONObject();
		    eye.put("id", 5);
		    eye.put("x", 0);
		    eye.put("y", 0);

		    JSONObject eyebrow = new JSONObject();
		    eyebrow.put("id", 3);
		    eyebrow.put("x", 0);
		    eyebrow.put("y", 0);

		    JSONObject hat = new JSONObject();
		    hat.put("id", 0);
		    hat.put("x", 0);
		    hat.put("y", 0);

		    JSONObject hobby = new JSONObject();
		    hobby.put("id", 3);
		    hobby.put("x", 0);
		    hobby.put("y", 0);

		    JSONObject cloth = new JSONObject();
		    cloth.put("id", 1);
		    cloth.put("x", 0);
		    cloth.put("y", 0);
		    

		    JSONObject bubble = new JSONObject();
		    bubble.put("id", 0);
		    bubble.put("x", 0);
		    bubble.put("y", 0);
		    

		    JSONObject feature = new JSONObject();
		    feature.put("id", 100000); //特征
		    feature.put("x", 0);
		    feature.put("y", 0);
		    
		    JSONObject glass = new JSONObject();
		    glass.put("id", 0); //眼镜
		    glass.put("x", 0);
		    glass.put("y", 0);
		    
		    JSONObject express = new JSONObject();
		    express.put("id", 100000); //表情
		    express.put("x", 0);
		    express.put("y", 0);
		    
		    
		    
		    JSONObject nose = new JSONObject();
		    nose.put("id", 5);
		    nose.put("x", 0);
		    nose.put("y", 0);

		    JSONObject background = new JSONObject();
		    background.put("id", 1);
		    background.put("x", 0);
		    background.put("y", 0);

	
		    root.put("sexual", sexual);
		    root.put("hair", hair);
		    root.put("face", face);
            root.put("mouth", mouth);
            root.put("eye", eye);
            root.put("eyebrow", eyebrow);
            root.put("hat", hat);
            root.put("hobby", hobby);//配饰
            root.put("cloth", cloth);//衣服
            
            
            //特征
            root.put("feature", feature);
            //眼镜
            root.put("glass", glass);
            //表情
            root.put("express", express);
            
            
            
            
            
            root.put("nose", nose);
            root.put("background", background);
            
            //气泡
            root.put("bubble", bubble);

		    // The same root object is stored in AvatarConfig.currentState and returned, so a later
		    // change made through either reference shows in both.
		    AvatarConfig.currentState = root;
		    AvatarConfig.firstChange = true;

			return root;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
		
	}

	/*
	 * 初始化分享用默认图片的缓存路径
	 */
	private void initCachePath() {
		// The default share image is written only when it is missing; an existing file is kept as
		// it is. Any Throwable sets photoPath to null, so readers of this static field must handle
		// null.
		try {
			String cachePath = cn.sharesdk.framework.utils.R.getCachePath(this, null);
			photoPath = cachePath + "pic_beauty_on_sofa.jpg";
			File file = new File(photoPath);
			if (!file.exists()) {// 若文件不存在则写入应用图标
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				try (FileOutputStream fos = new FileOutputStream(file)) {
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			photoPath = null;
		}
	}

	/*
	 * 未登录时先登录QQ，已登录则保存当前头像截图并设为QQ头像
	 */
	final void setQQAvatar() {
		// Not logged in: start the QQ login and do nothing else here. Logged in: save a
		// screenshot, then upload that same file path once it is written.
		if (!openApi.b()) {
			GroupLoginListener listener = new GroupLoginListener(this);
			tauth.a(this, "all", listener);
		} else if (checkLogin(this)) {
			// The file name ends with the current time in milliseconds, so each save creates a new
			// file in the Cache folder under AppState.tag.
			String dirPath = Environment.getExternalStorageDirectory().toString()
					+ "/" + AppState.tag + "/Cache";
			long now = System.currentTimeMillis();
			String fileName = AppState.tag + now + ".png";
			// The upload starts only when the save returned true. The path is built the same way
			// as inside saveWebViewShot, so both refer to the same file.
			if (saveWebViewShot(webView, dirPath, fileName, false)) {
				String filePath = dirPath + "/" + fileName;
				shareToQzone(Uri.fromFile(new File(filePath)), filePath);
			}
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// The inflated root is kept in rootView because showShareDialog reuses it as the share
		// edit page background.
		rootView = getLayoutInflater().inflate(R.layout.groupphoto, null);
		// 设置只竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置内容
		setContentView(rootView);
		
		
		startTime = System.currentTimeMillis();
		
		

		// A missing extra leaves sex null, and styleMode then becomes 1, because only an exact
		// "male" maps to 0.
		sex = getIntent().getStringExtra("sex");
		CartoonActivity.styleMode = "male".equals(sex) ? 0 : 1;

		// 取屏幕原始分辨率单位是 px
		initScreenLayout();
		// 基本图片的分享地址
		initCachePath();

		//初始化view
		initViews();
		

		// 初始化滑动条
		initCursor();
		
		// initTabs must run before setupTabListener, which reads the tabs that initTabs adds.
		initTabs();
		// 滑动标签条监听
		setupTabListener();

		// 初始化ViewPager
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	
		gallery = (Gallery) findViewById(R.id.gallery);

		// 派发滑动标签配置并附加到ViewPager，由Fragment显示表情
		GroupPagerAdapter adapter = new GroupPagerAdapter(this, fragmentManager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageListener);
		
		// Rebuilds the option ID lists for the current variant.
		loadOptions();
		// 创建tencent实例
		openApi = com.tencent.connect.b.r.a("YOUR_QQ_APP_ID", getApplicationContext());
		tauth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", GroupPhotoActivity.this);

		// 配置App头像合成
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript is enabled before the page is loaded so its script runs.
		// addJavascriptInterface then exposes this activity to that script as headEdit. On API 17
		// and later, only public methods annotated @JavascriptInterface can be called from the
		// page.
		webView.getSettings().setJavaScriptEnabled(true); // 开启JS的处理开关
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new GroupWebViewClient(this));
		webView.addJavascriptInterface(this, "headEdit");
		webView.loadUrl("file:///android_asset/headEdit.html");
		webView.reload();

		
		
		// The gallery's items come from ResourceHelper.loadGroupPhotos.
		GalleryAdapter adapter2 = new GalleryAdapter(this, ResourceHelper.loadGroupPhotos(this));
		gallery.setAdapter(adapter2);

		
		gallery.setOnItemClickListener(new BackgroundItemClickListener(this));
	}

	
	public void moveCursorTo(int index) {

			// slotWidth converts the 88 dp tab slot to pixels. The strip scrolls right only when
			// the target is past tab 2, and left only when it is before tabTitles.length - 3,
			// which is 10 for the 13 titles. Moves near either end therefore shift only the
			// cursor, and an unchanged index takes neither branch.
			int slotWidth = DensityUtils.dip2px(GroupPhotoActivity.this, 88);
			if (index > currentTab && index > 2) {
				// 向右拖动
				tabScroll.scrollTo((currentTab - 2) * slotWidth, (index - 1) * slotWidth);
			} else if (index < currentTab && index < tabTitles.length - 3) {
				// 向左拖动
				tabScroll.scrollTo((currentTab - 2) * slotWidth, (index - 1) * slotWidth);
			}
			// The animation runs from the old tab's offset to the new one, so currentTab is only
			// updated after it is built. With slotWidth = 264 px, moving from tab 1 to tab 3 slides the
			// cursor from 264 to 792.
			Animation animation = new TranslateAnimation(currentTab * slotWidth, slotWidth
					* index, 0, 0);
			currentTab = index;
	
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			cursorView.startAnimation(animation);
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// changeCount is static in AvatarConfig; it is reset here so this screen's count does not
		// carry over into the next one.
		AvatarConfig.changeCount = 0;
	}
	
	// 按当前布局载入各标签的选项
	public void loadOptions() {
		// Both lists are cleared first, so repeated calls rebuild the lists instead of appending
		// to them. Each entry is a List<Integer> boxed from an AvatarConfig array, and the order
		// of the adds fixes each list's positions.
		secondaryIds.clear();
		primaryIds.clear();

		// Only variants 0 and 1 add entries; any other value leaves both lists empty.
		if (variant == 0) {

			primaryIds.add(boxIntArray(AvatarConfig.hairManResIds));
			primaryIds.add(boxIntArray(AvatarConfig.hairColorResIds));
			primaryIds.add(boxIntArray(AvatarConfig.skinColorResIds));
			primaryIds.add(boxIntArray(AvatarConfig.eyebrowResIds));
			primaryIds.add(boxIntArray(AvatarConfig.eyeResIds));
			primaryIds.add(boxIntArray(AvatarConfig.mouthResIds));
			primaryIds.add(boxIntArray(AvatarConfig.noseResIds));
			primaryIds.add(boxIntArray(AvatarConfig.featureResIds));
			primaryIds.add(boxIntArray(AvatarConfig.glassResIds));
			primaryIds.add(boxIntArray(AvatarConfig.clothResIds));
			primaryIds.add(boxIntArray(AvatarConfig.hatResIds));
			primaryIds.add(boxIntArray(AvatarConfig.actionResIds));
			primaryIds.add(boxIntArray(AvatarConfig.backgroundResIds));
			primaryIds.add(boxIntArray(AvatarConfig.expressResIds));
			primaryIds.add(boxIntArray(AvatarConfig.bubbleResIds));
			
			
			

			secondaryIds.add(boxIntArray(AvatarConfig.hairManIds));
			secondaryIds.add(boxIntArray(AvatarConfig.hairColorResIds));
			secondaryIds.add(boxIntArray(AvatarConfig.faceIds));
			secondaryIds.add(boxIntArray(AvatarConfig.skinColorResIds));
			secondaryIds.add(boxIntArray(AvatarConfig.eyebrowIds));
			secondaryIds.add(boxIntArray(AvatarConfig.eyeIds));
			secondaryIds.add(boxIntArray(AvatarConfig.mouthIds));
			secondaryIds.add(boxIntArray(AvatarConfig.noseIds));
			secondaryIds.add(boxIntArray(AvatarConfig.featureIds));
			secondaryIds.add(boxIntArray(AvatarConfig.glassIds));
			secondaryIds.add(boxIntArray(AvatarConfig.clothIds));
		
			secondaryIds.add(boxIntArray(AvatarConfig.hatIds));
			secondaryIds.add(boxIntArray(AvatarConfig.actionIds));
			secondaryIds.add(boxIntArray(AvatarConfig.backgroundIds));
			
			secondaryIds.add(boxIntArray(AvatarConfig.expressIds));
			secondaryIds.add(boxIntArray(AvatarConfig.bubbleIds));

			// 记录所用的布局
			AvatarConfig.colorMaps[variant][15] = 0;

		} else if (variant == 1) {
		
			// Variant 1 puts the woman hair arrays at position 0 of both lists.
			primaryIds.add(boxIntArray(AvatarConfig.hairWomanResIds));
			primaryIds.add(boxIntArray(AvatarConfig.hairManResIds));
			primaryIds.add(boxIntArray(AvatarConfig.faceResIds));
			primaryIds.add(boxIntArray(AvatarConfig.skinColorResIds));
			primaryIds.add(boxIntArray(AvatarConfig.eyebrowResIds));
			primaryIds.add(boxIntArray(AvatarConfig.eyeResIds));
			primaryIds.add(boxIntArray(AvatarConfig.mouthResIds));
			primaryIds.add(boxIntArray(AvatarConfig.noseResIds));
			primaryIds.add(boxIntArray(AvatarConfig.featureResIds));
			primaryIds.add(boxIntArray(AvatarConfig.glassResIds));
			primaryIds.add(boxIntArray(AvatarConfig.clothResIds));
			primaryIds.add(boxIntArray(AvatarConfig.hatResIds));
		
			primaryIds.add(boxIntArray(AvatarConfig.actionResIds));
			primaryIds.add(boxIntArray(AvatarConfig.backgroundResIds));
			primaryIds.add(boxIntArray(AvatarConfig.expressResIds));
			primaryIds.add(boxIntArray(AvatarConfig.bubbleResIds));

			secondaryIds.add(boxIntArray(AvatarConfig.hairWomanIds));
			secondaryIds.add(boxIntArray(AvatarConfig.hairColorResIds));
			secondaryIds.add(boxIntArray(AvatarConfig.faceIds));
			secondaryIds.add(boxIntArray(AvatarConfig.skinColorResIds));
			secondaryIds.add(boxIntArray(AvatarConfig.eyebrowIds));
			secondaryIds.add(boxIntArray(AvatarConfig.eyeIds));
			secondaryIds.add(boxIntArray(AvatarConfig.mouthIds));
			secondaryIds.add(boxIntArray(AvatarConfig.noseIds));
			secondaryIds.add(boxIntArray(AvatarConfig.featureIds));
			secondaryIds.add(boxIntArray(AvatarConfig.glassIds));
			secondaryIds.add(boxIntArray(AvatarConfig.clothIds));
	
			secondaryIds.add(boxIntArray(AvatarConfig.hatIds));
			secondaryIds.add(boxIntArray(AvatarConfig.actionIds));
			secondaryIds.add(boxIntArray(AvatarConfig.backgroundIds));
			secondaryIds.add(boxIntArray(AvatarConfig.expressIds));
			secondaryIds.add(boxIntArray(AvatarConfig.bubbleIds));

			// 记录所用的布局
			AvatarConfig.colorMaps[variant][15] = 1;
		}
	}
}
