/*
 * Checks the first and a later launch of the splash screen under Robolectric. The first launch
 * shows a language list, stores the pick, and opens the main screen three seconds later. A later
 * launch skips the list and keeps the same delay.
 */
package com.Garbemex.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prilatia.ratesessions.SettingDataManger;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void firstLaunchStoresThePickedLanguageAndOpensMainThreeSecondsLater() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView languages = dialog.findViewById(R.id.qariDialog_listview);
		// The list builds its row views only once populated, so getChildAt can reach the row text.
		shadowOf(languages).populateItems();
		assertEquals(3, languages.getCount());
		assertEquals("Urdu", ((TextView) languages.getChildAt(1).findViewById(R.id.qaridialog_qariName)).getText());

		shadowOf(languages).performItemClick(1);
		// Picking the row at position 1 stores language id 2.
		assertEquals(2, new SettingDataManger(splash).getAppSetting().getLanguage_id());
		// The switch happens at 3000 ms: nothing has started at 2900 ms, and the intent appears
		// 100 ms later.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The latest dialog is still the first launch's, so the second launch shows no language
		// list.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
