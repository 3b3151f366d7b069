/*
 * Screen for hearing and recording voice clips. onCreate wires buttons and character images to
 * listener classes. Audio plays through one shared MediaPlayer, and each play method follows the
 * same steps: create the player if absent, stop it unless paused, load a source, then start it
 * with completionListener and clear paused. playSource reads source.wav and playRecording a named
 * .wav under audioDir, while playRaw uses a raw resource. startTimer ticks a RecordTimerTask every
 * second, and onDestroy releases the recorder, timer and player.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollero.comicface.R;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class RecordActivity extends Activity{
	
	
	/**
	 * Every file path is built by appending to this string, so it must end with a slash. onCreate
	 * creates the directory if it is missing.
	 */
	String audioDir="/sdcard/lianman_audio/";
	
	
	
	Button backButton;
	
	Button shareButton;

	Button  okButton;

	Button recordToggleButton;
	Button recordButton;
	
	Button record1Button;
	Button record2Button;
	
	
	
	TextView editTextView;
	EditText editInput;

	ImageView worldcupImage;
	ImageView originalImage;

	
	ImageView zhengtaiImage;
	ImageView luoliImage;
	ImageView dashuImage;

	MediaPlayer mediaPlayer;
	

	
	/**
	 * This one listener is attached to every player, including those playRaw creates.
	 */
	RecordPlaybackCompletionListener completionListener=new RecordPlaybackCompletionListener(this);
	
	
	Timer timer;

	TextView startStopView;

	TextView timeView;

	/**
	 * When true, the play methods skip stop() before loading a new source.
	 */
	Boolean paused=false;

	String currentVoice="noting";

	String sourceName="source";

	int maxSeconds=60;

	int toggleCount=0;
	
	/**
	 * 播放音频文件
	 */
	public void playSource(){
		if(mediaPlayer==null){
			mediaPlayer=new MediaPlayer();
		}
		if(!paused){
			mediaPlayer.stop();
		}
		// setDataSource is only allowed on an idle player, so the reused player is reset first.
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// If setDataSource or prepare throws, the exception is printed and nothing is started.
		try {
			mediaPlayer.setDataSource(audioDir+"source.wav");
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		}catch (IOException e) {
			e.printStackTrace();
			return;
		}  
		mediaPlayer.setOnCompletionListener(completionListener);
		paused=false;
		mediaPlayer.start();

	}
	
	/**
	 * 播放raw文件
	 */
	public void playRaw(int resid){
		if(mediaPlayer==null){
			mediaPlayer=new MediaPlayer();
		}
		if(!paused){
			mediaPlayer.stop();
		}
		try {
			// MediaPlayer.create returns an already prepared player, so no prepare() is needed. It
			// replaces the instance held in the field, which is released first.
			mediaPlayer.release();
			mediaPlayer=MediaPlayer.create(RecordActivity.this, resid);
			mediaPlayer.setOnCompletionListener(completionListener);
			paused=false;
			mediaPlayer.start();

		} catch (IllegalArgumentException e) {
			// IllegalArgumentException and IllegalStateException are printed and swallowed, so on
			// failure nothing plays and the caller gets no error.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 播放录音文件
	 */
	public void playRecording(String recorded){
		if(mediaPlayer==null){
			mediaPlayer=new MediaPlayer();
		}
		if(!paused){
			mediaPlayer.stop();
		}
		// setDataSource is only allowed on an idle player, so the reused player is reset first.
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			// recorded is a bare name; for example, "take1" reads audioDir plus take1.wav.
			mediaPlayer.setDataSource(audioDir+recorded+".wav");
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		}catch (IOException e) {
			e.printStackTrace();
			return;
		}  
		mediaPlayer.setOnCompletionListener(completionListener);
		paused=false;
		mediaPlayer.start();
	}
	
	/**
	 * Each call makes a new Timer whose task runs at once and then every 1000 ms. Only the latest
	 * Timer is kept for onDestroy to cancel.
	 */
	public void startTimer(){
        timer = new Timer();
        timer.schedule(new RecordTimerTask(this), 0,1000);
	}
	
	
	org.norletra.WavRecorder audioRecorder=null;

	
	/**
	 * Built during construction, so it posts to the thread that creates the activity.
	 */
	Handler uiHandler=new RecordTimerHandler(this);
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置屏幕朝向
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.record2);
		
		shareApi=com.tencent.connect.b.r.a("222222", getApplicationContext());
		tencentAuth=com.tencent.tauth.c.a("222222", RecordActivity.this);

	    timeView=(TextView) findViewById(R.id.time);
		
        // 创建音频文件存储目录
        File myAudioDir = new File(audioDir);
        // mkdirs also creates any missing parent directories.
        if (!myAudioDir.exists()){
            myAudioDir.mkdirs();
        }
        
        // If a library is absent, loadLibrary throws UnsatisfiedLinkError and onCreate does not
        // finish.
        System.loadLibrary("soundtouch");
        // 加载音频处理库
        System.loadLibrary("soundstretch");
        
        startStopView=(TextView) findViewById(R.id.startAndStop);
        recordToggleButton=(Button) findViewById(R.id.btnRecord);

        // Each listener holds this activity and works through its fields.
        recordToggleButton.setOnClickListener(new RecordToggleClickListener(this));
        
        recordButton=(Button) findViewById(R.id.record);
        recordButton.setOnClickListener(new RecordShowPanelClickListener(this));
        
        record1Button=(Button) findViewById(R.id.record1);
        record1Button.setOnClickListener(new RecordRetryClickListener(this));

        record2Button=(Button) findViewById(R.id.record2);
        record2Button.setOnClickListener(new RecordStopClickListener(this));
        
        okButton=(Button) findViewById(R.id.btnOk);
        
        
        editTextView=(TextView) findViewById(R.id.edit_text);
        editInput=(EditText) findViewById(R.id.editInput);

        okButton.setOnClickListener(new RecordTextCopyClickListener(this));
        
        
        backButton=(Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new RecordFinishClickListener(this));
        
        shareButton=(Button) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new RecordWechatShareClickListener(this));
        
        
        
        
        // Every character image has a click and a touch listener. The click fires only if the
        // touch listener does not consume the event.
        zhengtaiImage=(ImageView) findViewById(R.id.zhengtai);
        zhengtaiImage.setOnClickListener(new ZhengtaiClickListener(this));
        zhengtaiImage.setOnTouchListener(new ZhengtaiTouchListener(this));
        

        luoliImage=(ImageView) findViewById(R.id.luoli);
        luoliImage.setOnClickListener(new LuoliClickListener(this));
        luoliImage.setOnTouchListener(new LuoliTouchListener(this));

        dashuImage=(ImageView) findViewById(R.id.dashu);   
        dashuImage.setOnClickListener(new DashuClickListener(this));
        dashuImage.setOnTouchListener(new DashuTouchListener(this));

        worldcupImage=(ImageView) findViewById(R.id.worldcup);
        worldcupImage.setOnClickListener(new WordCupPlayClickListener(this));
        
        originalImage=(ImageView) findViewById(R.id.original);        
        originalImage.setOnClickListener(new RecordActionClickListener(this));
        
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers screens where audioRecorder was never assigned. Nulling it stops
		// a second release.
		if(audioRecorder!=null){
			audioRecorder.release();
			audioRecorder=null;
		}
		// timer stays null until startTimer runs.
		if(timer!=null){
			timer.cancel();
		}
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
	}
	
	
	/**
	 * Static, so the value from the latest onCreate is shared by every user of the class and
	 * outlives the activity.
	 */
	public static  com.tencent.connect.b.r shareApi;

	
	
	private  com.tencent.tauth.c tencentAuth;


	

	
}
