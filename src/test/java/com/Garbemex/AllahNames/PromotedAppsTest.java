/*
 * Robolectric tests for how SplashActivity fetches promoted apps from the server rule, stores them
 * through SqliteHelper, and how the exit dialog uses them. The @Before method grants storage
 * permissions and stores one app with id 3, so each test can tell whether the fetch replaced it.
 * With its unchanged data the server gives ids 7 and 50; one test serves an edited copy of the app
 * table from a temporary folder instead. storedIds reads the ids back in the order
 * getPromotedAppsData returns them.
 */
package com.Garbemex.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;

import com.prilatia.database.PromotedApps;
import com.prilatia.database.SqliteHelper;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

	@Rule
	public PublisherStandIn server = new PublisherStandIn();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SqliteHelper db;

	@Before
	public void storeAnOldApp() {
		// Both storage permissions are granted before any activity is built.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		db = new SqliteHelper(RuntimeEnvironment.getApplication());
		PromotedApps old = new PromotedApps();
		old.setId(3);
		old.setApp_priority(1);
		ArrayList<PromotedApps> apps = new ArrayList<PromotedApps>();
		apps.add(old);
		db.addPromotedAppsData(apps);
	}

	private List<Integer> storedIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (PromotedApps app : db.getPromotedAppsData()) {
			ids.add(app.getId());
		}
		return ids;
	}

	@Test
	public void firstLaunchReplacesTheStoredAppsWithTheServers() {
		// With no language stored the splash shows the language dialog, and the fetch result is
		// only checked after row 0 is picked; the server's ids 7 and 50 then replace id 3.
		Robolectric.buildActivity(SplashActivity.class).setup();
		ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.qariDialog_listview);
		shadowOf(languages).populateItems();
		shadowOf(languages).performItemClick(0);
		assertEquals(List.of(7, 50), storedIds());
		// every cursor read is closed again
		assertFalse(ShadowCloseGuard.getErrors().stream().anyMatch(open -> open.getMessage().contains("CursorWindow")));
		PromotedApps first = db.getPromotedAppsData().get(0);
		// The first stored row is id 7, with its package name and image file from the server.
		assertEquals("com.example.prayertimes", first.getPacakge_name());
		assertEquals("app7.png", first.getImage_path());
	}

	@Test
	public void anAnswerThatFailsToParseLeavesTheStoredApps() throws Exception {
		Path data = folder.getRoot().toPath();
		// The path is relative to the working directory.
		List<String> lines = Files.readAllLines(new File("stubs/server/data/apps.tsv").toPath());
		// the second app loses its last field, so its More_Apps_Link is missing
		lines.set(2, lines.get(2).substring(0, lines.get(2).lastIndexOf('\t')));
		Files.write(data.resolve("apps.tsv"), lines);
		// Serving the edited copy makes parsing fail, so the stored id 3 must remain with nothing
		// added; storing a language with showDialog lets the splash run without the language
		// dialog.
		server.serve(data.toFile());
		storeLanguage("showDialog");

		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(List.of(3), storedIds());
	}

	/**
	 * Writes English and the given showdialog value.
	 */
	private void storeLanguage(String showDialog) {
		SettingDataManger datamanager = new SettingDataManger(RuntimeEnvironment.getApplication());
		AppSetting setting = datamanager.getAppSetting();
		setting.setLanguage_id(1);
		setting.setShowdialog(showDialog);
		datamanager.storeAppSetting(setting);
	}

	@Test
	public void exitDialogShowsAStoredAppsImageAndOpensItsStorePage() {
		// DontShow skips the rating dialog so the first back opens the exit dialog; idling the
		// looper lets MainActivity's image download finish into image.jpg in the cache folder.
		storeLanguage("DontShow");
		Robolectric.buildActivity(SplashActivity.class).setup();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		File cached = new File(main.getCacheDir(), "image.jpg");
		assertTrue(cached.isFile());

		main.onBackPressed();
		Dialog exitDialog = ShadowDialog.getLatestDialog();
		ImageView image = exitDialog.findViewById(R.id.img_downloaded);
		// The shown image is 100 pixels wide, and a click on it opens the store details page of
		// the first stored app.
		assertEquals(100, image.getDrawable().getIntrinsicWidth());
		image.performClick();
		assertEquals("market://details?id=com.example.prayertimes", shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(cached.length() == 0);
	}
}
