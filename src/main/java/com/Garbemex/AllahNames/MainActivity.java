/*
 * Shows a list of names read from a local database for the language id kept in the stored
 * settings, and plays a bundled audio asset while a self-reposting Runnable highlights the row
 * whose timing the playback position has passed. The shared string flags restart and playingstate,
 * together with counter and thread_Delay, carry the playback state between taps, the poller and
 * the completion listeners. The dropdown menu drives rating, sharing, language and font changes,
 * favourites and a slideshow download. Back presses close the menu or show a rate dialog or an
 * exit dialog, and that dialog shows a promoted app image fetched in the background and cached on
 * disk. onCreate must load settings and open the database before building the views, and must
 * build the dropdown before adjust_topbar_menu reads it.
 */
package com.Garbemex.AllahNames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.LanmeRio.zipDownloadingUtils.ZipDownloader;
import com.LanmeRio.zipDownloadingUtils.ZipDownloader.OnCompleteZipDownloading;
import com.prilatia.adapter.Name_Adapter;
import com.prilatia.database.Local_Names;
import com.prilatia.database.PromotedApps;
import com.prilatia.database.SqliteHelper;
import com.prilatia.objects.BookIndex;
import com.prilatia.objects.DropDown;
import com.prilatia.objects.DropDown.OndropDownButtonListener;
import com.prilatia.objects.FontSize;
import com.prilatia.objects.FontSizeDialog;
import com.prilatia.objects.FontSizeDialog.OnFontSizeListClickListener;
import com.prilatia.objects.Language;
import com.prilatia.objects.Names;
import com.prilatia.objects.QariSelectionDialog;
import com.prilatia.objects.QariSelectionDialog.OnqariListclickListener;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.prilatia.database.ServiceHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * The lint suppression covers the String.format calls below that use no explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class MainActivity extends Activity {

	/** database object **/
	Local_Names Name_List_Database;

	/** list view **/
	ListView Name_ListView;

	/** array list holding that data will be displayed in list view **/
	ArrayList<Names> allah_names_Array;

	/** object of name adapter **/
	Name_Adapter custom_Adapter;

	/** Media player to play audio **/
	private MediaPlayer player;

	/** Views for the play/pause button **/
	private View play_layout;
	/**
	 * Its background swaps between play_btn and pause_btn, so it always shows which action the
	 * next tap performs.
	 */
	private ImageView Btn_Play;
	/** view for dropdown menu things **/
	private View Dropbutton;
	/**
	 * Container view handed to DropDown, which shows and hides it.
	 */
	private View DropDowncontain;
	private TextView TV_Allah_names;
	/** object of dropdonw contain Class **/
	private DropDown menuContainer;

	/** tim to take running and total time ***/
	private TextView runningtime, totaltime;
	/**
	 * Fresh BookIndex used only to format the initial running and total time labels.
	 */
	private BookIndex play_time;

	/** Array List for promoted apps **/
	private ArrayList<PromotedApps> promoted_apps_list;

	/** for promoted apps on exit dialog **/
	private SqliteHelper db;
	/**
	 * Rebuilt each time showExitDialog builds a dialog.
	 */
	private ImageView img;
	/**
	 * Filled by Getting_Promoted_App_Data from the randomly picked promoted app; stays null when
	 * no promoted app is stored.
	 */
	private String package_name_for_Rate;
	private String link_more_apps;
	/**
	 * Created on the main thread in onCreate, so playbackPoller reposts run on the UI thread.
	 */
	private Handler mHandler;

	/** for saving my setting **/
	private AppSetting appsetting;
	/**
	 * Every change to appsetting in this class is followed by storeAppSetting so the value
	 * survives a restart.
	 */
	private SettingDataManger datamanager;

	/** for adding google addmob **/
	private AdView adview;
	/**
	 * Base URL; Getting_Promoted_App_Data appends the picked app's image path to it.
	 */
	private String image_url;
	/**
	 * Written by LoadImage and read by showExitDialog; it stays null until loading succeeds.
	 */
	private Bitmap bitmap;
	/**
	 * Set by CreateDir in onPreExecute, before doInBackground builds the cache file path.
	 */
	private File cachedir;
	private ProgressDialog pDialog;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/** for Intersial Add **/
	private InterstitialAd interstitialAd;

	/**
	 * Compared against the stored showdialog value in onBackPressed.
	 */
	private String notshowDilogString = "DontShow";
	/**
	 * Becomes "show" after any choice in the rate dialog, so later back presses in the same
	 * session go to the exit dialog.
	 */
	private String showexitdialogstring = "abc";
	private int starttime = 0;
	/**
	 * Values used: "notplaying" (idle), "pausestate" (playing) and "gotoelse" (paused).
	 */
	private String playingstate = "notplaying";
	/**
	 * "restart" means the player is idle and must load the asset; "thuss" means the asset is
	 * already loaded.
	 */
	private String restart = "restart";
    private TextView arabic_fontsizeText;
	
	/**
	 * Acquired each time playback starts or resumes, and released on pause, completion, slideshow
	 * start and destroy while playing.
	 */
	PowerManager.WakeLock wl;
	int i = 0;

	/**
	 * Position i becomes language id i + 1, so English is 1, Urdu 2 and Malay 3, matching the
	 * checks in onResume.
	 */
	private String[] langauge_String = { "English", "Urdu", "Malay" };

	/** languages offered in the selection dialog **/

	private ArrayList<Language> langauge_array;

	/** dialog for selecting language at runtime **/
	private QariSelectionDialog language_Dialog;
	/** time of second for thread **/
	private int thread_Delay = 7;
	/** counter for thread **/
	private int counter = 0;

	/** services for internet **/
	private ServiceHandler serviceHandler;
	/** zip downloader */
	private ZipDownloader zipDownloader;
	/** slide show ImageURl **/
	private static String slideshow_zip_url="http://www.appfiles.example/admin/allah_names/slide_show_imgs.zip";

	/**
	 * Opened on the asset only long enough to hand its range to the player.
	 */
	private AssetFileDescriptor afd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_view_screen);
		// The banner loads at once; the interstitial is only loaded here and is shown from
		// onResume once ready.
		adview = (AdView) findViewById(R.id.adview);
		AdRequest requst = new AdRequest.Builder().build();
		adview.loadAd(requst);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		/** for analyzer **/
		analyzer();
		/** object for data manager which manages the stored app settings **/
		datamanager = new SettingDataManger(this);
		// Settings load before DatabaseController and ObjectsDeclaraions because the list query
		// needs the stored language id.
		appsetting = datamanager.getAppSetting();
		serviceHandler=new ServiceHandler(this);
		// Must run before ObjectsDeclaraions, which reads local_db.
		DatabaseController();
		ObjectsDeclaraions();
		// managemydropdown creates menuContainer, which adjust_topbar_menu reads right after.
		managemydropdown();
		adjust_topbar_menu();
		/** showing the play button initially ***/
		Btn_Play.setBackgroundResource(R.drawable.play_btn);
		// AudioWorking and playbackPoller rely on this player and handler existing before any tap.
		player = new MediaPlayer();
		mHandler = new Handler();
		topbarOBJects();
		// Starts loading the promoted image early so it can be ready when the exit dialog opens.
		ExitDialog();

		play_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AudioWorking();
			}
		});

		Name_ListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int Item_Position, long id) {
				// The selected id reaches DetailScreen through the stored setting, not as an
				// Intent extra.
				Intent i = new Intent(MainActivity.this, DetailScreen.class);
				// Item_Position indexes allah_names_Array, which may hold the favourites list
				// after onFavouritesClick, matching the adapter's rows.
				appsetting.setSelected_id(allah_names_Array.get(Item_Position)
						.getID());
				datamanager.storeAppSetting(appsetting);
				startActivity(i);
			}
		});

		Dropbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggling first and then refreshing keeps the button image in step with the
				// menu's new state.
				menuContainer.showHideMenu();
				adjust_topbar_menu();
			}
		});

	}

	/************************************************************************************************/
	/*** Objects Declaration for different fixed values diretly from xml **/
	/************************************************************************************************/
	private void topbarOBJects() {
		runningtime = (TextView) findViewById(R.id.runningtime);
		totaltime = (TextView) findViewById(R.id.totaltime);
		play_time = new BookIndex();

		// Seconds below 10 get a leading zero, so 3 minutes 7 seconds prints as "3:07|".
		if (play_time.getSeconds() < 10) {
			runningtime.setText(String.format("%d:0%d|", play_time.getMinutes(),
					play_time.getSeconds()));
		} else {
			runningtime.setText(String.format("%d:%d|", play_time.getMinutes(),
					play_time.getSeconds()));
		}
		if (play_time.getTotalseconds() < 10) {
			totaltime.setText(String.format("%d:0%d",
					play_time.getTotalminutes(), play_time.getTotalseconds()));
		} else {
			totaltime.setText(String.format("%d:%d", play_time.getTotalminutes(),
					play_time.getTotalseconds()));
		}
	}

	/*********************************************************************************************/
	private void AudioWorking() {
		// Three taps are handled: a fresh start when idle with restart set, a pause while in
		// pausestate, and a resume in any other state.
		try {
			if (!player.isPlaying() && restart.equalsIgnoreCase("restart")) {
				if (playingstate.equalsIgnoreCase("notplaying")
						&& restart.equalsIgnoreCase("restart")) {

					// The asset lives inside the package, so the player reads it by descriptor,
					// start offset and length; closing the descriptor after setDataSource is
					// allowed.
					afd = getAssets().openFd("asmaulhusna_audio.mp3");
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					Btn_Play.setBackgroundResource(R.drawable.pause_btn);
					// prepare is synchronous and can throw IOException, which the catch below
					// turns into a toast.
					player.prepare();
					player.start();
					playingstate = "pausestate";
					// counter goes back to 0 so highlighting starts at the first name, and the 7
					// ms delay makes the first poll come almost at once.
					restart = "thuss";
					counter = 0;
					thread_Delay = 7;
					highlight_current_name();
					// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while the recitation
					// plays.
					PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);
					wl = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
							"My Tag");
					wl.acquire();
					// Calling run directly on the UI thread starts the poll loop, which then
					// reposts itself while the player plays.
					playbackPoller.run();

					// stop and reset return the player to idle so the next tap can set the data
					// source again; a highlight position of -1 clears the highlight, and a fresh
					// adapter with selection 0 scrolls back to the top.
					player.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							player.stop();
							player.reset();
							if (wl != null) {
								wl.release();
							}
							restart = "restart";
							playingstate = "notplaying";
							Btn_Play
									.setBackgroundResource(R.drawable.play_btn);
							appsetting.setHigh_light_position(-1);
							datamanager.storeAppSetting(appsetting);
							custom_Adapter = new Name_Adapter(MainActivity.this,
									allah_names_Array);
							Name_ListView.setAdapter(custom_Adapter);
							Name_ListView.setSelection(0);
							Name_ListView.invalidate();
						}
					});
				}
			} else {
				// Reached while playing, or whenever restart is not "restart" after the first
				// start.
				if (playingstate.equalsIgnoreCase("pausestate")) {
					if (player.isPlaying() && player != null) {
						// After pause isPlaying is false, so the run call below posts nothing and
						// polling stops until resume.
						player.pause();
						if (wl != null) {
							wl.release();
						}
						playbackPoller.run();
						restart = "thuss";
						// "gotoelse" sends the next tap to the resume branch.
						playingstate = "gotoelse";
						Btn_Play
								.setBackgroundResource(R.drawable.play_btn);
					}

				} else {
					// start continues from the paused position, and counter is left as is, so
					// highlighting continues from the same name.
					player.start();
					playingstate = "pausestate";
					playbackPoller.run();
					Btn_Play.setBackgroundResource(R.drawable.pause_btn);
					highlight_current_name();
					PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);
					wl = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
							"My Tag");
					wl.acquire();

					// Replaces the listener set on fresh start; the list update is posted with
					// runOnUiThread.
					player.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							player.stop();
							player.reset();
							restart = "restart";
							playingstate = "notplaying";
							if (wl != null) {
								wl.release();
							}
							runOnUiThread(new Runnable() {
								public void run() {
									appsetting.setHigh_light_position(-1);
									datamanager.storeAppSetting(appsetting);
									custom_Adapter = new Name_Adapter(
											MainActivity.this,
											allah_names_Array);
									Name_ListView.setAdapter(custom_Adapter);
									Name_ListView.setSelection(0);
									Name_ListView.invalidate();
								}
							});
							Btn_Play
									.setBackgroundResource(R.drawable.play_btn);
							playbackPoller.run();
						}
					});
					playbackPoller.run();
				}
			}
		} catch (IOException e) {
			Toast.makeText(this, "file not found try Again",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/********************************************************************************************************/
	/***
	 * Polls the playback position while the audio plays and highlights the
	 * name that is currently being recited
	 ****/
	/********************************************************************************************************/
	final private Runnable playbackPoller = new Runnable() {
		// Does nothing once the player stops, which ends the loop; the UI block runs at once
		// because the handler already runs on the UI thread, so thread_Delay is updated before
		// postDelayed reads it.
		public void run() {
			if (player.isPlaying()) {
				runOnUiThread(new Runnable() {
					public void run() {
						// While a next name exists, the current name is highlighted once the
						// position passes its timing, then the delay is set to the gap up to the
						// next timing and counter advances.
						if (counter + 1 < allah_names_Array.size()) {
							if (player.getCurrentPosition() >= allah_names_Array
									.get(counter).getTiming_info()) {
								highlight_current_name();
								thread_Delay = (allah_names_Array
										.get(counter + 1).getTiming_info() - allah_names_Array
										.get(counter).getTiming_info());
								counter++;
							}
						} else {
							// For the last name the highlight waits until the position reaches
							// 159205, after which polling slows to every 20000 ms.
							if (player.getCurrentPosition() >= 159205) {
								if (counter < allah_names_Array.size()) {
									highlight_current_name();
									thread_Delay = 20000;
								}
							}
						}
					}

				});
				mHandler.postDelayed(this, thread_Delay);
			}
		}
	};
	/*****************************************************************************************************************/
	private void highlight_current_name() {
		// Stores the highlighted name's ID, not its row index, then rebuilds the adapter so every
		// row is drawn again; counter must be a valid index.
		appsetting.setHigh_light_position(allah_names_Array.get(counter).getID());
		datamanager.storeAppSetting(appsetting);
		custom_Adapter = new Name_Adapter(MainActivity.this,allah_names_Array);
		Name_ListView.setAdapter(custom_Adapter);
		// Scrolls the list so the highlighted row is visible.
		Name_ListView.setSelection(counter);
		Name_ListView.invalidate();
	}

	/*****************************************************************************************************************/

	private void adjust_topbar_menu() {
		// Any state other than "close" shows the menu-on image.
		if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
			Dropbutton.setBackgroundResource(R.drawable.menu_off_btn);
		} else {
			Dropbutton.setBackgroundResource(R.drawable.menu_on_btn);
		}
	}

	/*****************************************************************************************************************/
	// / ** methods are declared here ***///
	/*****************************************************************************************************************/

	public void ObjectsDeclaraions() {
		Name_ListView = (ListView) findViewById(R.id.name_list);
		Name_List_Database = new Local_Names(this);
		// Needs local_db from DatabaseController and appsetting from onCreate, so both must run
		// first.
		allah_names_Array = local_db.getLanguageNames(appsetting
				.getLanguage_id());
		custom_Adapter = new Name_Adapter(this, allah_names_Array);
		Name_ListView.setAdapter(custom_Adapter);
		Btn_Play = (ImageView) findViewById(R.id.book_mark_btn);
		TV_Allah_names = (TextView) findViewById(R.id.tv_header);
		// This is the same view id as Btn_Play, so the click listener and the play/pause
		// background both belong to one view.
		play_layout = findViewById(R.id.book_mark_btn);
		Dropbutton = (ImageView) findViewById(R.id.morebutton);
        arabic_fontsizeText=(TextView)findViewById(R.id.arabic_fontsizeText);
	}

	Local_Names local_db;

	public void DatabaseController() {
		// createDatabase failing becomes an Error that ends the app; an SQLException from opening
		// is passed on unchanged.
		local_db = new Local_Names(this);
		try {
			local_db.createDatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			local_db.openDatabase();

		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	protected void onPause() {
		super.onPause();
	

	// While audio plays the highlight is kept; otherwise the stored highlight is cleared so the
	// list returns without one.
	if (player != null) {
			if (player.isPlaying()) {
			
			} else {
				appsetting.setHigh_light_position(-1);
				datamanager.storeAppSetting(appsetting);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The polling ends before the player is released, because it asks the player whether it
		// plays. A wake lock is held only while audio plays.
		mHandler.removeCallbacks(playbackPoller);
		if (player.isPlaying()) {
			wl.release();
		}
		player.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The interstitial shows on each resume once loaded, including the direct onResume calls
		// after language and font changes.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		// Language id 1 picks the English header, 2 Urdu, and any other id Malay.
		if (appsetting.getLanguage_id() == 1) {
			TV_Allah_names.setText(getResources().getString(
					R.string.allah_names_english));
		} else if (appsetting.getLanguage_id() == 2) {
			TV_Allah_names.setText(getResources().getString(
					R.string.allah_names_urdu));
		} else {
			TV_Allah_names.setText(getResources().getString(
					R.string.allah_names_malay));
		}
		// Reloads the full list for the current language, which also replaces a favourites view.
		allah_names_Array = local_db.getLanguageNames(appsetting
				.getLanguage_id());

		// An empty result leaves the previous adapter and its rows in place.
		if (!allah_names_Array.isEmpty()) {
			custom_Adapter = new Name_Adapter(this, allah_names_Array);
			Name_ListView.setAdapter(custom_Adapter);
			custom_Adapter.notifyDataSetChanged();
		}
	}

	/****************************************************************/
	/********************* set the func of back button **********/
	/****************************************************************/

	@Override
	public void onBackPressed() {
		// The first back press only closes an open menu.
		if (menuContainer.getOpenClose().equalsIgnoreCase("open")) {
			menuContainer.hideMenu();
			if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
				Dropbutton.setBackgroundResource(R.drawable.menu_off_btn);
			} else {
				Dropbutton.setBackgroundResource(R.drawable.menu_on_btn);

			}
		} else {

			// The exit dialog shows when the stored setting is "DontShow" or the rate dialog was
			// answered this session; otherwise the rate dialog shows.
			if (notshowDilogString.equalsIgnoreCase(appsetting.getShowdialog())
					|| showexitdialogstring.equalsIgnoreCase("show")) {
				showExitDialog();
			} else {
				customrateDialog();
			}
		}
	}

	/**
	 * Closes the menu only when open; each menu action calls it first so the menu is gone before
	 * the action runs.
	 */
	private void openclosedropdown() {

		if (menuContainer.getOpenClose().equalsIgnoreCase("open")) {
			menuContainer.hideMenu();

			if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
				Dropbutton.setBackgroundResource(R.drawable.menu_off_btn);
			} else {
				Dropbutton.setBackgroundResource(R.drawable.menu_on_btn);

			}
		}

	}

	/*********************************************************************************************/
	private void managemydropdown() {
		DropDowncontain = findViewById(R.id.dropdowncontainer);
		menuContainer = new DropDown(this, DropDowncontain);
		menuContainer.setOnbuttonListener(new OndropDownButtonListener() {

			@Override
			public void onRateUsClick() {
				openclosedropdown();
				String mrktlink = "market://search?q=pub:\"Example+Publisher\"";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(mrktlink));
				startActivity(i);
			}

			@Override
			public void onMoreAppClick() {
				openclosedropdown();

				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				startActivity(rateintent);
			}

			@Override
			public void onFblikeClick() {
				openclosedropdown();

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com/example.publisher"));
				startActivity(browserIntent);
			}

			@Override
			public void onInviteFriendsClick() {
				openclosedropdown();

				// Shares the store link for this package through shareMsg.
				shareMsg("https://play.google.com/store/apps/details?id="+getPackageName());
			}

			@Override
			public void onIntroductionClick() {
				openclosedropdown();
				AlertDialog alertDialog = new AlertDialog.Builder(
						MainActivity.this).create();
				alertDialog.setTitle("Introduction");

				if (appsetting.getLanguage_id()==1) {
					alertDialog.setMessage(getResources().getString (R.string. how_to_intro_english));
				} else if (appsetting.getLanguage_id()==2) {
					alertDialog.setMessage(getResources().getString(R.string.how_to_intro_urdu));
				} else {
					alertDialog.setMessage(getResources().getString(R.string.how_to_intro_malay));
				}

				alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				alertDialog.show();
			}

			@Override
			public void onHowToReciteClick() {
				openclosedropdown();
				AlertDialog alertDialog = new AlertDialog.Builder(
						MainActivity.this).create();
				alertDialog.setTitle("How to recite");
				if (appsetting.getLanguage_id()==1) {
					alertDialog.setMessage(getResources().getString(R.string.how_to_recite_english));
				} else if (appsetting.getLanguage_id()==2) {
					alertDialog.setMessage(getResources().getString(R.string.how_to_recite_urdu));
				} else {
					alertDialog.setMessage(getResources().getString(R.string.how_to_recite_malay));
				}
				alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				alertDialog.show();
			}

			@Override
			public void onLanguageClick() {
				openclosedropdown();
				// A new language list is built each time the dialog opens.
				language_Dialog = new QariSelectionDialog(MainActivity.this,
						fill_langaue_list());
				language_Dialog.show();
				language_Dialog.setOnqarilistclicklistener(new OnqariListclickListener() {

					@Override
					public void onqarilistclick(Language langInfo) {
						// Stores the picked id, then calls onResume directly so the header and the
						// list reload in the new language.
						appsetting.setLanguage_id(langInfo.getLangauge_id());
						datamanager.storeAppSetting(appsetting);
						language_Dialog.dismiss();
						language_Dialog.cancel();
						onResume();
					}
				});

			}

			@Override
			public void onSlideShowClick() {
				 openclosedropdown();
				 // Stops playback before leaving for the slideshow.
				 if(player!=null){
					 if (player.isPlaying()) {
							player.stop();
							// reset() returns the player to idle, so the next play can load the asset
							// again, and the wake lock taken at the start is let go.
							player.reset();
							wl.release();
							restart = "restart";
							playingstate = "notplaying";
							Btn_Play.setBackgroundResource(R.drawable.play_btn);
					}						 
				 }
				 zipDownloader=new ZipDownloader(MainActivity.this);
				 // When ZipDownloader reports the download present the slideshow opens directly;
				 // otherwise the user is asked before downloading when online, or shown the
				 // network error dialog.
				 if(zipDownloader.isDownloadPresent(108)){
					 Intent gotoSimIntent=new Intent(MainActivity.this,SliseShowActivity.class);
					 MainActivity.this.startActivity(gotoSimIntent);
				 }else if(serviceHandler.isOnline()){
					 alertDialogFor_SlideShow();
				 }else{
					 showNetworkErrorDialog();
				 }
			}

			@Override
			public void onFavouritesClick() {
				openclosedropdown();
				// Only a non-empty favourites list replaces allah_names_Array, so taps and
				// highlighting then index the favourites rows.
				ArrayList<Names> favourites = local_db.getLanguageFavourites(appsetting
						.getLanguage_id());
				if (!favourites.isEmpty()) {
					allah_names_Array = favourites;
					custom_Adapter = new Name_Adapter(MainActivity.this,
							allah_names_Array);
					Name_ListView.setAdapter(custom_Adapter);
					custom_Adapter.notifyDataSetChanged();
				}
			}

            @Override
            public void onTextSize() {
                FontSizeDialog arabicFontDialog= new FontSizeDialog(MainActivity.this);
                arabicFontDialog.setOnFontSizelistClickListener(new OnFontSizeListClickListener() {
                    @Override
                    public void onFontSizeListclick(FontSize fontsize) {
                        // Shows the chosen size, stores it, and calls onResume so the list is
                        // rebuilt with the new setting.
                        arabic_fontsizeText.setText(Integer.toString(fontsize.getFontsize()));
                        appsetting.setArabicFont(fontsize.getFontsize());
                        datamanager.storeAppSetting(appsetting);
                        onResume();
                    }
                });
                arabicFontDialog.show();
            }
        });
	}

	private void downloadSlideShowImages() {
		// Uses the zipDownloader created in onSlideShowClick, so it must run after that; errors
		// lead to the network error dialog and success opens the slideshow.
		zipDownloader.setProgressDialogMsg("please wait data is loading");
		zipDownloader.StartDownloading(slideshow_zip_url, false);
		zipDownloader.setOnCompleteDownloading(new OnCompleteZipDownloading() {

			@Override
			public void onError(String Error) {
				showNetworkErrorDialog();
			}

			@Override
			public void onCompleteSuccessfuly() {
				Intent gotoSimIntent=new Intent(MainActivity.this,SliseShowActivity.class);
				MainActivity.this.startActivity(gotoSimIntent);
			}
		});
	}

	/*********************************************************************************************/
	/************ checking network connection   *************************/

	/*****************************************************************************************************************/
	@SuppressLint("InlinedApi")
	private void alertDialogFor_SlideShow() {
		 // The dialog cannot be cancelled, so only its two buttons close it; Ok starts the
		 // download.
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				 new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light_Dialog));
	     alertDialogBuilder.setTitle("Download Required");
	     alertDialogBuilder.setMessage("This option required internet to download 5.5 MB Graphical Images from server")
	     .setCancelable(false)
	     .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog,int id) {
	              dialog.dismiss();
	              dialog.cancel();
	              downloadSlideShowImages();
	      }
	     })
        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int id) {
	              dialog.dismiss();
	              dialog.cancel();
	         }
        });
       AlertDialog alertDialog = alertDialogBuilder.create();
       alertDialog.show();
	}

	@SuppressLint("InlinedApi")
	private void showNetworkErrorDialog() {
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				 new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light_Dialog));
		alertDialogBuilder.setTitle("Internet Connection Error");
		alertDialogBuilder.setMessage("please check your network connection")
				.setCancelable(false)
				.setPositiveButton("try again",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Opens Wi-Fi settings; the exit button instead closes this
								// activity.
								Intent connectionintent = new Intent(
										android.provider.Settings.ACTION_WIFI_SETTINGS);
								startActivity(connectionintent);
								if (serviceHandler.isOnline()) {
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											
										}
									}, 2000);
								}
							}
						})
				.setNegativeButton("exit",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								dialog.cancel();
								MainActivity.this.finish();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/*********************************************************************************************/
	/** language list for the selection dialog **/
	/*********************************************************************************************/

	private ArrayList<Language> fill_langaue_list() {
		// Builds ids 1 to 3 from langauge_String in order.
		langauge_array = new ArrayList<Language>();
		for (int i = 0; i < langauge_String.length; i++) {
			Language obj = new Language();
			obj.setLangauge_id(i + 1);
			obj.setLanguage_name(langauge_String[i]);
			langauge_array.add(obj);
		}
		return langauge_array;

	}

	/*********************************************************************************************/
	// / This method opens the share chooser with the given text
	/*********************************************************************************************/

	private void shareMsg(String smsBody) {
		// The shared text is the given body followed by a footer with the app name.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, smsBody
				+ "\nSend from:" + "\n"
				+ getResources().getString(R.string.app_name)
				+ " by Example Publisher");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	/*****************************************************************************************************************/
	/**********
	 * ExitDialog loads a promoted app, if there is any stored, whose image is
	 * shown on the exit dialog
	 ***********************/
	/*****************************************************************************************************************/
	private void ExitDialog() {
		// A promoted app is picked only when at least one is stored; otherwise the exit dialog
		// keeps its layout's own image.
		db = new SqliteHelper(this);
		promoted_apps_list = db.getPromotedAppsData();
		image_url = "http://appfiles.example/admin/our_other_apps/";
		if (promoted_apps_list.size() > 0) {
			Getting_Promoted_App_Data();
		}
	}

	/************************************************************************************************/
	/** method used for getting promoted apps Data from dabase SQLITE **/
	/************************************************************************************************/

	public void Getting_Promoted_App_Data() {
		Random ran = new Random();
		// Draws a random index; an entry with id 50 is not used and another draw is made.
		int x = ran.nextInt(promoted_apps_list.size());
		if (promoted_apps_list.get(x).getId() == 50) {
			Getting_Promoted_App_Data();
		} else {
			// Appends the picked image path to the base URL and starts the background load.
			image_url = image_url + promoted_apps_list.get(x).getImage_path();
			package_name_for_Rate = promoted_apps_list.get(x)
					.getPacakge_name();
			link_more_apps = promoted_apps_list.get(x).getMore_apps_link();
			new LoadImage().execute(image_url);
		}
	}

	/**************************************************************************************************/
	/** Load image **/
	/**************************************************************************************************/
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is created but hidden, so loading shows nothing to the user.
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Loading ...");
			pDialog.hide();
			// Sets cachedir, which doInBackground needs for the cache file.
			CreateDir();
		}

		protected Bitmap doInBackground(String... args) {

			// The cached file persists across launches until the exit button deletes it, so a
			// later launch reuses it without downloading.
			File f = new File(cachedir, "image.jpg");
			bitmap = BitmapFactory.decodeFile(f.getPath());
			if (bitmap != null) {

			} else {
				// Any exception while downloading or writing is printed and leaves bitmap as it
				// was.
				try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
					bitmap = BitmapFactory.decodeStream(in);
					writeFile(bitmap, f);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// The result is also kept in the bitmap field for showExitDialog.
			return bitmap;
		}

		/**
		 * The hidden dialog is dismissed whether or not an image was loaded.
		 */
		protected void onPostExecute(Bitmap image) {
			if (image != null) {
				pDialog.dismiss();
			} else {
				pDialog.dismiss();

			}
		}
	}

	/*********************************************************************************************/
	/** methods are used for analyz **/
	/*********************************************************************************************/

	private void analyzer() {
		// Get tracker.
		Tracker t = GoogleAnalytics.getInstance(this.getApplicationContext())
				.newTracker(R.xml.tracker_config);
		// Set screen name.
		t.setScreenName("CountryActivty");
		// Enable Advertising Features.
		t.enableAdvertisingIdCollection(true);
		// Sends one screen view and two fixed events on every onCreate.
		t.send(new HitBuilders.AppViewBuilder().build());

		// Send Tracker
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("someButtonName").build());
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("somePopupAction").build());
	}

	/*****************************************************************************************************************/
	private void showExitDialog() {
		// Not cancellable, so only its buttons close it.
		final Dialog localDialog = new Dialog(this);
		localDialog.setCancelable(false);
		// The feature must be requested before setContentView.
		localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		localDialog.setContentView(R.layout.decorated_exit_dialog);
		img = (ImageView) localDialog.findViewById(R.id.img_downloaded);
		Button but_exit = (Button) localDialog
				.findViewById(R.id.ExitDialog_Exit_btn);
		Button but_return = (Button) localDialog
				.findViewById(R.id.ExitDialog_return_btn);
		Button but_more_app = (Button) localDialog.findViewById(R.id.More_apps);
		// The image may still be loading, in which case the layout's default image stays.
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		}
		// Opens the store page of the promoted app picked in Getting_Promoted_App_Data.
		img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="
						+ package_name_for_Rate));
				startActivity(rateintent);
			}
		});
		but_return.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				localDialog.cancel();
				localDialog.dismiss();
			}
		});
		but_exit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				localDialog.cancel();
				localDialog.dismiss();
				// A settled rating stores "DontShow", so later launches skip the rate dialog;
				// otherwise "showDialog" is stored.
				if (appsetting.getRating_settled().equalsIgnoreCase("faltu")) {
					appsetting.setShowdialog("DontShow");
				} else {
					appsetting.setShowdialog("showDialog");
				}
				// Deleting the cached image makes the next launch download the promoted image
				// again.
				File f = new File(cachedir, "image.jpg");
				if (f.exists()) {
					f.delete();
				}
				datamanager.storeAppSetting(appsetting);
				// Stops and resets playback before the process ends.
				if(player.isPlaying()){
				 player.stop();
		         player.reset(); 
		         restart = "restart";
				 playingstate = "notplaying";
				Btn_Play.setBackgroundResource(R.drawable.play_btn);
				}
				System.exit(0);

			}
		});
		but_more_app.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String mrktlink = "market://search?q=pub:\"Example+Publisher\"";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(mrktlink));
				startActivity(i);
			}
		});
		localDialog.show();
	}

	/**********************************************************************************************/

	private void customrateDialog() {
		// Not cancellable; each button stores its choice and sets showexitdialogstring so the next
		// back press opens the exit dialog.
		final Dialog localDialog = new Dialog(this);
		localDialog.setCancelable(false);
		localDialog.setContentView(R.layout.ratedialog);
		// The window is transparent, so only the layout's own background shows.
		localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button later = (Button) localDialog.findViewById(R.id.later);
		Button never = (Button) localDialog.findViewById(R.id.never);
		Button rateapp = (Button) localDialog.findViewById(R.id.rateapp);
		later.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// "Later" keeps the rate dialog for future launches, since "ShowDialog" does not
				// match "DontShow".
				appsetting.setShowdialog("ShowDialog");
				datamanager.storeAppSetting(appsetting);
				showexitdialogstring = "show";
				localDialog.cancel();
				localDialog.dismiss();
			}
		});
		never.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// "Never" and "rate" both store "DontShow" and the settled rating that the exit
				// button checks.
				appsetting.setShowdialog("DontShow");
				appsetting.setRating_settled("faltu");
				datamanager.storeAppSetting(appsetting);
				showexitdialogstring = "show";
				localDialog.cancel();
				localDialog.dismiss();

			}
		});
		rateapp.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				appsetting.setShowdialog("DontShow");
				appsetting.setRating_settled("faltu");
				datamanager.storeAppSetting(appsetting);
				showexitdialogstring = "show";
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				startActivity(rateintent);
			}
		});
		localDialog.show();
	}

	/**************************************************************************************/

	/***********
	 * Write the fetched image into the cache file
	 ***********/
	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// For PNG the quality value is ignored, and BitmapFactory detects the format from the
			// bytes, so the .jpg name does not matter.
			bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {

				// Errors while closing are ignored; a failed write only leaves no cached file.
				if (out != null)
					out.close();
			} catch (Exception ex) {

			}
		}
	}

	/**************************************************************************************/
	/** creating directory if it is already spacify then it is not it may be it is not created again ***/

	/***************************************************************************************/

	public void CreateDir() {
 
	// Uses a PromotedApps folder on external storage when mounted, otherwise the app's cache
	// directory.
	if (Environment.getExternalStorageState().equals(
	Environment.MEDIA_MOUNTED)) {	
	File sdDir = Environment.getExternalStorageDirectory();
	cachedir = new File(sdDir, "PromotedApps"); } 
	else { cachedir = getCacheDir(); }	
	// mkdirs also creates missing parents; an existing directory is left as it is.
	if (!cachedir.exists()) {	
	cachedir.mkdirs(); }		 
	}

}
