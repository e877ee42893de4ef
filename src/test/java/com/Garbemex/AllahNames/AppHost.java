package com.Garbemex.AllahNames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host: Robolectric builds the manifest's launcher activity, the main looper
 * runs as on a device, each activity the app starts is built in turn, and every screen's text is
 * printed. -Dpick=N taps row N of a dialog's list, as a user choosing a language would.
 * Run with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		for (int second = 0; second < 10; second++) {
			if (intent != null && intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
				activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).setup().get();
				show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					show(dialog.getWindow().getDecorView(), "dialog");
					pick(dialog.getWindow().getDecorView());
				}
			}
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private void pick(View view) {
		if (view instanceof ListView && System.getProperty("pick") != null) {
			shadowOf((ListView) view).performItemClick(Integer.parseInt(System.getProperty("pick")));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				pick(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void show(View view, String screen) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ListView) {
			shadowOf((ListView) view).populateItems();
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(screen + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
