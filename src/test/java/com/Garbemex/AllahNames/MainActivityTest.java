package com.Garbemex.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private SettingDataManger datamanager;

	@Before
	public void storeUrdu() {
		datamanager = new SettingDataManger(RuntimeEnvironment.getApplication());
		AppSetting setting = datamanager.getAppSetting();
		setting.setLanguage_id(2);
		datamanager.storeAppSetting(setting);
	}

	@Test
	public void listsTheStoredLanguagesNamesAndATapOpensTheDetail() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(main.getString(R.string.allah_names_urdu), ((TextView) main.findViewById(R.id.tv_header)).getText());
		ListView list = main.findViewById(R.id.name_list);
		shadowOf(list).populateItems();
		assertEquals(99, list.getCount());
		assertEquals("الرحمن", ((TextView) list.getChildAt(0).findViewById(R.id.allahname_english)).getText());
		assertEquals("نہایت مہربان", ((TextView) list.getChildAt(0).findViewById(R.id.name_translation)).getText());

		shadowOf(list).performItemClick(4);
		assertEquals(104, datamanager.getAppSetting().getSelected_id());
		assertEquals(DetailScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
