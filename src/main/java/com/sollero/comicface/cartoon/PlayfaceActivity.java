/*
 * Face-editing screen in which a three-page ViewPager of option panels sits over a photoGroup
 * view. The drawing cache of photoGroup is captured for saving and sharing. saveViewAsImage writes
 * a watermarked PNG and asks the media scanner to index it. cacheWatermarkedView puts a
 * watermarked snapshot into AppState.snapshot for shareToPlatform. saveAndShare first ensures a QQ
 * login, then saves into a Cache subfolder and passes the file to setAvatar. Click, touch and
 * gesture handling live in separate listener classes that receive this activity, and
 * onActivityResult loads a picked image into the first cover.
 */
package com.sollero.comicface.cartoon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PlayfaceActivity extends Activity{



	private ViewPager viewPager; 
	private View layout1View;	//大框01
	private View layout2View;  //大框02
	private View layout3View;  //大框03
	ImageView coverImage;
	ImageView firstCoverImage;
	List<View> pages;
	int pageLimit = 3;
	/**
	 * An instance field initialised to true, so the guide overlay is shown on every onCreate of a
	 * new instance, not only on the app's first launch.
	 */
	boolean firstLaunch = true;
	ImageView microphoneButton;
	/**
	 * Boxed copy of coverResIds, filled in onCreate; coverImage starts with its first entry.
	 */
	ArrayList<Integer> coverIds=new ArrayList<Integer>();
	/**
	 * True between onStop and the next onStart, false while the activity is visible.
	 */
	private boolean paused;
	private com.tencent.tauth.c tencentAuth;
	/**
	 * Static so the static checkLogin can read it; it stays null until an instance's onCreate
	 * runs, and each new onCreate replaces it.
	 */
	public static com.tencent.connect.b.r tencentApi;
	View photoGroup;
	ImageView loaderImage;
	ImageView locationButton;
	ImageView timeButton;
	ImageView okButton;
	GestureDetector gestureDetector;
	private Button backIndexButton;
	private Button shareButton;
	private Button saveButton;
	int[] coverResIds = new int[]{
	R.drawable.wan_1,
	R.drawable.wan_2,
	R.drawable.wan_3,
	R.drawable.wan_4,
	R.drawable.wan_5,
	R.drawable.wan_6,
	R.drawable.wan_7
	
	};
	Boolean tapped = false;

	
	private static final String TAG = PlayfaceActivity.class.getSimpleName();
	private void initViewPager(){
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		layout1View=findViewById(R.layout.layout1);
		layout2View=findViewById(R.layout.layout2);
		layout3View=findViewById(R.layout.layout3);

        LayoutInflater inflater = this.getLayoutInflater();
        inflater = LayoutInflater.from(this);
        
		// Inflated with a null root so each page is unattached and the pager adapter can add it to
		// the ViewPager itself.
		layout1View=inflater.inflate(R.layout.layout1, null);
		layout2View=inflater.inflate(R.layout.layout2, null);
		layout3View=inflater.inflate(R.layout.layout3, null);


		//create a list to store the 3 pages
		pages=new ArrayList();

		//add layout1 to pages
		pages.add(layout1View);
		//add layout2 to pages
		pages.add(layout2View);
		//add layout3 to pages
		pages.add(layout3View);

		//create the pager adapter
		PagerAdapter pagerAdapter = new PlayfacePagerAdapter(this);
		//set the adapter to viewpager
		viewPager.setAdapter(pagerAdapter);

		pagerAdapter.notifyDataSetChanged();
        
	}
	/**
	 * tencentApi must already be set by onCreate; ShareResultListener receives the file path
	 * alongside the URI handed to the avatar helper.
	 */
	final void setAvatar(Uri uri, final String path){
		com.tencent.connect.avatar.e avatar = new com.tencent.connect.avatar.e(this, tencentApi.a());
		avatar.a(PlayfaceActivity.this, uri, new ShareResultListener(this, path), R.anim.zoomout);
	}
	/**
	 * When storage is not mounted this only shows a toast and writes nothing. Returns true once the
	 * file is written.
	 */
	boolean saveViewAsImage(View photoViewGroup, String path, String filename, boolean toastFlag ) {
    	
    	String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(PlayfaceActivity.this, "SD卡无法访问", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The drawing cache is available only while enabled, so its width, height and the
			// bitmap copy are all taken before it is disabled again.
			photoViewGroup.setDrawingCacheEnabled(true);
			int width = photoViewGroup.getDrawingCache().getWidth();
			int height = photoViewGroup.getDrawingCache().getHeight();
			System.out.println("  i = " + width + " j = " + height);
			Bitmap bitmap = Bitmap.createBitmap(
					photoViewGroup.getDrawingCache(), 0, 0, width, height, null, false);
			photoViewGroup.setDrawingCacheEnabled(false);
			
			if (bitmap == null) {
				Toast.makeText(PlayfaceActivity.this, "view为空",
						Toast.LENGTH_SHORT).show();
			}
			
			Resources rs = getResources();	
			 
	     	Bitmap logo = BitmapFactory.decodeResource(rs, R.drawable.water_logo);
	     	// The same overlay arguments (5, 3) are used in cacheWatermarkedView, so saved and
	     	// shared images carry the logo in the same place.
	     	bitmap = BitmapUtil.overlayBitmap(bitmap, logo, 5, 3);
			try {
				File targetDir = new File(path);
				if (!targetDir.exists()) {//如果文件夹不存在，自动创建文件夹
					System.out.println("目录不存在并创建");
					targetDir.mkdirs();
					Log.d("MagicMirror", "Make dir success: "+ path);
				}
				// The file path is built as path + "/" + filename; from saveAndShare that is
				// <storage>/<tag>/Cache/<tag><millis>.png.
				File imageFile = new File(path + "/" + filename);
				imageFile.createNewFile();
				try (FileOutputStream fos = new FileOutputStream(imageFile)) {
					// PNG is lossless, so the quality value 50 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
					fos.flush();
				}
				//通知媒体库扫描新文件
		    	Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
		        intent.setData(Uri.fromFile(new File(path+"/" + filename)));  
		    	this.sendBroadcast(intent); 
		    	
				if(toastFlag){
					SoundPlayer.getInstance(this).play("save_succeed");
			        Toast.makeText(PlayfaceActivity.this,"图片已保存至" +imageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
				}
				// Reached only after compress, flush and the broadcast all returned; any exception
				// falls to the catches below and the method returns false.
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
     * Each of the three option views gets its own listener class, and all three share the same
     * optionID.
     */
    void bindClickListeners(ImageView option1, ImageView option2, ImageView option3, final int optionID ){
    	option1.setOnClickListener(new PlayfaceFirstOptionClickListener(this,optionID));
    	option2.setOnClickListener(new PlayfaceSecondOptionClickListener(this,optionID));
    	option3.setOnClickListener(new PlayfaceThirdOptionClickListener(this,optionID));
    }
    
    /**
     * With activityStatus true, a fresh watermarked snapshot of photoGroup is shared. With it
     * false, the home screen's cached picture is shared through MainActivity.sharePath, which is
     * null if that picture could not be written.
     */
    final void shareToPlatform(boolean silent, String platforms, boolean activityStatus) {
    	OnekeyShare oks = new OnekeyShare(2, 4);
    	// 分享时Notification的图标和文字
    	oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
    	String title = getString(R.string.evenote_title);

    	oks.setTitle(title);
    	oks.setTitleUrl(getString(R.string.site_url));
    	// text是分享文本
    	oks.setText(getString(R.string.share_content));
    	//设置要分享的图片
    	if(activityStatus){
    		cacheWatermarkedView(photoGroup);
    		// If the drawing cache was null, cacheWatermarkedView wrote nothing, so this is
    		// whatever snapshot AppState held before.
    		Bitmap bmpToShare = AppState.snapshot;
    		oks.setBitmapToShare(bmpToShare);
    	}else{
    		oks.setImagePath(MainActivity.sharePath);
    	}
    	oks.setUrl(getString(R.string.site_url));
    	oks.setComment(getString(R.string.share));
    	oks.setSite(getString(R.string.app_name));
    	oks.setSiteUrl(getString(R.string.site_url));
    	oks.setSilent(silent);
    	if (platforms != null) {
    		oks.setPlatform(platforms);
    	}

		oks.setDialogMode(); //令编辑页面显示为dialog模式
		oks.disableSSOWhenAuthorize();

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		// Two custom entries are added, with first arguments 0 and 3, and their listeners handle
		// the QQ avatar and contact picture actions.
		oks.setCustomerLogo(0,
				BitmapFactory.decodeResource(getResources(), R.drawable.qq_head),
				"QQ头像",
				new PlayfaceQQAvatarClickListener(this));
		oks.setCustomerLogo(3,
				BitmapFactory.decodeResource(getResources(), R.drawable.contact),
				"通讯录头像",
				new ContactChooserClickListener(this));
		oks.setEditPageBackground(coverImage);
		oks.show(this);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.playface);
		microphoneButton = (ImageView) findViewById(R.id.microphone);
	     for(int x=0;x<coverResIds.length;x++){
		    	coverIds.add(coverResIds[x]);
		}
	     
        RelativeLayout guide = (RelativeLayout) findViewById(R.id.daorutishi);

		if (firstLaunch) {
			guide.setBackgroundColor(Color.BLACK);
			// Alpha 0.70 over black dims the screen behind the guide; View.setAlpha needs API 11,
			// which is why NewApi is suppressed.
			guide.setAlpha((float)0.70);
			guide.setVisibility(View.VISIBLE);
			firstLaunch = false;
		}

        //初始化QQ接口
		tencentApi = com.tencent.connect.b.r.a("YOUR_QQ_APP_ID", getApplicationContext());
	    tencentAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);
	   

		photoGroup = findViewById(R.id.photoGroup);
		backIndexButton = (Button) findViewById(R.id.btnBackIndex);
		saveButton = (Button) findViewById(R.id.btnSave);
		shareButton = (Button) findViewById(R.id.btnShare);
		timeButton = (ImageView) findViewById(R.id.time);
		locationButton = (ImageView) findViewById(R.id.location);
		okButton = (ImageView) findViewById(R.id.ok);

		PlayfaceButtonClickListener buttonClickListener = new PlayfaceButtonClickListener(PlayfaceActivity.this);
		backIndexButton.setOnClickListener(buttonClickListener);
		saveButton.setOnClickListener(buttonClickListener);
		shareButton.setOnClickListener(buttonClickListener);
		timeButton.setOnClickListener(buttonClickListener);
		locationButton.setOnClickListener(buttonClickListener);
		okButton.setOnClickListener(buttonClickListener);
		
     	firstCoverImage = (ImageView) findViewById(R.id.cover0);
     	coverImage = (ImageView) findViewById(R.id.cover);
		// coverIds was filled above, so index 0 is wan_1.
		coverImage.setBackgroundResource(coverIds.get(0));
		initViewPager();
		
		loaderImage = (ImageView) findViewById(R.id.loaderassets);
		
		loaderImage.setVisibility(View.VISIBLE);
		// The click listener receives the guide layout together with this activity.
		loaderImage.setOnClickListener(new PlayfaceClickListener(PlayfaceActivity.this,guide));
	    
	    //获取当前屏幕的密度比例
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    float scale = dm.density;

        // Converts 40 dp to pixels with rounding: at density 2.0, 40*2+0.5 = 80.5, which truncates
        // to 80.
        int statusbarHeight = (int)(40*scale+0.5f);
		
        // A GestureDetector reacts only to events that some touch handler passes to it.
        gestureDetector = new GestureDetector(new PlayfaceGestureListener(PlayfaceActivity.this));

		microphoneButton.setOnTouchListener(new PlayfaceDragTouchListener(PlayfaceActivity.this));
	}

	/**
	 * Returns true only when tencentApi exists, tencentApi.b() is true and tencentApi.a().d() is
	 * non-null. A null tencentApi gives false with no toast, while any other failed check also
	 * shows a toast.
	 */
	public static boolean checkLogin(Context context) {
		boolean result = false;

		if (tencentApi != null) {
			if (!tencentApi.b() || tencentApi.a().d() == null) {
				result = false;
			} else {
				result = true;
			}

			if (!result) {
				Toast.makeText(context, "login and get openId first, please!",
						Toast.LENGTH_SHORT).show();
			}
		}

		return result;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only resultCode 2 is handled, whatever the requestCode; its "path" extra is decoded
		// downsampled into firstCoverImage, which then gets an ImageTouchListener.
		if (resultCode == 2) {
			String imagePath = data.getStringExtra("path");
			Bitmap bmp = BitmapUtil.decodeSampled(new File(imagePath));
			Log.e("---------",imagePath);
			firstCoverImage.setImageBitmap(bmp);
			firstCoverImage.setOnTouchListener(new ImageTouchListener(firstCoverImage));
		}
	}
	/**
	 * Crops a square whose side equals the cache height, centred horizontally. For a 720x480
	 * cache, x = (720-480)/2 = 120, giving a 480x480 square. The view must be at least as wide as
	 * it is tall, because a negative x makes createBitmap throw.
	 */
	byte[] captureSquarePng(View view) {
    	// 允许当前窗口保存缓存信息
    	view.setDrawingCacheEnabled(true);
    	
    	//正方形模式
        int w = view.getDrawingCache().getWidth();
        int h = view.getDrawingCache().getHeight();
        int y = 0;
    	Bitmap temp = Bitmap.createBitmap(view.getDrawingCache(), (w-h)/2, y, h, h, null, false);

        // 清除view的缓存信息
        view.setDrawingCacheEnabled(false);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        temp.compress(Bitmap.CompressFormat.PNG, 100, baos); // png: lossless, zero compress
        
        return baos.toByteArray();
    }

    final void saveAndShare(){
    	// tencentApi is dereferenced without a null check, so this requires onCreate to have run
    	// first.
    	if (!tencentApi.b()) {
			// When not logged in, this call only starts authorisation with scope "all"; nothing is
			// saved until a later call.
			PlayfaceLoginListener listener = new PlayfaceLoginListener(this);
			
			//QQ登录授权
			tencentAuth.a(this, "all", listener);
    	} else {
    		if (checkLogin(this)) {
				// The millisecond timestamp keeps successive saves from overwriting each other;
				// the toast is off because setAvatar continues the flow.
				String parent = Environment.getExternalStorageDirectory().toString() + "/"+ AppState.tag +"/Cache";
				long timestamp = System.currentTimeMillis();
				String fileName = AppState.tag + timestamp + ".png";
        		// setAvatar is called only when the save wrote the file.
				if (saveViewAsImage(photoGroup, parent, fileName, false)) {
        			setAvatar(Uri.fromFile(new File(parent + "/" + fileName)), parent + "/" + fileName);
				}
			}
    	}
    }

	/**
	 * AppState.snapshot is written only when a drawing cache could be built; otherwise the
	 * previous snapshot is left in place.
	 */
	final void cacheWatermarkedView(View view) {
    	view.setDrawingCacheEnabled(true);
    	if (view.getDrawingCache() != null) {
    		int width = view.getDrawingCache().getWidth();
        	int height = view.getDrawingCache().getHeight();
        	Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, height, null, false);

        	Resources rs = getResources();	
 	     	Bitmap logo = BitmapFactory.decodeResource(rs, R.drawable.water_logo);
        	AppState.snapshot = BitmapUtil.overlayBitmap(bitmap, logo, 5, 3);
        	
        	view.setDrawingCacheEnabled(false);
    	} 	
    }

	@Override
	public void onStart() {
		super.onStart();
		paused = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		paused = true;
	}
}
