/*
 * Builds the pages of a ViewPager that shows one name per page in detail, inflating each page
 * fresh from name_detail in instantiateItem. Each page reloads the stored AppSetting to choose
 * language-specific headings, text sizes, the offset that finds the name's picture, and whether
 * the drop-down name list starts open. Clicks on the bookmark or the drop-down controls change the
 * favourites store or the stored setting and then call notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then discards and rebuilds its pages so they
 * show the new state. Picking a name in the drop-down closes the current screens and starts
 * DetailScreen again.
 */
package com.prilatia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Garbemex.AllahNames.DetailScreen;
import com.Garbemex.AllahNames.R;
import com.prilatia.database.Local_Names;
import com.prilatia.objects.DropDownList;
import com.prilatia.objects.Names;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<Names> list_names;
	Local_Names db;
	SettingDataManger datamanager;
	/**
	 * Picture array indexed by name id minus language_offset minus 1, read each time a page is
	 * built.
	 */
	TypedArray name_images;
	AppSetting appsetting;
	DropDownList menuContainer;
	View DropDowncontain, Dropbutton;
	/**
	 * Rewritten from the language id every time instantiateItem runs.
	 */
	int language_offset = 0;
	/**
	 * These view fields are reassigned for every page built, so they refer to the views of the
	 * page built most recently.
	 */
	ImageView Btn_BookMark;
	View bookmark_layout;

	@SuppressLint("Recycle")
	public ViewPagerAdapter(Context context, ArrayList<Names> names_list) {
		this.context = context;
		this.list_names = names_list;
		db = new Local_Names(context);
		name_images = context.getResources().obtainTypedArray(
				R.array.random_imgs);
	}

	@Override
	public int getCount() {
		return list_names.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The objects are the name_detail roots returned by instantiateItem, so that root must be
		// a RelativeLayout for this cast and the one in destroyItem to hold.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.name_detail, container,
				false);
		// Settings are reloaded for each page, so a page built after a stored change picks up the
		// new language, font size and drop-down state.
		datamanager = new SettingDataManger(context);
		appsetting = datamanager.getAppSetting();
		if (appsetting.getLanguage_id() == 1) {
			language_offset = 0;
		} else if (appsetting.getLanguage_id() == 2) {
			language_offset = 99;
		} else {
			language_offset = 198;
		}

		// Drop down
		Dropbutton = (ImageView) itemView.findViewById(R.id.morebutton);
		DropDowncontain = itemView
				.findViewById(R.id.dropdowncontainer);
		View main_click_dropdown = itemView.findViewById(R.id.main_click_dropdown);
		// The name list menu is created inside this page's drop-down container for the current
		// language id.
		menuContainer = new DropDownList(context, DropDowncontain,
				appsetting.getLanguage_id());
		// A stored value of 0 hides the menu and shows the off button; any other value shows it
		// with the on button.
		if (appsetting.getDrop_down_open_close_value() == 0) {
			menuContainer.hideMenu();
			Dropbutton.setBackgroundResource(R.drawable.menu_off_btn);
		} else {
			menuContainer.showMenu();
			Dropbutton.setBackgroundResource(R.drawable.menu_on_btn);
		}
		// Drop down
		TextView tv_header = (TextView) itemView.findViewById(R.id.tv_header);
		TextView Description_Heading = (TextView) itemView
				.findViewById(R.id.Description_Heading);
		TextView Recite_Benefits = (TextView) itemView
				.findViewById(R.id.Recite_Benefits);

		ImageView tv_arabic_name = (ImageView) itemView
				.findViewById(R.id.allah_name_big);
		TextView tv_local_lang = (TextView) itemView
				.findViewById(R.id.allah_name_lang);
		TextView tv_name_meaning = (TextView) itemView
				.findViewById(R.id.name_meaning);
		TextView tv_description_name = (TextView) itemView
				.findViewById(R.id.description_names);
		TextView tv_wazeefa = (TextView) itemView.findViewById(R.id.wazeefa);
		Btn_BookMark = (ImageView) itemView.findViewById(R.id.book_mark_btn);
		bookmark_layout = itemView.findViewById(R.id.bookmark_layout);
		// Starts from the off image; the favourites check below then sets the real state.
		Btn_BookMark.setBackgroundResource(R.drawable.bookmark_off_btn_large);
		if (appsetting.getLanguage_id() == 1) {
			tv_header.setText(context.getResources().getString(
					R.string.allah_names_english));
		} else if (appsetting.getLanguage_id() == 2) {
			tv_header.setText(context.getResources().getString(
					R.string.allah_names_urdu));
		} else {
			tv_header.setText(context.getResources().getString(
					R.string.allah_names_malay));
		}

		// A zero result from checkFav means the name is not bookmarked.
		if (db.checkFav(list_names.get(position).getID()) == 0) {
			Btn_BookMark.setBackgroundResource(R.drawable.bookmark_off_btn_large);
		} else {
			Btn_BookMark.setBackgroundResource(R.drawable.bookmark_on_btn_large);
		}

		if (appsetting.getLanguage_id() == 1) {
			Description_Heading.setText(context.getResources().getString(
					R.string.description_english));
		} else if (appsetting.getLanguage_id() == 2) {
			Description_Heading.setText(context.getResources().getString(
					R.string.description_urdu));
		} else {
			Description_Heading.setText(context.getResources().getString(
					R.string.description_malay));
		}

		if (appsetting.getLanguage_id() == 1) {
			Recite_Benefits.setText(context.getResources().getString(
					R.string.recite_english));
		} else if (appsetting.getLanguage_id() == 2) {
			Recite_Benefits.setText(context.getResources().getString(
					R.string.recite_urdu));
		} else {
			Recite_Benefits.setText(context.getResources().getString(
					R.string.recite_malay));
		}
		tv_description_name.setTextSize(appsetting.getArabicFont());
		tv_wazeefa.setTextSize(appsetting.getArabicFont());
		// Headings, meaning and name label are 4 sp larger than body text, so a stored font size
		// of 16 gives 20 sp headings over 16 sp description and wazeefa.
		Description_Heading.setTextSize(appsetting.getArabicFont() + 4);
		Recite_Benefits.setTextSize(appsetting.getArabicFont() + 4);
		tv_name_meaning.setTextSize(appsetting.getArabicFont() + 4);
		tv_local_lang.setTextSize(appsetting.getArabicFont() + 4);
		// Same index rule as the list: with language 3 and id 199 the picture index is 199 - 198 -
		// 1 = 0.
		tv_arabic_name.setImageResource(name_images.getResourceId(list_names
				.get(position).getID() - language_offset - 1, 0));
		tv_local_lang.setText(list_names.get(position).getEnglish_Name());
		tv_name_meaning.setText(list_names.get(position).getTranslation());
		tv_description_name.setText(list_names.get(position).getDescription());
		tv_wazeefa.setText(list_names.get(position).getWazeefa());
		// markFavUnfav's result picks the button image, with 0 showing off and anything else on;
		// notifyDataSetChanged then rebuilds the pages so their bookmark buttons are read again
		// from the store.
		bookmark_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int val = db.markFavUnfav(list_names.get(position).getID());
				if (val == 0) {
					Btn_BookMark
							.setBackgroundResource(R.drawable.bookmark_off_btn_large);
				} else {
					Btn_BookMark
							.setBackgroundResource(R.drawable.bookmark_on_btn_large);
				}
				notifyDataSetChanged();
			}
		});

		// Flips the stored open state between 0 and 1 and saves it; the rebuild triggered by
		// notifyDataSetChanged is what opens or closes the menu, on every page at once.
		Dropbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (appsetting.getDrop_down_open_close_value() == 0) {
					appsetting.setDrop_down_open_close_value(1);
				} else {
					appsetting.setDrop_down_open_close_value(0);
				}
				datamanager.storeAppSetting(appsetting);
				notifyDataSetChanged();
			}
		});
		// A second click target that toggles and saves the menu state exactly as the button does.
		main_click_dropdown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (appsetting.getDrop_down_open_close_value() == 0) {
					appsetting.setDrop_down_open_close_value(1);
				} else {
					appsetting.setDrop_down_open_close_value(0);
				}
				datamanager.storeAppSetting(appsetting);
				notifyDataSetChanged();
			}
		});
		menuContainer
				.setOnNameClickListener(new DropDownList.OnNameClickListener() {

					@Override
					public void onNameClick(Names name_object) {
						// The chosen id and a closed menu are saved before any activity is
						// finished.
						appsetting.setSelected_id(name_object.getID());
						appsetting.setDrop_down_open_close_value(0);
						datamanager.storeAppSetting(appsetting);
						Intent gobacktomain = new Intent(context,
								DetailScreen.class);
						// Finishes the activity held in DetailScreen.historymainContext and the
						// one this adapter was built with, then starts a new DetailScreen; that
						// field must be non-null and context must be an Activity for these calls
						// to succeed.
						DetailScreen.historymainContext.finish();
						((Activity) context).finish();
						((Activity) context).startActivity(gobacktomain);
					}
				});

		((ViewPager) container).addView(itemView);
		return itemView;
	}
	
	
	/**
	 * Inserts the bitmap into the shared media store under the title "Title" and returns the URI
	 * string parsed, or null when the insert fails.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	    return path == null ? null : Uri.parse(path);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
	@Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so each notifyDataSetChanged makes the
        // ViewPager destroy and re-instantiate the pages it holds.
        return POSITION_NONE;
    }
}
