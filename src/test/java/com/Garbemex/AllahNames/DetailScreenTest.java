/*
 * Robolectric tests for DetailScreen, the swipeable page per name. The @Before method stores
 * English (language 1) with selected id 5, so every test opens on the fifth name. start() builds
 * the activity, and pages are looked up by the name they show, because ViewPager keeps only the
 * current page and its neighbours as children. The tests cover the opening page and its texts,
 * bookmark toggling and its effect on MainActivity's list, the names drop-down, and back handling.
 */
package com.Garbemex.AllahNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilatia.database.Local_Names;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

	/**
	 * Reads back what the screen stored, so the assertions see the settings the activity itself
	 * wrote.
	 */
	private SettingDataManger datamanager;
	private DetailScreen detail;

	/**
	 * Runs before each test; storeAppSetting must come before start() because the activity reads
	 * the setting when it is created.
	 */
	@Before
	public void storeEnglishWithTheFifthNameSelected() {
		datamanager = new SettingDataManger(RuntimeEnvironment.getApplication());
		AppSetting setting = datamanager.getAppSetting();
		setting.setLanguage_id(1);
		setting.setSelected_id(5);
		datamanager.storeAppSetting(setting);
	}

	/**
	 * setup() runs create, start and resume and makes the window visible, so the views are
	 * measured and a height check like the pager's means something.
	 */
	private DetailScreen start() {
		detail = Robolectric.buildActivity(DetailScreen.class).setup().get();
		return detail;
	}

	private ViewPager pager() {
		return detail.findViewById(R.id.pager1);
	}

	/** The page that shows the given name. */
	private View page(String name) {
		// Child order need not match item order, so each child's name text is compared; if no
		// loaded page shows the name, an AssertionError names it.
		ViewGroup pager = pager();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (name.equals(text(page, R.id.allah_name_lang))) {
				return page;
			}
		}
		throw new AssertionError("no page shows " + name);
	}

	private String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the background drawable was created from, so icons compare directly
	 * with R.drawable ids.
	 */
	private int background(View page, int id) {
		return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void pagerOpensOnTheSelectedNameAndASwipeStoresTheNewOne() {
		start();
		assertTrue(pager().getHeight() > 0);
		// Stored id 5 becomes pager item 4.
		assertEquals(4, pager().getCurrentItem());
		View page = page("As-Salam");
		assertEquals(detail.getString(R.string.allah_names_english), text(page, R.id.tv_header));
		assertEquals(detail.getString(R.string.description_english), text(page, R.id.Description_Heading));
		assertEquals(detail.getString(R.string.recite_english), text(page, R.id.Recite_Benefits));
		assertEquals("The Source of Peace", text(page, R.id.name_meaning));
		assertEquals("As-Salam is the name of Allah that means The Source of Peace.", text(page, R.id.description_names));
		assertEquals("Recite Ya Salam 100 times daily.", text(page, R.id.wazeefa));
		// random_imgs lists the big name images in name order, so index 4 is the image for id 5.
		int fifthImage = detail.getResources().obtainTypedArray(R.array.random_imgs).getResourceId(4, 0);
		assertEquals(fifthImage, shadowOf(((ImageView) page.findViewById(R.id.allah_name_big)).getDrawable()).getCreatedFromResId());
		assertEquals(24f, ((TextView) page.findViewById(R.id.wazeefa)).getTextSize(), 0.01f);
		assertEquals(28f, ((TextView) page.findViewById(R.id.Description_Heading)).getTextSize(), 0.01f);

		// Moving to item 6 stores selected id 7, the item plus one, without any further call.
		pager().setCurrentItem(6);
		assertEquals(7, datamanager.getAppSetting().getSelected_id());
	}

	@Test
	public void bookmarkTogglesTheFavouriteAndItsIcon() {
		start();
		assertEquals(R.drawable.bookmark_off_btn_large, background(page("As-Salam"), R.id.book_mark_btn));
		page("As-Salam").findViewById(R.id.bookmark_layout).performClick();
		// checkFav takes the same id the pager uses, 5 here, and returns 1 while the name is
		// bookmarked and 0 after a second toggle.
		assertEquals(1, new Local_Names(detail).checkFav(5));
		assertEquals(R.drawable.bookmark_on_btn_large, background(page("As-Salam"), R.id.book_mark_btn));

		// A freshly built MainActivity shows the mark on row 4 (id 5) and not on its neighbour, so
		// the bookmark is shared through the database.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.name_list);
		shadowOf(list).populateItems();
		assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.bookmark_sign).getVisibility());
		assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.bookmark_sign).getVisibility());

		page("As-Salam").findViewById(R.id.bookmark_layout).performClick();
		assertEquals(0, new Local_Names(detail).checkFav(5));
		assertEquals(R.drawable.bookmark_off_btn_large, background(page("As-Salam"), R.id.book_mark_btn));
	}

	@Test
	public void namesDropDownOpensOnEveryPageAndAPickReopensTheDetailThere() {
		start();
		// Marks id 2 as favourite before the list is shown, so row 1 of the drop-down shows its
		// purchase button while row 3 keeps it invisible.
		new Local_Names(detail).markFavUnfav(2);
		assertEquals(View.GONE, page("As-Salam").findViewById(R.id.dropdowncontainer).getVisibility());
		page("As-Salam").findViewById(R.id.morebutton).performClick();
		// Opening stores 1, and each loaded page, not just the tapped one, then shows the open
		// list and the on icon.
		assertEquals(1, datamanager.getAppSetting().getDrop_down_open_close_value());
		for (String name : new String[] { "Al-Quddus", "As-Salam", "Al-Mu'min" }) {
			assertEquals(View.VISIBLE, page(name).findViewById(R.id.dropdowncontainer).getVisibility());
			assertEquals(R.drawable.menu_on_btn, background(page(name), R.id.morebutton));
		}

		ListView names = page("As-Salam").findViewById(R.id.listview_dropdownlist);
		shadowOf(names).populateItems();
		assertEquals(99, names.getCount());
		// Row 4, the selected name, is drawn in green and other rows in black.
		assertEquals(Color.parseColor("#0ED06D"), ((TextView) names.getChildAt(4).findViewById(R.id.qaridialog_qariName)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) names.getChildAt(3).findViewById(R.id.qaridialog_qariName)).getCurrentTextColor());
		assertEquals(View.VISIBLE, names.getChildAt(1).findViewById(R.id.qaridialog_purchasebtn).getVisibility());
		assertEquals(View.INVISIBLE, names.getChildAt(3).findViewById(R.id.qaridialog_purchasebtn).getVisibility());

		// Picking row 9 stores id 10, resets the drop-down value to 0, and finishes this screen
		// before starting a new DetailScreen, which opens on item 9.
		shadowOf(names).performItemClick(9);
		assertEquals(10, datamanager.getAppSetting().getSelected_id());
		assertEquals(0, datamanager.getAppSetting().getDrop_down_open_close_value());
		assertTrue(detail.isFinishing());
		assertEquals(DetailScreen.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		start();
		assertEquals(9, pager().getCurrentItem());
	}

	@Test
	public void backClosesAnOpenDropDownBeforeLeaving() {
		start();
		// The header's own click area opens the same drop-down as the more button.
		page("As-Salam").findViewById(R.id.main_click_dropdown).performClick();
		assertEquals(View.VISIBLE, page("As-Salam").findViewById(R.id.dropdowncontainer).getVisibility());
		// The first back only closes the drop-down and stores 0; only the second back finishes the
		// screen.
		detail.onBackPressed();
		assertEquals(0, datamanager.getAppSetting().getDrop_down_open_close_value());
		assertEquals(View.GONE, page("As-Salam").findViewById(R.id.dropdowncontainer).getVisibility());
		assertFalse(detail.isFinishing());
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
	}
}
