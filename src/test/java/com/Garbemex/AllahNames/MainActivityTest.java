/*
 * Robolectric tests for MainActivity: the list of 99 names, its more menu and dialogs, the timed
 * recitation, and the back flow with the rating and exit dialogs. The @Before method stores Urdu
 * (language 2), so titles, rows and dialog texts are Urdu unless a test picks another language.
 * Helpers build the activity, fill the list's rows, read background resource ids, and open the
 * menu before tapping an item. Each test checks what the activity stored by reading it back
 * through SettingDataManger, and checks what it started through the next started intent.
 */
package com.Garbemex.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilatia.database.Local_Names;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private SettingDataManger datamanager;
	private MainActivity main;

	@Before
	public void storeUrdu() {
		datamanager = new SettingDataManger(RuntimeEnvironment.getApplication());
		AppSetting setting = datamanager.getAppSetting();
		setting.setLanguage_id(2);
		datamanager.storeAppSetting(setting);
	}

	/**
	 * setup() takes the activity through create, start and resume and makes it visible, so the
	 * list is measured.
	 */
	private MainActivity start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return main;
	}

	/**
	 * populateItems makes the adapter's rows into list children, so getChildAt can reach row views
	 * by position.
	 */
	private ListView shownList() {
		ListView list = main.findViewById(R.id.name_list);
		shadowOf(list).populateItems();
		return list;
	}

	private String rowText(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private int drawable(int viewId) {
		return shadowOf(main.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	/**
	 * The items live inside the more menu, so it is opened first; returns the activity the item
	 * started, or null if it started none.
	 */
	private Intent tapMenu(int itemId) {
		main.findViewById(R.id.morebutton).performClick();
		main.findViewById(itemId).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Takes the list from the most recently shown dialog, so this must follow the menu tap that
	 * opened that dialog.
	 */
	private ListView dialogList(int listId) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void listsTheStoredLanguagesNamesAndATapOpensTheDetail() {
		start();
		assertTrue(main.findViewById(R.id.name_list).getHeight() > 0);
		// The list must take space while the adview is laid out with no height.
		assertEquals(0, main.findViewById(R.id.adview).getHeight());
		assertEquals(main.getString(R.string.allah_names_urdu), ((TextView) main.findViewById(R.id.tv_header)).getText());
		ListView list = shownList();
		assertEquals(99, list.getCount());
		assertEquals("الرحمن", rowText(list, 0, R.id.allahname_english));
		assertEquals("نہایت مہربان", rowText(list, 0, R.id.name_translation));

		shadowOf(list).performItemClick(4);
		// In Urdu a row tap stores 100 plus the row, 104 for row 4, before starting DetailScreen.
		assertEquals(104, datamanager.getAppSetting().getSelected_id());
		assertEquals(DetailScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreButtonOpensAndClosesTheMenuAndBackClosesItFirst() {
		start();
		View menu = main.findViewById(R.id.dropdowncontainer);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(R.drawable.menu_off_btn, drawable(R.id.morebutton));
		main.findViewById(R.id.morebutton).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(R.drawable.menu_on_btn, drawable(R.id.morebutton));
		main.findViewById(R.id.morebutton).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		main.findViewById(R.id.morebutton).performClick();
		// Back with the menu open only closes it and shows no dialog; with the menu closed, back
		// shows the rating or exit dialog instead.
		main.onBackPressed();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(R.drawable.menu_off_btn, drawable(R.id.morebutton));
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void menuLinksOpenTheStoreTheBrowserAndTheShareChooser() {
		start();
		// rateus opens the publisher's store search and moreapp this app's details page;
		// facebooklike opens a view intent on a web page.
		assertEquals("market://search?q=pub:\"Example+Publisher\"", tapMenu(R.id.rateus).getDataString());
		assertEquals("market://details?id=com.Garbemex.AllahNames", tapMenu(R.id.moreapp).getDataString());
		Intent facebook = tapMenu(R.id.facebooklike);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/example.publisher", facebook.getDataString());

		// invitefriends starts a chooser wrapping an ACTION_SEND intent whose text holds the store
		// link and the app name.
		Intent chooser = tapMenu(R.id.invitefriends);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.Garbemex.AllahNames\nSend from:\n"
				+ main.getString(R.string.app_name) + " by Example Publisher", share.getStringExtra(Intent.EXTRA_TEXT));
		// Every link tap above also closes the menu that tapMenu opened.
		assertEquals(View.GONE, main.findViewById(R.id.dropdowncontainer).getVisibility());
	}

	@Test
	public void introductionAndHowToReciteShowTheStoredLanguagesText() {
		start();
		tapMenu(R.id.english_To_urdu);
		// Both dialogs take their message from the stored language, so Urdu gives the _urdu
		// strings.
		assertEquals(main.getString(R.string.how_to_intro_urdu), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		tapMenu(R.id.speak_english);
		AlertDialog recite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.how_to_recite_urdu), shadowOf(recite).getMessage());
		recite.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs pending main-thread work before checking that the neutral button dismissed the
		// dialog.
		ShadowLooper.idleMainLooper();
		assertFalse(recite.isShowing());
	}

	@Test
	public void languagePickReloadsTitleAndList() {
		start();
		// speak_arabic opens the language dialog with three entries; row 2 stores language 3 and
		// reloads the header and list with the malay strings without restarting the screen.
		tapMenu(R.id.speak_arabic);
		ListView languages = dialogList(R.id.qariDialog_listview);
		assertEquals(3, languages.getCount());
		shadowOf(languages).performItemClick(2);

		assertEquals(3, datamanager.getAppSetting().getLanguage_id());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(main.getString(R.string.allah_names_malay), ((TextView) main.findViewById(R.id.tv_header)).getText());
		ListView list = shownList();
		assertEquals("Ar-Rahman", rowText(list, 0, R.id.allahname_english));
		assertEquals("Yang Maha Pemurah", rowText(list, 0, R.id.name_translation));
	}

	@Test
	public void favouritesListOnlyTheLanguagesBookmarkedNames() {
		start();
		// Bookmarks id 105, so the favourites view must list that one name, with its mark shown.
		new Local_Names(main).markFavUnfav(105);
		tapMenu(R.id.multi_langauge);
		ListView list = shownList();
		assertEquals(1, list.getCount());
		assertEquals("المؤمن", rowText(list, 0, R.id.allahname_english));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.bookmark_sign).getVisibility());
	}

	@Test
	public void favouritesWithNoneBookmarkedLeaveTheList() {
		start();
		// With nothing bookmarked the favourites item keeps all 99 names, and a tap still stores
		// 100 plus the row, 106 for row 6.
		tapMenu(R.id.multi_langauge);
		assertEquals(99, shownList().getCount());
		shadowOf(shownList()).performItemClick(6);
		assertEquals(106, datamanager.getAppSetting().getSelected_id());
		assertEquals(DetailScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void textSizePickIsStoredShownAndApplied() {
		start();
		tapMenu(R.id.text_size);
		ListView sizes = dialogList(R.id.fontsizedialog_listview);
		// Eleven sizes step by 2: row 10 reads 36 and row 7 stores 30, so row 0 is 16 and row 4,
		// the one drawn in green as current, is 24.
		assertEquals(11, sizes.getCount());
		assertEquals("36", ((TextView) sizes.getChildAt(10).findViewById(R.id.fontsize_dialog_sizeText)).getText());
		assertEquals(Color.parseColor("#0ED06D"),
				((TextView) sizes.getChildAt(4).findViewById(R.id.fontsize_dialog_sizeText)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) sizes.getChildAt(5).findViewById(R.id.fontsize_dialog_sizeText)).getCurrentTextColor());

		shadowOf(sizes).performItemClick(7);
		// The picked size is stored, shown in the size label, and applied to the name text in the
		// list rows.
		assertEquals(30, datamanager.getAppSetting().getArabicFont());
		assertEquals("30", ((TextView) main.findViewById(R.id.arabic_fontsizeText)).getText());
		assertEquals(30f, ((TextView) shownList().getChildAt(0).findViewById(R.id.allahname_english)).getTextSize(), 0.01f);
	}

	@Test
	public void recitationHighlightsEachNameInTimePausesResumesAndClearsAtTheEnd() {
		// Each media source reports 160200 ms with no preparation delay, so recitation lasts a
		// fixed 160.2 seconds of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(160200, 0));
		start();
		assertEquals(R.drawable.play_btn, drawable(R.id.book_mark_btn));
		main.findViewById(R.id.book_mark_btn).performClick();
		assertEquals(R.drawable.pause_btn, drawable(R.id.book_mark_btn));
		// Starting play switches the button to pause and stores 100, the first Urdu name.
		assertEquals(100, datamanager.getAppSetting().getHigh_light_position());

		// 4.8 s of play reaches 102; after the pause 10 s pass with no change, and 3.2 s more
		// play, 8 s in all, reaches 104, so pausing holds the position.
		ShadowLooper.idleMainLooper(4800, TimeUnit.MILLISECONDS);
		assertEquals(102, datamanager.getAppSetting().getHigh_light_position());
		ListView list = shownList();
		// The list may scroll to follow the highlight, so the row is counted from the first
		// visible position.
		int row = 2 - list.getFirstVisiblePosition();
		assertEquals(Color.parseColor("#C7FFD6"), ((ColorDrawable) list.getChildAt(row).findViewById(R.id.background_color).getBackground()).getColor());

		main.findViewById(R.id.book_mark_btn).performClick();
		assertEquals(R.drawable.play_btn, drawable(R.id.book_mark_btn));
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(102, datamanager.getAppSetting().getHigh_light_position());
		main.findViewById(R.id.book_mark_btn).performClick();
		assertEquals(R.drawable.pause_btn, drawable(R.id.book_mark_btn));
		ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);
		assertEquals(104, datamanager.getAppSetting().getHigh_light_position());

		// Running past the 160.2 s end stores -1 and restores the play icon; a new start begins
		// again at 100 and reaches 102 after 4.8 s.
		ShadowLooper.idleMainLooper(160, TimeUnit.SECONDS);
		assertEquals(-1, datamanager.getAppSetting().getHigh_light_position());
		assertEquals(R.drawable.play_btn, drawable(R.id.book_mark_btn));

		main.findViewById(R.id.book_mark_btn).performClick();
		assertEquals(100, datamanager.getAppSetting().getHigh_light_position());
		ShadowLooper.idleMainLooper(4800, TimeUnit.MILLISECONDS);
		assertEquals(102, datamanager.getAppSetting().getHigh_light_position());
	}

	@Test
	public void slideShowItemAndClosingTheScreenLetThePlayerAndTheWakeLockGo() {
		// An array holds the created player because the lambda cannot assign a local; ASSERT makes
		// any call in an invalid player state fail the test.
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((created, shadow) -> {
			player[0] = created;
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		});
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(160200, 0));
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		main.findViewById(R.id.book_mark_btn).performClick();
		// Opening the slide show item while reciting stops play: the wake lock is released and the
		// button shows play again.
		tapMenu(R.id.speak_russian);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(R.drawable.play_btn, drawable(R.id.book_mark_btn));

		main.findViewById(R.id.book_mark_btn).performClick();
		assertTrue(player[0].isPlaying());
		assertEquals(100, datamanager.getAppSetting().getHigh_light_position());
		// Pausing, stopping and destroying the screen must bring the player to END and release the
		// wake lock.
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/**
	 * Returns the dialog shown by back, or the previous latest dialog if back showed none.
	 */
	private Dialog back() {
		main.onBackPressed();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The exit button calls System.exit; this manager throws on checkExit with the status in the
	 * message and allows every other permission so the test keeps running, and finally restores
	 * the previous manager. Reaching the AssertionError means exit was never called.
	 */
	private void exit(Dialog exitDialog) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			exitDialog.findViewById(R.id.ExitDialog_Exit_btn).performClick();
			throw new AssertionError("exit did not end the process");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void backAsksForARatingOnAFreshInstallThenShowsTheExitDialog() {
		start();
		// On a fresh install the first back shows the rating dialog; later closes it and stores
		// ShowDialog.
		Dialog rate = back();
		assertTrue(rate.findViewById(R.id.later) != null);
		rate.findViewById(R.id.later).performClick();
		assertFalse(rate.isShowing());
		assertEquals("ShowDialog", datamanager.getAppSetting().getShowdialog());

		// The next back shows the exit dialog, whose More_apps opens the store search and whose
		// return button closes it.
		Dialog exitDialog = back();
		assertTrue(exitDialog.findViewById(R.id.ExitDialog_Exit_btn) != null);
		exitDialog.findViewById(R.id.More_apps).performClick();
		assertEquals("market://search?q=pub:\"Example+Publisher\"", shadowOf(main).getNextStartedActivity().getDataString());
		exitDialog.findViewById(R.id.ExitDialog_return_btn).performClick();
		assertFalse(exitDialog.isShowing());

		// Exiting stores showDialog, and after that the next launch's first back shows the rating
		// dialog again.
		exit(back());
		assertEquals("showDialog", datamanager.getAppSetting().getShowdialog());
		start();
		assertTrue(back().findViewById(R.id.rateapp) != null);
	}

	@Test
	public void neverAndRateStopTheRatingDialogForLaterLaunches() {
		start();
		// Rating opens this app's store page and stores faltu in rating_settled; exiting then
		// stores DontShow, so the next launch's back goes straight to the exit dialog.
		back().findViewById(R.id.rateapp).performClick();
		assertEquals("market://details?id=com.Garbemex.AllahNames", shadowOf(main).getNextStartedActivity().getDataString());
		assertEquals("faltu", datamanager.getAppSetting().getRating_settled());
		exit(back());
		assertEquals("DontShow", datamanager.getAppSetting().getShowdialog());

		start();
		Dialog exitDialog = back();
		assertTrue(exitDialog.findViewById(R.id.ExitDialog_Exit_btn) != null);
	}
}
