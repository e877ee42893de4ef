package com.Garbemex.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.LanmeRio.zipDownloadingUtils.ZipDownloader;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SlideShowTest {

	@Rule
	public PublisherStandIn server = new PublisherStandIn();

	private Context app = RuntimeEnvironment.getApplication();
	private File slides = new File(app.getExternalFilesDir(null), ".AllahNamesFinal");
	private MainActivity main;

	/**
	 * Stores language id 1 before each test, and the slide-show test's English translation text
	 * depends on it.
	 */
	@Before
	public void storeEnglish() {
		SettingDataManger datamanager = new SettingDataManger(app);
		AppSetting setting = datamanager.getAppSetting();
		setting.setLanguage_id(1);
		datamanager.storeAppSetting(setting);
	}

	/**
	 * Opens the more menu and then its slide-show item. It returns the activity intent the tap
	 * started, or null when the app held back for a download prompt or an error.
	 */
	private Intent tapSlideShow() {
		main.findViewById(R.id.morebutton).performClick();
		main.findViewById(R.id.speak_russian).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Idling after the click delivers the download result that already ran inline to the UI. The
	 * prompt is returned so a caller can tell a later dialog apart from it.
	 */
	private AlertDialog okOnDownloadRequired() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download Required", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void slideShowItemDownloadsAndExtractsTheImagesThenOpensTheSlideShow() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no slides on disk, the first tap starts nothing and asks for the download instead.
		assertNull(tapSlideShow());
		okOnDownloadRequired();
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog));
		// All 108 entries of the served zip land in the folder, and the downloaded archive is
		// deleted afterwards.
		assertEquals(108, slides.list().length);
		assertFalse(new File(slides, "temp.zip").exists());
		assertTrue(new File(slides, "a07.jpg").length() > 0);
		// Once extraction ends, the app opens the show by itself, and a second tap finds the
		// images and opens it directly.
		assertEquals(SliseShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		assertEquals(SliseShowActivity.class.getName(), tapSlideShow().getComponent().getClassName());
	}

	@Test
	public void aTranslationDownloadIsExtractedIntoItsOwnFolder() {
		ZipDownloader downloader = new ZipDownloader(Robolectric.buildActivity(Activity.class).setup().get());
		downloader.StartDownloading("http://www.appfiles.example/admin/allah_names/slide_show_imgs.zip", true);
		ShadowLooper.idleMainLooper();
		assertEquals(108, new File(slides, "TransData").list().length);
	}

	@Test
	public void aFailedDownloadShowsTheNetworkError() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The device still reports a network, so the prompt appears, but the download then fails
		// and must raise a second, separate error dialog.
		server.stop();
		tapSlideShow();
		AlertDialog downloadRequired = okOnDownloadRequired();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error != downloadRequired);
		assertEquals("Internet Connection Error", shadowOf(error).getTitle());
	}

	@Test
	public void noNetworkShowsTheNetworkError() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no active network, the error shows at once, with no prompt and no activity started.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(tapSlideShow());
		assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	private Bitmap background(SliseShowActivity show) {
		return ((BitmapDrawable) show.findViewById(R.id.background_img).getBackground()).getBitmap();
	}

	/** The colour a slide image was made in. */
	private int colour(String file) {
		return BitmapFactory.decodeFile(new File(slides, file).getPath()).getPixel(1, 1);
	}

	/** Moves the clock in frame-sized steps, as a device's would. */
	private void advance(long millis) {
		// The loop runs while step < millis, so a count that isn't a multiple of 100 rounds up:
		// 150 would advance 200 ms.
		for (long step = 0; step < millis; step += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void slideShowStepsThroughTheNamesWithTheAudio() throws Exception {
		// Copying the served slides into place lets the show start without a download.
		slides.mkdirs();
		for (File file : new File("stubs/server/data/slides").listFiles()) {
			Files.copy(file.toPath(), new File(slides, file.getName()).toPath());
		}
		// frames run only as the clock moves, so the slide animations don't move it on their own
		ShadowChoreographer.setPaused(true);
		// A one-slot array lets the create listener hand out the latest player, because a lambda
		// can only capture an effectively final variable.
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
		// Every track reports 160200 ms of audio and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(160200, 0));
		ActivityController<SliseShowActivity> screen = Robolectric.buildActivity(SliseShowActivity.class).setup();
		SliseShowActivity show = screen.get();
		assertEquals(colour("bg1.jpg"), background(show).getPixel(1, 1));

		View bar = show.findViewById(R.id.action_bar);
		assertEquals(View.GONE, bar.getVisibility());
		// The tap shows the action bar within 300 ms, and the bar hides itself again 3 seconds
		// later.
		show.findViewById(R.id.background_img).performClick();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, bar.getVisibility());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.GONE, bar.getVisibility());

		View play = show.findViewById(R.id.btn_bookmark);
		play.performClick();
		assertEquals(R.drawable.pause_btn, shadowOf(play.getBackground()).getCreatedFromResId());
		assertEquals("Ar-Rahman", ((TextView) show.findViewById(R.id.explanation_here)).getText());
		assertEquals("The Most Gracious", ((TextView) show.findViewById(R.id.translation_text)).getText());
		ImageView image = show.findViewById(R.id.slide_show_img);
		assertEquals(colour("a01.jpg"), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));

		// 11200 ms of play moves the show to Al-Muhaymin, with image a07 and the second
		// background.
		advance(11200);
		assertEquals("Al-Muhaymin", ((TextView) show.findViewById(R.id.explanation_here)).getText());
		assertEquals(colour("a07.jpg"), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
		assertEquals(colour("bg2.jpg"), background(show).getPixel(1, 1));

		play.performClick();
		assertEquals(R.drawable.play_btn, shadowOf(play.getBackground()).getCreatedFromResId());
		advance(5000);
		assertEquals("Al-Muhaymin", ((TextView) show.findViewById(R.id.explanation_here)).getText());
		play.performClick();
		assertTrue(player[0].isPlaying());
		// Play so far totals 11200 + 150000 = 161200 ms, which is past the 160200 ms track, so the
		// audio has ended and the next tap restarts from Ar-Rahman.
		advance(150000);
		assertFalse(player[0].isPlaying());
		play.performClick();
		assertEquals("Ar-Rahman", ((TextView) show.findViewById(R.id.explanation_here)).getText());

		MediaPlayer first = player[0];
		// Destroying the show must stop its player and release its wake lock. Pressing back on a
		// fresh, playing show must do the same and also finish it.
		screen.pause().stop().destroy();
		assertFalse(first.isPlaying());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		show = Robolectric.buildActivity(SliseShowActivity.class).setup().get();
		show.findViewById(R.id.btn_bookmark).performClick();
		show.onBackPressed();
		assertFalse(player[0].isPlaying());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(show.isFinishing());
	}
}
