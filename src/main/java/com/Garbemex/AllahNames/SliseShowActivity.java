/*
 * Plays a bundled audio recitation while stepping through the names, showing each name's text and
 * picture when playback reaches that entry's timing value, over changing backgrounds with
 * animations. onCreate loads settings, the name list for the stored language, and bitmaps from a
 * folder in the app's external files directory, then wires the top bar so its play button calls
 * AudioWorking. AudioWorking runs a small string-based state machine for start, pause and resume,
 * holding a screen wake lock while audio plays. It starts playbackPoller, which reposts itself on
 * mHandler every thread_Delay milliseconds while the player plays and advances counter. counter
 * indexes the name list and the bitmap list alike, so the two must stay aligned entry for entry.
 */
package com.Garbemex.AllahNames;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilatia.database.Local_Names;
import com.prilatia.objects.BookIndex;
import com.prilatia.objects.Names;
import com.prilatia.objects.UiTopbarBar;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class SliseShowActivity extends Activity {
	private TextView runningtime;
	private TextView totaltime;
	private File[] big_images;
	private MediaPlayer player;
	private ImageView slide_show_img;
	private AssetFileDescriptor afd;
	private Handler mHandler;
	PowerManager.WakeLock wl;
	private Button Btn_Play;
	private BookIndex play_time;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
	private ArrayList<Bitmap> images;
	private TextView explanation_here,translation_text;
	private View  topmaincontainer;
    private UiTopbarBar topactionbar;
    /**
     * playingstate and restart form one state: "notplaying"/"restart" before the first play or
     * after completion, "pausestate"/"thuss" while playing, and "gotoelse"/"thuss" while paused.
     */
    private String playingstate = "notplaying";
	private String restart = "restart";
	Local_Names local_db;
	ArrayList<Names> allah_names_Array;
	/**
	 * thread_Delay is the poll interval in milliseconds given to postDelayed and also the time
	 * base of the animations. It starts at 7 and later becomes the gap between two entries' timing
	 * values.
	 */
	private int thread_Delay = 7,language_offset=0;
	/**
	 * Shared index into allah_names_Array and images; reset to 0 on each fresh start.
	 */
	private int counter =0;
	private View background_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.sliseshowscreen);
		
		datamanager=new SettingDataManger(this);
		appsetting=datamanager.getAppSetting();
		
		if(appsetting.getLanguage_id()==1){
			language_offset=0;
		}
		else if(appsetting.getLanguage_id()==2){
			language_offset=99;
		}
		else{
			language_offset=198;
		}
		
		explanation_here=(TextView)findViewById(R.id.explanation_here);
		translation_text=(TextView)findViewById(R.id.translation_text);
		explanation_here.setTextSize(appsetting.getArabicFont());
		translation_text.setTextSize(appsetting.getArabicFont());

		// Order matters: DatabaseController runs before ObjectsDeclaraions, which reads the names,
		// and getAllimages_fromSD must fill big_images before the bg1 lookup below.
		DatabaseController();
		ObjectsDeclaraions();
		topbarOBJects();
		big_images=getAllimages_fromSD();
		manage_topbarUI();
      
		background_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				// A tap toggles the top bar after 300 ms. This replaces the shared mHandler that
				// playbackPoller reposts on, but callbacks already queued on the old handler
				// still run.
				mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
		    		@Override
		    		public void run() {
		    			
		    				topactionbar.showHideTopbar();
		    			
		    		} 
		    	}, 300);
			}
		});
		background_img.setBackgroundDrawable(single_image_return_back("bg1"));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		
		// Playback is stopped, its wake lock let go and the bitmap list dropped before the
		// activity leaves.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
				wl.release();
			}
		}
		if(images!=null && !images.isEmpty()){
			images.clear();
			images=null;
		}
		super.onBackPressed();
	}
	
