/*
 * Binds a list of Names to list rows, inflating one listitem_for_name row per entry. The
 * constructor loads the stored AppSetting once and turns its language id into an offset. getView
 * then combines those settings with the favourites store to set each row's bookmark sign,
 * background highlight, text size, text colour and the picture taken from the random_imgs array.
 */
package com.prilatia.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Garbemex.AllahNames.R;
import com.prilatia.database.Local_Names;
import com.prilatia.objects.Names;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.util.List;

public class Name_Adapter extends BaseAdapter {
	/**
	 * Static, so one holder is shared by every Name_Adapter; getView overwrites it with the
	 * current row's item before reading it.
	 */
	static Names Name_List_Object = new Names();
	private int selectedPosition;
	private Context context;
	TypedArray name_images;
	private SettingDataManger datamanager;
	private Local_Names db;
	private AppSetting appsetting;
	private List<Names> Name_Lists;
	private int language_offset = 0;

	public Name_Adapter(Context contex, List<com.prilatia.objects.Names> name_List) {
		super();
		context = contex;
		Name_Lists = name_List;
		db = new Local_Names(context);
		datamanager = new SettingDataManger(context);
		appsetting = datamanager.getAppSetting();
		name_images = context.getResources().obtainTypedArray(R.array.random_imgs);
		// offset that maps the language-specific name id back to the image index
		if (appsetting.getLanguage_id() == 1) {
			language_offset = 0;
		} else if (appsetting.getLanguage_id() == 2) {
			language_offset = 99;
		} else {
			language_offset = 198;
		}
	}

	@Override
	public int getCount() {
		return Name_Lists.size();
	}

	@Override
	public Names getItem(int List_Item_Index) {
		return Name_Lists.get(List_Item_Index);
	}

	@Override
	public long getItemId(int ItemId) {

		// The row position doubles as the id, so ids only stay stable while the list order is
		// unchanged.
		return ItemId;
	}

	@Override
	public View getView(int RowNumber, View ItemRecycled, ViewGroup ParentView) {

		// A new row is inflated only when the list offers no recycled one; passing false uses the
		// parent just for layout params, and the list attaches the row itself.
		if (ItemRecycled == null) {

			LayoutInflater Layout_inf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ItemRecycled = Layout_inf.inflate(R.layout.listitem_for_name,
					ParentView, false);

		}
		TextView ALLAH_Name_English = (TextView) ItemRecycled
				.findViewById(R.id.allahname_english);
		TextView Name_Translation = (TextView) ItemRecycled
				.findViewById(R.id.name_translation);
		ImageView ALLAH_Name_Arabic = (ImageView) ItemRecycled
				.findViewById(R.id.allahname_arabic);
		ImageView BookMark_Name = (ImageView) ItemRecycled
				.findViewById(R.id.bookmark_sign);
		View background_color = ItemRecycled
				.findViewById(R.id.background_color);

		Name_List_Object = Name_Lists.get(RowNumber);

		// A zero result from checkFav for the item's id hides the bookmark sign and any other
		// value shows it; setting both branches stops a recycled row from keeping the previous
		// row's state.
		if (db.checkFav(Name_List_Object.getID()) == 0) {
			BookMark_Name.setVisibility(View.GONE);
		} else {
			BookMark_Name.setVisibility(View.VISIBLE);
		}

		// The row whose id equals the stored highlight position gets a light green background, and
		// every other row is reset to white.
		if (appsetting.getHigh_light_position() == Name_List_Object.getID()) {
			background_color.setBackgroundColor(Color.parseColor("#C7FFD6"));
		} else {
			background_color.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		// Both text lines take the stored Arabic font size as their size in sp.
		ALLAH_Name_English.setTextSize(appsetting.getArabicFont());
		Name_Translation.setTextSize(appsetting.getArabicFont());

		// A selected id of -1 skips colouring, leaving whatever colour the layout or an earlier
		// bind gave these views.
		if (appsetting.getSelected_id() != -1) {
			if (appsetting.getSelected_id() == Name_List_Object.getID()) {
				ALLAH_Name_English.setTextColor(Color.parseColor("#0ED06D"));
				Name_Translation.setTextColor(Color.parseColor("#0ED06D"));
			} else {
				ALLAH_Name_English.setTextColor(Color.parseColor("#000000"));
				Name_Translation.setTextColor(Color.parseColor("#000000"));
			}
		}
		ALLAH_Name_English.setText(Name_List_Object.getEnglish_Name());
		Name_Translation.setText(Name_List_Object.getTranslation());
		// The picture index is id minus language_offset minus 1: with language 2 an item of id 100
		// maps to 100 - 99 - 1 = 0, and with language 1 id 1 maps to 0; getResourceId yields 0
		// when that index holds no resource.
		ALLAH_Name_Arabic.setImageResource(name_images.getResourceId(
				Name_List_Object.getID() - language_offset - 1, 0));

		return ItemRecycled;

	}

	public void setSelected(int position) {
		selectedPosition = position;
	}

}
