/*
 * Shows a title-less dialog listing font sizes. Each row renders a sample string at its size with
 * the size number beside it, and a tap hands that FontSize to an OnFontSizeListClickListener
 * before closing the dialog. The size equal to the stored Arabic font setting is drawn in green,
 * the rest in black. The list is built once in the constructor and shared by the dialog and its
 * adapter, so a click position indexes the same entry the row shows.
 */
package com.prilatia.objects;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AllahNames.R;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.util.ArrayList;

public class FontSizeDialog extends Dialog implements AdapterView.OnItemClickListener
{
	private Context mContext;
	private ListView fontsizelistview;
	private FontSizeListAdapter listAdapter;
	private ArrayList<FontSize> fontsizelist;
	private OnFontSizeListClickListener listclicklistener;
	private TextView dialog_title;
	private SettingDataManger datamanager;
	private AppSetting appsetting;

	public interface OnFontSizeListClickListener
	{
		public void onFontSizeListclick(FontSize fontsize);	
	}
	
	public void setOnFontSizelistClickListener(OnFontSizeListClickListener mlistener)
	{
		listclicklistener = mlistener;
	}
	

	public FontSizeDialog(Context context) {
		super(context);
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fontsizedialog_layout);
		
		this.mContext = context;
		dialog_title=(TextView) findViewById(R.id.fontsize_dialog_title);
		dialog_title.setText("Select Font Size");
		fontsizelistview = (ListView)findViewById(R.id.fontsizedialog_listview);
		fontsizelist = getFontList();
		listAdapter = new FontSizeListAdapter(mContext, fontsizelist);
		fontsizelistview.setAdapter(listAdapter);
		fontsizelistview.setOnItemClickListener(this);
		// appsetting is assigned after the adapter is attached, and getView reads it, so it must
		// be set before the list draws its first row.
		datamanager = new SettingDataManger(context);
		appsetting = datamanager.getAppSetting();
	}
	
	// sizes 16 to 36 in steps of 2
	private ArrayList<FontSize> getFontList()
	{
		ArrayList<FontSize> templist = new ArrayList<FontSize>();
		// Eleven passes starting at 16 with a step of 2: i = 0 gives 16, and i = 10 gives 16 + 10
		// × 2 = 36.
		int MaxFont = 11;
		int font = 16;
		for(int i = 0; i < MaxFont; i++)
		{
			FontSize fontsize = new FontSize();
			// Every entry shows the same sample text; only its size differs.
			fontsize.setFontsample(mContext.getString(R.string.welcome));
			fontsize.setFontsize(font);
			templist.add(fontsize);
			font +=2;
		}
		return templist;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// With no listener set, a tap neither reports the size nor closes the dialog.
		if(listclicklistener != null)
		{
			listclicklistener.onFontSizeListclick(fontsizelist.get(position));
			this.dismiss();
			this.cancel();
		}
		
	}

	private class FontSizeListAdapter extends BaseAdapter
	{
		private ArrayList<FontSize> fontlist;
		private Context mContext;
		private LayoutInflater mInflator;
		
		public FontSizeListAdapter(Context context, ArrayList<FontSize> list) {
			this.mContext = context;
			this.fontlist = list;
			this.mInflator = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return fontlist.size();
		}

		@Override
		public FontSize getItem(int position) {
			return fontlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Viewholder viewholder;
			FontSize fontsize = getItem(position);
			if(convertView == null)
			{
				viewholder = new Viewholder();
				convertView = mInflator.inflate(R.layout.fontsize_dialoglist_row, null);
				viewholder.fontsize_sampletext = (TextView)convertView.findViewById(R.id.fontsize_dialog_sampleText);
				viewholder.fontsize_text = (TextView)convertView.findViewById(R.id.fontsize_dialog_sizeText);
				convertView.setTag(viewholder);
			}
			else
			{
				viewholder =(Viewholder) convertView.getTag();
			}
			viewholder.fontsize_sampletext.setText(fontsize.getFontsample());
			// The int is widened to a float, which TextView treats as scaled pixels, so the sample
			// also follows the user's text scale.
			viewholder.fontsize_sampletext.setTextSize(fontsize.getFontsize());
			viewholder.fontsize_text.setText(Integer.toString(fontsize.getFontsize()));
			// Exact equality is used, so a stored size that is odd or outside 16–36 highlights no
			// row.
			if(appsetting.getArabicFont()==fontsize.getFontsize())
			{
				viewholder.fontsize_sampletext.setTextColor(Color.parseColor("#0ED06D"));
				viewholder.fontsize_text.setTextColor(Color.parseColor("#0ED06D"));
			}
			else
			{
				viewholder.fontsize_sampletext.setTextColor(Color.parseColor("#000000"));
				viewholder.fontsize_text.setTextColor(Color.parseColor("#000000"));
			}
			return convertView;
		}
		
	}
	
	private class Viewholder
	{
		TextView fontsize_sampletext;
		TextView fontsize_text;
	}

}