private void manage_topbarUI() {
		
		topmaincontainer=findViewById(R.id.action_bar);
    	topactionbar=new UiTopbarBar(topmaincontainer);
    	
    	// The top bar's play button is the only caller of AudioWorking, so every start, pause and
    	// resume comes through here.
    	topactionbar.setOnUiTopbarButtonClicklistener(new UiTopbarBar.OnUitopbarButtonClicklistener() {
			
			@Override
			public void onPlayClick() {
				AudioWorking();
				
			}
		});
		
	

	}

	/**
	 * Grows the view vertically from zero to full height over 500 ms, pivoting on its top edge;
	 * MenuUpAnim below is the reverse.
	 */
	public ScaleAnimation MenuDownAnim(View view) {

		final ScaleAnimation MenuDownAnim = new ScaleAnimation(1.0f, 1.0f,
				0.0f, 1.0f);
		MenuDownAnim.setDuration(500);
		return MenuDownAnim;
	}

	public ScaleAnimation MenuUpAnim() {

		final ScaleAnimation MenuUpAnim = new ScaleAnimation(1.0f, 1.0f, 1.0f,
				0.0f);
		MenuUpAnim.setDuration(500);
		return MenuUpAnim;
	}
	@SuppressWarnings("deprecation")
	private Drawable single_image_return_back(String id) {
	Bitmap bitmp = null;
		
	
	    for (int i = 0; i < big_images.length; i++) {
	    	
	    	if (big_images[i].getName().equalsIgnoreCase(id+".jpg")) {
	    	
	    		bitmp = BitmapFactory.decodeFile(big_images[i]
	    				.getAbsolutePath());
	    		break;
			} 
			
		}
		Drawable drawable = new BitmapDrawable(getResources(), bitmp);
		
	    return drawable;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen closed while audio plays, as on rotation, stops it and lets its wake lock go.
		// The player is stopped, not released, because a polling callback queued on an earlier
		// mHandler may still ask it whether it plays.
		if (player.isPlaying()) {
			player.stop();
			wl.release();
		}
	}
	
	/**
	 * createDatabase failures become an Error that ends the activity, while open failures are
	 * rethrown as they are.
	 */
	public void DatabaseController(){

		local_db=new Local_Names(this);
    	
    	try {
    		local_db.createDatabase();
    	} catch (IOException e) {
    		throw new Error("Unable to create database");
    	}
    	
    	try {
    		local_db.openDatabase();
    	}catch(SQLException sqle){
    		throw sqle;
    	}
	}
	
	
	/**
	 * Needs DatabaseController to have run first so the database exists; it closes that connection
	 * and reads the names for the stored language through a new instance.
	 */
	public void ObjectsDeclaraions()
	{
		local_db.closeDataBase();
		local_db=new Local_Names(this);
    	allah_names_Array=local_db.getLanguageNames(appsetting.getLanguage_id());
		slide_show_img=(ImageView)findViewById(R.id.slide_show_img);	
		player = new MediaPlayer();
		mHandler = new Handler();
		Btn_Play=(Button)findViewById(R.id.btn_bookmark);
		background_img=findViewById(R.id.background_img);
	}
	
	/**
	 * Button presses cycle the states. From "notplaying"/"restart" the first branch loads and
	 * starts the audio. While it plays, the first test fails, so "pausestate" takes the pause
	 * branch and sets "gotoelse". Paused with restart "thuss", neither test holds, so the last
	 * branch resumes. Completion sets "restart" and "notplaying", so the next press starts from
	 * the top again.
	 */
	private void AudioWorking() {
		try {
			if ((!player.isPlaying())
					&& restart.equalsIgnoreCase("restart")) {
				if (playingstate.equalsIgnoreCase("notplaying")
						&& restart.equalsIgnoreCase("restart")) {
					// The mp3 is read from the app's assets, so its offset and length within the
					// package are passed along; the descriptor is closed once the player has taken
					// it.
					afd = getAssets().openFd("asmaulhusna_audio.mp3");
					player.setDataSource(
							afd.getFileDescriptor(), afd.getStartOffset(),
							afd.getLength());
					afd.close();
					Btn_Play
							.setBackgroundResource(R.drawable.pause_btn);
					player.prepare();
					player.start();
					// Counter and delay go back to their start values so the poller begins at the
					// first entry with a short first wait.
					counter = 0;
					thread_Delay = 7;
					setting_text_Views_and_images();
					playingstate = "pausestate";
					restart = "thuss";
					// Starts the polling chain; the player is already started, so the first
					// isPlaying check passes.
					playbackPoller.run();
					wl = ((PowerManager) getSystemService(POWER_SERVICE))
							.newWakeLock(
									PowerManager.SCREEN_DIM_WAKE_LOCK,
									"My Tag");
					wl.acquire();
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {
							player.stop();
							player.reset();

							restart = "restart";
							playingstate = "notplaying";
							Btn_Play
									.setBackgroundResource(R.drawable.play_btn);
							// -1 is stored as the highlight position once playback finishes.
							appsetting.setHigh_light_position(-1);
							datamanager.storeAppSetting(appsetting);
							wl.release();
						}
					});
				}
			} else if (playingstate.equalsIgnoreCase("pausestate")) {
				if (player.isPlaying() && player != null) {
					player.pause();
					// The player has just paused, so this call posts nothing and the polling chain
					// ends until resume.
					playbackPoller.run();
					restart = "thuss";
					playingstate = "gotoelse";
					wl.release();
					Btn_Play
							.setBackgroundResource(R.drawable.play_btn);
				}
			} else {
				// Resumes from the paused position; counter is left as it was, so the slides
				// continue from where they stopped.
				player.start();
				playingstate = "pausestate";
				playbackPoller.run();
				Btn_Play
						.setBackgroundResource(R.drawable.pause_btn);
				setting_text_Views_and_images();
				setting_text_Views_and_images();
				wl = ((PowerManager) getSystemService(POWER_SERVICE))
						.newWakeLock(
								PowerManager.SCREEN_DIM_WAKE_LOCK,
								"My Tag");
				wl.acquire();
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						player.stop();
						player.reset();
						wl.release();
						restart = "restart";
						playingstate = "notplaying";
						Btn_Play
								.setBackgroundResource(R.drawable.play_btn);
						playbackPoller.run();
					}
				});
				playbackPoller.run();
			}
		} catch (IOException e) {
			Toast.makeText(this,
					"file not found try Again", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * While the player plays, this queues the slide update on the UI thread and posts itself again
	 * after thread_Delay ms. Once the player stops or pauses, the next run posts nothing and the
	 * chain ends.
	 */
	private Runnable playbackPoller = new Runnable() {
		public void run() {
			if (player.isPlaying()) {
				
				
				final Runnable updater = new Runnable() {
					public void run() {
						
		                	// Entries before the last wait for their own timing value; the last
		                	// entry has no following timing to measure a gap against.
		                	if(counter+1<allah_names_Array.size())
		                	{
		                	
		                	if(player.getCurrentPosition()>=allah_names_Array.get(counter).getTiming_info())
		                	{
		                		
		                		setting_text_Views_and_images();
		                	
		                	// For example, timing values 12000 and 13500 give a 1500 ms wait
		                	// before the next check, and also make the background animations last
		                	// in step with that entry.
		                	thread_Delay=allah_names_Array.get(counter+1).getTiming_info() - allah_names_Array.get(counter).getTiming_info();
		                	
		                	// counter moves to the next entry only after the current one is shown
		                	// and the wait to the next is set, so each check compares against the
		                	// entry not yet reached.
		                	counter++;
		                	
		                	background_Images_working();
		                	}
		                	
		                	}
		                	else
		                	{
		                		// On the last entry, it is shown once playback passes this fixed
		                		// position; counter is never advanced past it here.
		                		if(player.getCurrentPosition()>=159205)
		                		{
		                			if(counter<allah_names_Array.size())
		                			{
		                				setting_text_Views_and_images();
		                			}
		                		}
		                	}
		            
					}
				};
				runOnUiThread(updater);
				mHandler.postDelayed(this, thread_Delay);

			}
		}
	};
	
	/**
	 * Shows the entry at counter. images must hold at least counter+1 bitmaps, or the get fails.
	 */
	private void setting_text_Views_and_images() {
		
		explanation_here.setText(allah_names_Array.get(counter).getEnglish_Name());
		translation_text.setText(allah_names_Array.get(counter).getTranslation());
		slide_show_img.setImageBitmap(images.get(counter));
		
	}
	
	private void background_Images_working()
	{
		
		// The background is picked from fixed counter bands. Values above 99 match no branch, so
		// the previous background stays.
		if((counter>=0 && counter<7) || (counter>50 && counter<=55))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg1"));
			good_zoom_in_out(thread_Delay);
		}
		else if((counter>=7 && counter<12) || (counter>55 && counter<=61))
		{
			background_img.setBackgroundDrawable(single_image_return_back("bg2"));
			good_zoom_in_out(thread_Delay);
		}
		else if((counter>=12 && counter<=16) || (counter>61 && counter<=66))
		{
			background_img.setBackgroundDrawable(single_image_return_back("bg3"));
			fade_in_out(thread_Delay);
		}
		else if((counter>16 && counter<=22) || (counter>66 && counter<=72))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg4"));
			right_left_animation(thread_Delay);
		}
		else if((counter>22 && counter<=28) || (counter>72 && counter<=77))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg5"));
			fade_in_out(thread_Delay);
		}
		else if((counter>28 && counter<=33) || (counter>77 && counter<=83))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg6"));
		}
	
		else if((counter>33 && counter<=39) || (counter>83 && counter<=88))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg7"));
	       good_zoom_in_out(thread_Delay);
		}
		else if((counter>39 && counter<=44) || (counter>88 && counter<=94))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg8"));
			good_zoom_in_out(thread_Delay);
		}
		else if((counter>44 && counter<=50) || (counter>94 && counter<=99))
		{
			
			background_img.setBackgroundDrawable(single_image_return_back("bg9"));
			good_zoom_in_out(thread_Delay);
		}
	}
	
	/**
	 * Decodes the sorted files into images and returns the full sorted array, which
	 * single_image_return_back then searches by name.
	 */
	private File[] getAllimages_fromSD() {
		
		images=new ArrayList<Bitmap>();

		/** Get the all image files from the given directory */
		File file = new File(getExternalFilesDir(null),
				"/.AllahNamesFinal/");

		File[] imageList = file.listFiles();
		
		// Sorting by path makes file order match counter order, so images.get(i) belongs to name
		// entry i.
		Arrays.sort(imageList);
		
		for(int i = 0 ; i<imageList.length;i++)
		{
			// Only the first 100 files are decoded; later ones, such as the backgrounds, stay in
			// the returned array for lookup by name.
			if(i<100)
			{
			Bitmap b=BitmapFactory.decodeFile(imageList[i].getAbsolutePath());
			images.add(b);
			}
		
		}
		return imageList;
	}
	
	/**
	 * Same folder listing as getAllimages_fromSD, but unsorted and with no bitmaps decoded.
	 */
	private File[] getAllimgspath() {

		/** Get the all image files from the given directory */
		File file = new File(getExternalFilesDir(null),
				"/.AllahNamesFinal/");

		File[] imageList = file.listFiles();
		
		return imageList;
	}
	
	private void topbarOBJects()
	{
		runningtime=(TextView)findViewById(R.id.runningtime);
		totaltime=(TextView)findViewById(R.id.totaltime);
		play_time=new BookIndex();
		
		// Seconds under 10 get a leading zero, so 3 minutes 5 seconds shows as "3:05|", while 3
		// minutes 15 seconds shows as "3:15|".
		if(play_time.getSeconds()<10)
		{
			runningtime.setText(String.format("%d:0%d|", 
				    play_time.getMinutes(),
				    play_time.getSeconds()
				));
		}
		else
		{
			runningtime.setText(String.format("%d:%d|", 
				    play_time.getMinutes(),
				    play_time.getSeconds()
				));
		}
		
		if(play_time.getTotalseconds()<10)
		{
			totaltime.setText(String.format("%d:0%d", 
				    play_time.getTotalminutes(),
				    play_time.getTotalseconds()
				));
		}
		else
		{
			
			totaltime.setText(String.format("%d:%d", 
				    play_time.getTotalminutes(),
				    play_time.getTotalseconds()
				));
		}
	}
	
	/** Clock wise animation 1  */
	
	public void clockwise()
	{Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myanimation);
	slide_show_img.startAnimation(animation1);}
	
	/** Zoom inout animation 2  */
	
	public void zoom()
	{Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
     	slide_show_img.startAnimation(animation1);}
	
	/** Blinking single item in the screen  */
	
	public void blink()
	{Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
	slide_show_img.startAnimation(animation1);}
	
	/** translate animation  */
	public void rotation_animation(int thread_Delay)
	{
		AnimationSet animationSet = new AnimationSet(true);
		// Moves the image from absolute offset (200, 200) to (600, 600) over half of thread_Delay
		// and keeps it at the end point.
		TranslateAnimation translate=new TranslateAnimation(Animation.ABSOLUTE,200.0f, Animation.ABSOLUTE, 600.0f,  
                Animation.ABSOLUTE, 200.0f, Animation.ABSOLUTE,600.0f);  
          
        translate.setDuration(thread_Delay/2);  
        translate.setFillAfter(true);  
        animationSet.addAnimation(translate);
		slide_show_img.startAnimation(animationSet);
		
	}
	
	
	/** Custom method for animation  */
	
	public void left_to_right_custom(int thread_Delay)
	{
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(thread_Delay);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);
		slide_show_img.startAnimation(animation);
	}
	public void right_to_left_custom(int thread_Delay)
	{
		Animation animationB = new AlphaAnimation(1.0f, 0.0f);
		animationB.setDuration(thread_Delay);
		animationB.setInterpolator(new LinearInterpolator());
		animationB.setFillAfter(true);

		slide_show_img.startAnimation(animationB);
	}
	
	public void slide()
	{Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
	slide_show_img.startAnimation(animation1);}
	
	
	
	/** Rotates the image by 90 degrees programmatically */
	
	public void programmaticaly_rotation_animation(int thread_Delay)
	{
		// Turns the image from 0 to 90 degrees about its top-left corner; the anticipate
		// interpolator first swings slightly backward before turning forward.
		RotateAnimation rotateAnimation=new RotateAnimation(0F, 90F);
		rotateAnimation.setDuration(thread_Delay);
		rotateAnimation.setInterpolator(new AnticipateInterpolator());
		slide_show_img.startAnimation(rotateAnimation);
	}
	
	public void blinking_items(int thread_Delay)
	{
		// Fades in over thread_Delay after a 20 ms offset, then reverses without end, so the image
		// keeps pulsing until another animation replaces it.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(thread_Delay);
		animation.setStartOffset(20);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		slide_show_img.startAnimation(animation);
	}
	
	public void fade_in_out(int thread_Delay)
	{
		// With thread_Delay 1500, the image fades in from 0 to 750 ms and fades out from 1500 to
		// 2250 ms. The fade-out therefore ends after the next poll, and the next background change
		// may cut it short.
		Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setDuration(thread_Delay/2);
		
		
		Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setStartOffset(thread_Delay);
		fadeOutAnimation.setDuration(thread_Delay/2);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeInAnimation);
		animation.addAnimation(fadeOutAnimation);
		slide_show_img.setAnimation(animation);
		
	}
	
	public void zoomin_out(int thread_Delay)
	{
		final AnimationSet animSet = new AnimationSet(false);
		final ScaleAnimation zoom = new ScaleAnimation(0f, 0.0f, 1.0f, 1f);
		animSet.setDuration(thread_Delay);
		animSet.addAnimation(zoom);
		animSet.start();
		slide_show_img.startAnimation(animSet);
	}
	
	public void good_zoom_in_out(int thread_Delay)
	{
		// Scales to 1.2 times its size about the centre over half of thread_Delay, then scales
		// back starting at thread_Delay. The set shares one linear interpolator across both steps.
		ScaleAnimation grow = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setDuration(thread_Delay/2);
		
		ScaleAnimation shrink = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		shrink.setDuration(thread_Delay/2);
		shrink.setStartOffset(thread_Delay);

		AnimationSet growAndShrink = new AnimationSet(true);
		growAndShrink.setInterpolator(new LinearInterpolator());
		growAndShrink.addAnimation(grow);
		growAndShrink.addAnimation(shrink);
		slide_show_img.startAnimation(growAndShrink);
	}
	
	public void right_left_animation(int thread_Delay)
	{
		// Widens the image from zero to full width from its left edge over half of thread_Delay,
		// then narrows it back to zero starting at thread_Delay.
		ScaleAnimation from_left = new ScaleAnimation(0f, 1f, 1f, 1f);
		from_left.setDuration(thread_Delay/2);
		
		ScaleAnimation from_right = new ScaleAnimation(1f, 0f, 1f, 1f);
		from_right.setDuration(thread_Delay/2);
		from_right.setStartOffset(thread_Delay);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(from_left);
		animation.addAnimation(from_right);
		slide_show_img.startAnimation(animation);
	}
	
}
