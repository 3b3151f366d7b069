/*
 * Runs the cartoon avatar editor. A WebView loads the local headEdit.html page, takes part changes
 * as javascript: URLs and sees this activity as its "headEdit" bridge, while a TabHost, a
 * ViewPager and a sliding cursor pick the part category. onCreate builds everything in a fixed
 * order, resets the shared undo history in AvatarConfig and sets styleMode from the "sex" extra;
 * styleMode then picks the hair lists in loadPartData and randomizeAvatar. stepPart walks
 * AvatarConfig.history and historyIndex, and sendStats and randomizeAvatar edit the shared
 * AvatarConfig.currentState object. Snapshots of the WebView are cropped to a centred square and
 * optionally watermarked, then saved to disk, stored in AppState.snapshot, or handed to QQ or
 * OnekeyShare sharing.
 */
package com.sollero.comicface.cartoon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.BitmapUtil;
import com.sollero.comicface.util.DensityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own JavaScript bridge: onCreate registers it with the WebView as "headEdit"
 * and turns JavaScript on, which is what these two lint suppressions cover.
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class CartoonActivity extends FragmentActivity {

	private TabWidget tabWidget;
	TabHost tabHost;
	// Fetched during field initialization, before onCreate runs; onCreate later passes it to
	// CartoonPagerAdapter.
	private FragmentManager fmManager = getSupportFragmentManager();

	/** 当前Tab的位置 */
	int currentTab = 0;

	private Button back;
	private Button share;
	private Button save;
	private Button reset;
	private Button group;
	// Set by prepareCacheImage to a JPEG in the share SDK cache directory, or to null when that
	// preparation fails. Being static, it is shared by every instance.
	public static String cachedPicPath;

	// 0 when the "sex" extra is "male" and 1 otherwise; onCreate sets it, and loadPartData and
	// randomizeAvatar branch on it. Static, so it can be read without an instance.
	public static int styleMode = 0;
	private int screenWidth;
	private int screenHeight;
	private int screenWidthDp;
	private int screenHeightDp;
	private int halfHeightDp;
	// In dp. initLayoutSizes subtracts it from the screen height when it sizes the operation
	// panel.
	private int tabBarHeight = 48;
	private int opHeight;
	private int itemSpacing;

	private RelativeLayout webviewContainer;
	private RelativeLayout opLayout;
	RelativeLayout layout;

	private View rootView;

	JSONObject headJson;

	// Created in onCreate and static, so isLoggedIn can check it without an activity instance. It
	// is null until the first onCreate.
	public static com.tencent.connect.b.r qqApi;
	private com.tencent.tauth.c tauthApi;

	View layoutLoading;
	View mainView;
	private ImageView football;
	JSONObject avatarConfig;
	// Set to the creation time in onCreate.
	long startTimeMillis;
	long lastTimeMillis;
	
	/** 各部件的id列表 */
	private List<List<Integer>> partIdGroups = new ArrayList<List<Integer>>();
	/** 各部件的资源列表 */
	private List<List<Integer>> partItemGroups = new ArrayList<List<Integer>>();
	
	// Boxes each element in order; an empty array gives an empty list. loadPartData uses it to
	// copy the AvatarConfig arrays into the group lists.
	private List<Integer> toIntegerList(int[] array) {
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < array.length; ++i) {
			result.add(array[i]);
		}
		return result;
	}
	
	// Called from saveAndShare once the PNG is on disk. uri and filePath name the same file, and
	// the result listener is given filePath and this activity.
	void shareToQQ(Uri uri, String filePath) {
		(new com.tencent.connect.avatar.e(this,
				qqApi.a()))
				.a(
						this,
						uri,
						new ShareResultListener(this,
								filePath),
						R.anim.zoomout);
	}

	/** Returns true once the file is written. */
	final boolean saveWebViewShot(WebView webView, String path,
			String filename, boolean showToast) {
		// Without mounted external storage nothing is written: a toast is shown and false is
		// returned.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 下面的代码实现截屏并保存图片
			webView.setDrawingCacheEnabled(true);
			Bitmap bmp = null;
			// The drawing cache is non-null only after setDrawingCacheEnabled(true). The crop
			// takes the centred square whose side is the view height: a 720x360 cache gives an x
			// offset of (720 - 360) / 2 = 180 and a 360x360 square.
			if (null != webView.getDrawingCache()) {
				int orgWidth = webView.getDrawingCache().getWidth();
				int orgHeight = webView.getDrawingCache().getHeight();
				bmp = Bitmap.createBitmap(webView.getDrawingCache(),
						(orgWidth - orgHeight) / 2, 0, orgHeight,
						orgHeight, null, false);
				// Turning the cache off again discards it, so the next capture draws the current
				// content rather than a stale image.
				webView.setDrawingCacheEnabled(false);
				if (bmp == null) {
					Toast.makeText(this, "webview为空", Toast.LENGTH_SHORT)
							.show();
				}
			}
			// BitmapUtil.overlayBitmap draws the water_logo resource onto the shot at 5, 3, and
			// its result replaces bmp.
			Bitmap logo = BitmapFactory.decodeResource(
					getResources(), R.drawable.water_logo);
			bmp = BitmapUtil.overlayBitmap(bmp, logo, 5, 3);
			try {
				File dirPath = new File(path);
				// Missing parent directories are created here. If mkdirs fails, the stream below
				// throws, and the catch blocks turn that into false.
				if (!dirPath.exists()) {
					System.out.println("目录不存在并创建");
					dirPath.mkdirs();
					Log.d("MagicMirror",
							"Make dir success: " + path);
				}
				File compressedFile = new File(path + "/"
						+ filename);
				compressedFile.createNewFile();
				// try-with-resources closes the stream even if compress throws. PNG is lossless,
				// so the quality value 50 does not change the output.
				try (FileOutputStream fos = new FileOutputStream(compressedFile)) {
					bmp.compress(Bitmap.CompressFormat.PNG, 50,
							fos);
					fos.flush();
				}

				// 通知媒体库扫描新保存的图片
				Intent scanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				// The scan broadcast lets the media store index the new file, so it appears in
				// gallery apps.
				Uri uri = Uri.fromFile(new File(path
						+ "/" + filename));
				scanIntent.setData(uri);
				sendBroadcast(scanIntent);

				// Only an interactive save plays "save_succeed" and shows the full path;
				// saveAndShare passes false.
				if (showToast) {
					SoundPlayer.getInstance(this)
							.play("save_succeed");
					Toast.makeText(
							this,
							"图片已保存至"
									+ compressedFile
											.getAbsolutePath(),
							Toast.LENGTH_SHORT).show();
				}
				// true is returned only after compress and flush have finished and the scan
				// broadcast has been sent.
				return true;
			} catch (FileNotFoundException e) {
				// Failures are only printed; the caller gets false.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "SD卡无法访问", Toast.LENGTH_SHORT)
					.show();
		}
		return false;
	}

	/**
	 * 更新头像某一部件的数据。
	 */
	void sendStats(String partName, int index) {
		try {
			// The first call adopts AvatarConfig.currentState when it exists, so later edits here
			// change that shared object too; otherwise it starts from an empty object.
			if (avatarConfig == null) {
				avatarConfig = new JSONObject();
				if (AvatarConfig.currentState != null) {
					avatarConfig = AvatarConfig.currentState;
				}
			}
			// For hair and face only the id is replaced, and the stored x, y and colour are kept.
			// These entries must already exist: org.json's getJSONObject throws on a missing key,
			// and the empty catch then leaves avatarConfig unchanged.
			if (partName.compareTo("hair") == 0
					|| partName.compareTo("face") == 0) {
				JSONObject jo = avatarConfig.getJSONObject(partName);
				if (jo != null) {
					jo.put("id", index);
					avatarConfig.put(partName, jo);
				} else {
					JSONObject ja = new JSONObject();
					ja.put("id", index);
					ja.put("x", 0);
					ja.put("y", 0);
					avatarConfig.put(partName, jo);
				}
			} else {
				// Every other part is replaced by a new object with x and y reset to 0, so any
				// other keys that part held are dropped.
				JSONObject ja1 = new JSONObject();
				ja1.put("id", index);
				ja1.put("x", 0);
				ja1.put("y", 0);
				avatarConfig.put(partName, ja1);
			}
		} catch (Exception e) {

		}
	}
	

	// Returns true only when qqApi exists, qqApi.b() is true and qqApi.a().d() is non-null. A
	// toast appears whenever qqApi exists but the check fails; while qqApi is still null, false is
	// returned with no toast. A duration of 0 equals LENGTH_SHORT.
	public static boolean isLoggedIn(Context context) {
		if (qqApi != null) {
			boolean loggedIn;
			if (qqApi.b()) {
				if (qqApi.a().d() != null) {
					loggedIn = true;
				} else {
					loggedIn = false;
				}
			} else {
				loggedIn = false;
			}
			if (!loggedIn) {
				Toast.makeText(context, "login and get openId first, please!",
						0).show();
			}
			return loggedIn;
		}
		return false;
	}
	
	// Uses the same centred-square crop as saveWebViewShot but adds no watermark. It returns
	// full-quality PNG bytes and writes nothing to disk.
	byte[] captureWebViewShot(WebView webView) {
		// 下面的代码实现截屏
		webView.setDrawingCacheEnabled(true);
		int orgWidth = webView.getDrawingCache().getWidth();
		int orgHeight = webView.getDrawingCache().getHeight();
		Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache(),
				(orgWidth - orgHeight) / 2, 0, orgHeight,
				orgHeight, null, false);
		webView.setDrawingCacheEnabled(false);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	// Found in onCreate. stepPart, saveAndShare and captureAndShare act on this field rather than
	// on a parameter.
	WebView webView;

	// Crops the same centred square, overlays water_logo at 5, 3 and stores the result in
	// AppState.snapshot for other code to read. The parameter shadows the webView field.
	final void stampWebViewBitmap(WebView webView) {
		// 下面的代码实现截屏并加上水印
		webView.setDrawingCacheEnabled(true);
		int orgWidth = webView.getDrawingCache().getWidth();
		int orgHeight = webView.getDrawingCache().getHeight();
		Bitmap bitmap = BitmapUtil.overlayBitmap(Bitmap.createBitmap(
				webView.getDrawingCache(), (orgWidth - orgHeight) / 2,
				0, orgHeight, orgHeight, null, false), BitmapFactory
				.decodeResource(getResources(), R.drawable.water_logo),
				5, 3);
		webView.setDrawingCacheEnabled(false);
		AppState.snapshot = bitmap;
	}

	// Undo and redo for one part: direction 0 steps back, 1 steps forward, and any other value
	// does nothing. Each step runs the page's matching change function through a javascript: URL,
	// using the value from the neighbouring AvatarConfig.history entry, and then moves
	// historyIndex. History entries are Maps holding an "id" or a "color" key.
	final void stepPart(String tag, int direction) {
		if (direction == 0) {
			// Going back needs historyIndex to be at least 1. onCreate starts it at -1, so both -1
			// and 0 are refused with a toast.
			if (AvatarConfig.historyIndex - 1 < 0) {
				Toast.makeText(this, "已达最旧，不能再进行相应操作",
						Toast.LENGTH_SHORT).show();
			} else {
				// For hair and face, the key found on the current entry (id or colour) chooses the
				// JS function, but the value is read from the previous entry. For example, if
				// index 2 holds a colour, the colour stored at index 1 is replayed.
				if (tag.equals("hair")) {
					if (((Map) AvatarConfig.history.get(AvatarConfig.historyIndex))
							.get("id") != null) {
						webView.loadUrl("javascript:hairChange('"
								+ (Integer) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex - 1)).get("id")
								+ "')");
					} else if (((Map) AvatarConfig.history.get(
							AvatarConfig.historyIndex)).get("color") != null) {
						webView.loadUrl("javascript:hairColorChange('"
								+ (String) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex - 1)).get("color")
								+ "')");
					}
				} else if (tag.equals("face")) {
					if (((Map) AvatarConfig.history.get(AvatarConfig.historyIndex))
							.get("id") != null) {
						webView.loadUrl("javascript:faceChange('"
								+ (Integer) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex - 1)).get("id")
								+ "')");
					} else if (((Map) AvatarConfig.history.get(
							AvatarConfig.historyIndex)).get("color") != null) {
						webView.loadUrl("javascript:faceColorChange('"
								+ (String) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex - 1)).get("color")
								+ "')");
					}
				} else if (tag.equals("eyebrow")) {
					webView.loadUrl("javascript:eyebrowChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("eye")) {
					webView.loadUrl("javascript:eyeChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("mouth")) {
					webView.loadUrl("javascript:mouthChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("nose")) {
					webView.loadUrl("javascript:noseChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("feature")) {
					webView.loadUrl("javascript:featureChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("glass")) {
					webView.loadUrl("javascript:glassChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("cloth")) {
					webView.loadUrl("javascript:clothChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("hat")) {
					webView.loadUrl("javascript:hatChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("hobby")) {
					webView.loadUrl("javascript:hobbyChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("background")) {
					webView.loadUrl("javascript:backgroundChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("express")) {
					webView.loadUrl("javascript:expressChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				} else if (tag.equals("bubble")) {
					webView.loadUrl("javascript:bubbleChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex - 1)).get("id")
							+ "')");
				}
				// The index moves even when the tag matches no branch and no script runs.
				AvatarConfig.historyIndex--;
			}
		} else if (1 == direction) {
			// Forward is refused once historyIndex is on the last entry.
			if (AvatarConfig.historyIndex + 1 >= AvatarConfig.history.size()) {
				// For example, with 3 entries and historyIndex 2, the check 2 + 1 >= 3 is true and
				// this toast is shown.
				Toast.makeText(this, "已达最新，不能再进行相应操作",
						Toast.LENGTH_SHORT).show();
			} else {
				// Going forward reads both the key test and the value from the next entry, unlike
				// the backward path.
				if (tag.equals("hair")) {
					if (((Map) AvatarConfig.history.get(AvatarConfig.historyIndex + 1))
							.get("id") != null) {
						webView.loadUrl("javascript:hairChange('"
								+ (Integer) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex + 1)).get("id")
								+ "')");
					} else if (((Map) AvatarConfig.history.get(
							AvatarConfig.historyIndex + 1)).get("color") != null) {
						String s = (String) ((Map) AvatarConfig.history
								.get(AvatarConfig.historyIndex + 1)).get("color");
						webView.loadUrl("javascript:hairColorChange('" + s + "')");
					}
				} else if (tag.equals("face")) {
					if (((Map) AvatarConfig.history.get(AvatarConfig.historyIndex + 1))
							.get("id") != null) {
						webView.loadUrl("javascript:faceChange('"
								+ (Integer) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex + 1)).get("id")
								+ "')");
					} else if (((Map) AvatarConfig.history.get(
							AvatarConfig.historyIndex + 1)).get("color") != null) {
						webView.loadUrl("javascript:faceColorChange('"
								+ ((String) ((Map) AvatarConfig.history
										.get(AvatarConfig.historyIndex + 1)).get("color"))
								+ "')");
					}
				} else if (tag.equals("eyebrow")) {
					webView.loadUrl("javascript:eyebrowChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("eye")) {
					webView.loadUrl("javascript:eyeChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("mouth")) {
					webView.loadUrl("javascript:mouthChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("nose")) {
					webView.loadUrl("javascript:noseChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("feature")) {
					webView.loadUrl("javascript:featureChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("glass")) {
					webView.loadUrl("javascript:glassChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("cloth")) {
					webView.loadUrl("javascript:clothChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("hat")) {
					webView.loadUrl("javascript:hatChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("hobby")) {
					webView.loadUrl("javascript:hobbyChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("background")) {
					webView.loadUrl("javascript:backgroundChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("express")) {
					webView.loadUrl("javascript:expressChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				} else if (tag.equals("bubble")) {
					webView.loadUrl("javascript:bubbleChange('"
							+ (Integer) ((Map) AvatarConfig.history
									.get(AvatarConfig.historyIndex + 1)).get("id")
							+ "')");
				}
				// As with going back, the index advances whether or not a script ran.
				AvatarConfig.historyIndex++;
			}
		}
	}
	
	// Splits the screen height in dp: the WebView area gets half, and the op panel gets the rest
	// minus the 48 dp tab bar. For a 1280 px tall screen at density 2: 640 dp, half is 320,
	// opHeight = 640 - 48 - 320 = 272, itemSpacing = (272 - 44) * 2 / 5 = 91 after integer
	// division, and the WebView container becomes 640 px high.
	private void initLayoutSizes() {
		// 获取整个屏幕的长宽，单位px.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// dp
		screenWidthDp = DensityUtils.px2dip(this, screenWidth);
		screenHeightDp = DensityUtils.px2dip(this, screenHeight);
		halfHeightDp = screenHeightDp / 2;
		opHeight = screenHeightDp - tabBarHeight - halfHeightDp;
		itemSpacing = (opHeight - 44) * 2 / 5;

		// findViewById needs the content view, which onCreate sets before calling this.
		webviewContainer = ((RelativeLayout) findViewById(R.id.relativelayout_webview));
		RelativeLayout.LayoutParams nparams = (RelativeLayout.LayoutParams) webviewContainer
				.getLayoutParams();
		nparams.height = DensityUtils.dip2px(this, halfHeightDp);
		// -1 is MATCH_PARENT, so both panels span the full width.
		nparams.width = -1;
		System.out.println(nparams.height + ", " + nparams.width);
		webviewContainer.setLayoutParams(nparams);
		opLayout = ((RelativeLayout) findViewById(R.id.relativelayout_op));
		RelativeLayout.LayoutParams opParams = (RelativeLayout.LayoutParams) opLayout
				.getLayoutParams();
		opParams.height = (DensityUtils.dip2px(this, opHeight));
		opParams.width = -1;
		opLayout.setLayoutParams(opParams);
	}

	// Binds the toolbar buttons, the loading views and the microphone, starts the football
	// animation, and sends the clicks of every button through one shared ButtonClickListener.
	private void initViews() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		tabHost.setup();
		
		back = ((Button) findViewById(R.id.btnBackIndex));
		save = ((Button) findViewById(R.id.btnSave));
		share = ((Button) findViewById(R.id.btnShare));
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);

		layoutLoading = findViewById(R.id.loading_layout);
		football = (ImageView) findViewById(R.id.football);
		mainView = findViewById(R.id.cartoon_main);
		microphone = (ImageView) findViewById(R.id.microphone);
		
		reset = (Button) findViewById(R.id.reset);
		group = (Button) findViewById(R.id.group);
		// The football ImageView's drawable must be an AnimationDrawable, otherwise this cast
		// throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) football
				.getDrawable();
				
		int fw = getWindowManager().getDefaultDisplay().getWidth();
		 
		Bitmap grassBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.grass);
		int grassWidth = grassBitmap.getWidth();
		
		// The football crosses the grass image centred on the screen. With a 720 px wide display
		// and 600 px wide grass, it moves from 60 to 660 px relative to its own position, over 4
		// seconds.
		int begin  = (fw - grassWidth) / 2;
		int end  = fw - (fw - grassWidth) / 2;
		TranslateAnimation trAnimation = new TranslateAnimation(begin, end, 0, 0);
		trAnimation.setDuration(4000);
		
		animationDrawable.start();
		football.startAnimation(trAnimation);
		// CartoonAnimationListener receives the start, repeat and end callbacks of this run.
		trAnimation.setAnimationListener(new CartoonAnimationListener(this));
		
		ButtonClickListener handler = new ButtonClickListener(this);
		back.setOnClickListener(handler);
		save.setOnClickListener(handler);
		share.setOnClickListener(handler);
		reset.setOnClickListener(handler);
		group.setOnClickListener(handler);
		findViewById(R.id.back).setOnClickListener(handler);
		
		// The detector reports gestures to CartoonGestureListener, but only for touch events that
		// are passed into gestureDetector.
		gestureDetector = new GestureDetector(new CartoonGestureListener(this));
		
		// Touches on the microphone icon go to DragTouchListener.
		microphone.setOnTouchListener(new DragTouchListener(this));
	}
	
	// Adds one tab per entry of tabTitles, 17 in all, each tagged with its index as a string and
	// inflated from R.layout.tabwidget. Every tab points at the same android.R.id.tabcontent view,
	// and tabHost.setup() in initViews must already have run.
	private void initTabs() {
		int len = tabTitles.length;
		// 为每一个标签页生成具体实例
		for (int i = 0; i < len; i++) {
			View tabWidgetView = getLayoutInflater().inflate(
					R.layout.tabwidget, null);

			TextView tv = (TextView) tabWidgetView.findViewById(R.id.tv_title);
			tv.setText(tabTitles[i]);

			// TabSpec是一个标签页
			TabHost.TabSpec tabSpec = tabHost
					.newTabSpec(String.valueOf(i))
					.setIndicator(tabWidgetView)
					.setContent(android.R.id.tabcontent);

			// 将TabSpec添加到TabHost中
			tabHost.addTab(tabSpec);
		}
	}
	
	// Must run after initTabs, because it reads the indicator views back from tabWidget; each
	// indicator root must be a RelativeLayout for the cast to work. Only the first title starts
	// highlighted, and TabChangeListener handles later tab changes.
	private void setupTabColors() {
		tabTitleViews = new TextView[tabWidget.getChildCount()];
		for (int i = 0; i < tabTitleViews.length; i++) {
			RelativeLayout tabWidgetView = (RelativeLayout) tabWidget
					.getChildAt(i);
			tabTitleViews[i] = (TextView) tabWidgetView.findViewById(R.id.tv_title);
			if (i == 0) {
				tabTitleViews[i].setTextColor(getResources().getColor(
						R.color.tabtxt_selected_blue));
			}
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
	
	private ImageView cursor;
	private int offset;

	// Centres the cursor image inside one 88 dp tab slot. The bitmap width is read in px and
	// converted to dp, so a cursor 60 dp wide is shifted by (88 - 60) / 2 = 14 dp.
	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.tab_cursor);
		Bitmap cursorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cursor);
		offset = cursorBitmap.getWidth();
		int dp = DensityUtils.px2dip(this, offset);
		System.out.println("图片的宽度为：" + DensityUtils.px2dip(this, offset));
		Matrix matrix = new Matrix();
		matrix.postTranslate(DensityUtils.dip2px(this, (88 - dp) / 2), 0);
		cursor.setImageMatrix(matrix);
	}

	// Builds a complete avatar description with one object per part, each holding an id and x, y
	// of 0. It stores the result as AvatarConfig.currentState, sets AvatarConfig.firstChange, and
	// returns null if any put throws.
	final JSONObject randomizeAvatar() {
		try {
			JSONObject json = new JSONObject();

			JSONObject sex = new JSONObject();

			if ("male".equals(gender)) {
				sex.put("id", 0);
			} else if ("female".equals(gender)) {
				sex.put("id", 1);
			}

			// A single clock-derived number from 0 to 9999 picks every part, each by that number
			// modulo the part's count. For example, 4321 picks hairManIds[0] (4321 % 29 = 0) and
			// eyeIds[37] (4321 % 42 = 37). Each array must hold at least as many entries as its
			// modulus.
			long time = System.currentTimeMillis();
			int index = (int) (time % 10000);

			// 随机生成序列
			JSONObject hairJson = new JSONObject();

			int hairid, eyeid;
			if (styleMode == 0) {
				// The hair list follows styleMode, not gender. gender only sets the "sexual" id,
				// and any other value, null included, leaves that object empty.
				hairid = AvatarConfig.hairManIds[index % 29];
				eyeid = AvatarConfig.eyeIds[index % 42];
			} else {
				hairid = AvatarConfig.hairWomanIds[index % 24];
				eyeid = AvatarConfig.eyeIds[index % 42];
			}
			hairJson.put("id", hairid);
			hairJson.put("color", "#FF0000");
			hairJson.put("x", 0);
			hairJson.put("y", 0);

			JSONObject faceJson = new JSONObject();
			faceJson.put("id", AvatarConfig.faceIds[index % 17]);
			faceJson.put("color", "#F4CDA7");
			faceJson.put("x", 0);
			faceJson.put("y", 0);

			JSONObject mouthJson = new JSONObject();
			mouthJson.put("id", AvatarConfig.mouthIds[index % 31]);
			mouthJson.put("x", 0);
			mouthJson.put("y", 0);

			JSONObject eyeJson = new JSONObject();
			eyeJson.put("id", eyeid);
			eyeJson.put("x", 0);
			eyeJson.put("y", 0);

			JSONObject eyebrowJson = new JSONObject();
			eyebrowJson.put("id", AvatarConfig.eyebrowIds[index % 35]);
			eyebrowJson.put("x", 0);
			eyebrowJson.put("y", 0);

			JSONObject hatJson = new JSONObject(); // 帽子
			hatJson.put("id", AvatarConfig.hatIds[index % 50]);
			hatJson.put("x", 0);
			hatJson.put("y", 0);

			JSONObject hobbyJson = new JSONObject(); // 爱好
			hobbyJson.put("id", AvatarConfig.actionIds[index % 94]);
			hobbyJson.put("x", 0);
			hobbyJson.put("y", 0);

			JSONObject clothJson = new JSONObject();
			clothJson.put("id", AvatarConfig.clothIds[index % 48]);
			clothJson.put("x", 0);
			clothJson.put("y", 0);

			JSONObject bubbleJson = new JSONObject();
			bubbleJson.put("id", AvatarConfig.bubbleIds[index % 94]);
			bubbleJson.put("x", 0);
			bubbleJson.put("y", 0);

			JSONObject featureJson = new JSONObject(); // 特征
			// feature and express always get id 100000, and background always gets 0, so these
			// three are not randomised.
			featureJson.put("id", 100000);
			featureJson.put("x", 0);
			featureJson.put("y", 0);

			JSONObject glassesJson = new JSONObject();
			glassesJson.put("id", AvatarConfig.glassIds[index % 24]);
			glassesJson.put("x", 0);
			glassesJson.put("y", 0);

			JSONObject expressJson = new JSONObject(); // 表情
			expressJson.put("id", 100000);
			expressJson.put("x", 0);
			expressJson.put("y", 0);

			JSONObject noseJson = new JSONObject(); // 鼻子
			noseJson.put("id", AvatarConfig.noseIds[index % 24]);
			noseJson.put("x", 0);
			noseJson.put("y", 0);

			JSONObject backgroundJson = new JSONObject(); // 背景
			backgroundJson.put("id", 0);
			backgroundJson.put("x", 0);
			backgroundJson.put("y", 0);

			json.put("sexual", sex);
			json.put("hair", hairJson);
			json.put("face", faceJson);
			json.put("mouth", mouthJson);
			json.put("eye", eyeJson);
			json.put("eyebrow", eyebrowJson);
			json.put("hat", hatJson);
			json.put("hobby", hobbyJson);
			json.put("cloth", clothJson);
			json.put("feature", featureJson);
			json.put("glass", glassesJson);
			json.put("express", expressJson);
			json.put("nose", noseJson);
			json.put("background", backgroundJson);
			json.put("bubble", bubbleJson);

			// The new object becomes the shared current state, so later sendStats calls
			// edit this same object.
			AvatarConfig.currentState = json;
			AvatarConfig.firstChange = true;

			return json;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	// Copied from the "sex" Intent extra in onCreate; it is null when that extra is absent.
	String gender;
	
	// Fills two parallel lists of 16 groups in the same order: drawable resource ids for the items
	// and part ids. Index i in one list matches index i in the other. For hair colour and skin
	// colour, both lists hold the same resource arrays. Both lists are cleared first, so calling
	// this again after styleMode changes replaces them; a styleMode other than 0 or 1 leaves them
	// empty.
	public void loadPartData() {
		partIdGroups.clear();
		partItemGroups.clear();
		if (styleMode == 0) {
			partItemGroups.add(toIntegerList(AvatarConfig.hairManResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.hairColorResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.faceResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.skinColorResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.eyebrowResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.eyeResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.mouthResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.noseResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.featureResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.glassResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.clothResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.hatResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.actionResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.backgroundResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.expressResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.bubbleResIds));
			partIdGroups.add(toIntegerList(AvatarConfig.hairManIds));
			partIdGroups.add(toIntegerList(AvatarConfig.hairColorResIds));
			partIdGroups.add(toIntegerList(AvatarConfig.faceIds));
			partIdGroups.add(toIntegerList(AvatarConfig.skinColorResIds));
			partIdGroups.add(toIntegerList(AvatarConfig.eyebrowIds));
			partIdGroups.add(toIntegerList(AvatarConfig.eyeIds));
			partIdGroups.add(toIntegerList(AvatarConfig.mouthIds));
			partIdGroups.add(toIntegerList(AvatarConfig.noseIds));
			partIdGroups.add(toIntegerList(AvatarConfig.featureIds));
			partIdGroups.add(toIntegerList(AvatarConfig.glassIds));
			partIdGroups.add(toIntegerList(AvatarConfig.clothIds));
			partIdGroups.add(toIntegerList(AvatarConfig.hatIds));
			partIdGroups.add(toIntegerList(AvatarConfig.actionIds));
			partIdGroups.add(toIntegerList(AvatarConfig.backgroundIds));
			partIdGroups.add(toIntegerList(AvatarConfig.expressIds));
			partIdGroups.add(toIntegerList(AvatarConfig.bubbleIds));
			// In both branches, slot 15 of colorMaps[styleMode] ends up equal to styleMode.
			AvatarConfig.colorMaps[styleMode][15] = 0;
		} else if (styleMode == 1) {
			partItemGroups.add(toIntegerList(AvatarConfig.hairWomanResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.hairColorResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.faceResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.skinColorResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.eyebrowResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.eyeResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.mouthResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.noseResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.featureResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.glassResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.clothResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.hatResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.actionResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.backgroundResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.expressResIds));
			partItemGroups.add(toIntegerList(AvatarConfig.bubbleResIds));
			partIdGroups.add(toIntegerList(AvatarConfig.hairWomanIds));
			partIdGroups.add(toIntegerList(AvatarConfig.hairColorResIds));
			partIdGroups.add(toIntegerList(AvatarConfig.faceIds));
			partIdGroups.add(toIntegerList(AvatarConfig.skinColorResIds));
			partIdGroups.add(toIntegerList(AvatarConfig.eyebrowIds));
			partIdGroups.add(toIntegerList(AvatarConfig.eyeIds));
			partIdGroups.add(toIntegerList(AvatarConfig.mouthIds));
			partIdGroups.add(toIntegerList(AvatarConfig.noseIds));
			partIdGroups.add(toIntegerList(AvatarConfig.featureIds));
			partIdGroups.add(toIntegerList(AvatarConfig.glassIds));
			partIdGroups.add(toIntegerList(AvatarConfig.clothIds));
			partIdGroups.add(toIntegerList(AvatarConfig.hatIds));
			partIdGroups.add(toIntegerList(AvatarConfig.actionIds));
			partIdGroups.add(toIntegerList(AvatarConfig.backgroundIds));
			partIdGroups.add(toIntegerList(AvatarConfig.expressIds));
			partIdGroups.add(toIntegerList(AvatarConfig.bubbleIds));
			AvatarConfig.colorMaps[styleMode][15] = 1;
		}
	}
	
	// 17 titles, one per tab; an entry's position here is the tab index used by currentTab and
	// slideCursorTo.
	static final String[] tabTitles = { "球服", "衣服","表情","发型",
			"发色", "脸型","肤色","眉毛","眼睛","嘴巴", "鼻子","特征","眼镜","头饰",
			"动作", "背景","气泡" };
	/** 各标签的标题 */
	TextView[] tabTitleViews;
	ViewPager viewPager;
	
	private HorizontalScrollView scrollView;

	// Writes the launcher icon once, as a JPEG, into the share SDK cache directory and keeps its
	// path in cachedPicPath. An existing file is reused without being rewritten, and any Throwable
	// sets cachedPicPath to null.
	private void prepareCacheImage() {
		try {
			// PrepareShare Profile Photo
			String cacheDir = cn.sharesdk.framework.utils.R.getCachePath(this, null);
			cachedPicPath = cacheDir + "pic_beauty_on_sofa.jpg";

			File logoFile = new File(cachedPicPath);
			if (!logoFile.exists()) {
				logoFile.createNewFile();
				Bitmap cachedPic = BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_launcher);
				try (FileOutputStream cachedFos = new FileOutputStream(logoFile)) {
					cachedPic.compress(
							Bitmap.CompressFormat.JPEG, 100,
							cachedFos);
					cachedFos.flush();
				}
			}

		} catch (Throwable t) {
			t.printStackTrace();
			cachedPicPath = null;
		}
	}

	// Needs qqApi from onCreate. When qqApi.b() is true and isLoggedIn passes, the WebView shot is
	// saved under external storage in AppState.tag/Cache, named with a millisecond timestamp, and
	// then passed to shareToQQ. When qqApi.b() is false, tauthApi.a is called with a
	// CartoonLoginListener instead. If isLoggedIn passes but the save fails, nothing else happens.
	final void saveAndShare() {
		if (qqApi.b()) {
			if (CartoonActivity.isLoggedIn(CartoonActivity.this)) {
				// 保存图片
				String folderPath = Environment.getExternalStorageDirectory()
						.toString() + "/" + AppState.tag + "/Cache";
				long time = System.currentTimeMillis();
				String fileName = AppState.tag + time + ".png";
				// Saves silently (no toast, no "save_succeed" event), then crops the same path
				// once the file is written.
				if (saveWebViewShot(webView, folderPath,
						fileName, false)) {
					String altImagePath = folderPath + "/" + fileName;
					shareToQQ(Uri.fromFile(new File(
							altImagePath)), altImagePath);
				}
			}

		} else {
			CartoonLoginListener listener = new CartoonLoginListener(this);
			tauthApi.a(this, "all", listener);
		}
	}
	
	// When true, slideCursorTo also scrolls the tab strip.
	boolean scrollEnabled = false;
	boolean pendingFlag = false;

	// Animates the tab cursor from the current slot to toIndex and records toIndex as currentTab.
	// Moving from tab 1 to tab 3 at density 2 animates from 176 to 528 px over 300 ms, and
	// setFillAfter keeps the cursor at the end position.
	public void slideCursorTo(int toIndex) {
		Animation ani;
		// One 88 dp tab slot in pixels, for example 176 px at density 2.
		int slotWidth = DensityUtils.dip2px(this, 88.0F);
		// Scrolling happens only when moving right to a tab past index 2, or left to a tab before
		// the last three.
		if (scrollEnabled == true) {
			if (toIndex > currentTab && toIndex > 2) {
				scrollView.scrollTo((currentTab - 2) * slotWidth,
						(toIndex - 1) * slotWidth);
			} else if (toIndex < currentTab
					&& toIndex < CartoonActivity.tabTitles.length - 3) {
				scrollView.scrollTo((currentTab - 2) * slotWidth,
						(toIndex - 1) * slotWidth);
			}
		}
		ani = new TranslateAnimation(currentTab  * slotWidth, toIndex
				* slotWidth, 0, 0);
		// currentTab is updated only after the animation's start value is computed, because that
		// start value uses the old tab.
		currentTab = toIndex;
		ani.setFillAfter(true);
		ani.setDuration(300);
		cursor.startAnimation(ani);
	}
	
	GestureDetector gestureDetector;
	ImageView microphone;
	
	Boolean tapped = false;
	// Both listeners are built during field initialization with this activity; onCreate attaches
	// pageChangeListener to viewPager.
	ViewPager.SimpleOnPageChangeListener pageChangeListener = new CartoonTabChangeListener(this);
	
	// The no-argument Handler constructor binds it to the Looper of the thread that constructs the
	// activity, which is the main thread.
	Handler uiHandler = new CartoonJsonHandler(this);


	// Every result returned to this activity is ignored.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	// The setup order matters. Sizes are applied to views that setContentView must already have
	// created, tabs are added before their colours are read, and the page is loaded last, after
	// the JavaScript bridge is registered.
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("CartoonActivity onCreate");
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		rootView = getLayoutInflater().inflate(R.layout.cartoon, null);
		this.setContentView(rootView);

		startTimeMillis = System.currentTimeMillis();

		// Each new editor starts with an empty undo history; -1 means there is no entry yet.
		AvatarConfig.historyIndex = -1;
		AvatarConfig.history.clear();
		// 获取传值文件
		gender = this.getIntent().getStringExtra("sex");
		// Anything other than "male", including a missing extra, selects style 1.
		styleMode = "male".equals(gender) ? 0 : 1;
		layout = (RelativeLayout) findViewById(R.id.jingxi1);

		// The overlay is shown only on the first launch. Because the app is marked as launched
		// right after this check, later launches hide it.
		boolean firstLaunch = BitmapUtil
				.isFirstLaunch(this);
		if (firstLaunch) {
			layout.setBackgroundColor(Color.BLACK);
			// Black at 70% alpha dims the screen behind the overlay.
			layout.setAlpha(0.7f);
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.INVISIBLE);
		}
		
		BitmapUtil.markNotFirstLaunch(this);

		initLayoutSizes();

		prepareCacheImage();

		initViews();

		initCursor();
		
		initTabs();

		/** 标签标题颜色 */
		setupTabColors();

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		CartoonPagerAdapter pagerAdapter = new CartoonPagerAdapter(this, fmManager);

		viewPager.setAdapter(pagerAdapter);
		// 对ViewPager页面的事件监听
		viewPager.setOnPageChangeListener(pageChangeListener);

		loadPartData();

		qqApi = com.tencent.connect.b.r.a("YOUR_QQ_APP_ID",
				this.getApplicationContext());
		tauthApi = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);

		webView = (WebView) findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		// 设置不显示滚动条
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new CartoonWebViewClient(this));
		// Exposes this activity to page scripts under the name "headEdit"; in the other direction,
		// stepPart calls into the page with javascript: URLs.
		webView.addJavascriptInterface(this, "headEdit");

		webView.loadUrl("file:///android_asset/headEdit.html");
		webView.reload();
	}

	// Opens the OnekeyShare dialog with the app's title, text and site strings. When captured is
	// true, the image is a freshly watermarked square capture of the WebView; otherwise it is the
	// file at MainActivity.sharePath. silent is passed straight through, and platform is set only
	// when it is not null.
	void captureAndShare(boolean silent, String platform, boolean captured) {
		OnekeyShare oks = new OnekeyShare(2, 4);
		oks.setNotification(R.drawable.icon, getString(R.string.app_name));
		oks.setTitle(getString(R.string.evenote_title));
		oks.setTitleUrl(getString(R.string.site_url));

		oks.setText(getString(R.string.share_content));
		
		if (captured == true) {
			oks.setBitmapToShare(BitmapUtil.addWatermark(this,
					BitmapUtil.captureSquare(webView)));
		} else {
			oks.setImagePath(MainActivity.sharePath);
		}
		
		oks.setUrl(getString(R.string.site_url));
		oks.setComment(getString(R.string.share));
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(getString(R.string.site_url));
		
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		Bitmap enableLogo1 = BitmapFactory.decodeResource(
				this.getResources(),
				R.drawable.qq_head);
		// Adds two extra entries at positions 0 and 3, for the QQ avatar and the contact avatar,
		// each with its own click listener.
		oks.setCustomerLogo(0, enableLogo1, "QQ头像",
				new CartoonQQAvatarClickListener(this));

		Bitmap enableLogo2 = BitmapFactory.decodeResource(
				this.getResources(),
				R.drawable.contact);
		oks.setCustomerLogo(3, enableLogo2, "通讯录头像",
				new ChooseContactClickListener(this));
		// rootView is used as the edit page background.
		oks.setEditPageBackground(rootView);
		oks.show(this);
	}


}
