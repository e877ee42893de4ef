/*
 * Shows a title-less dialog listing Language objects supplied by the caller, one name per row, and
 * passes the tapped Language to an OnqariListclickListener. The caller's list goes to the adapter
 * by reference, so a click position indexes the same entry the row shows. Unlike FontSizeDialog, a
 * tap does not dismiss the dialog, so the listener or the caller has to close it.
 */
package com.prilatia.objects;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AllahNames.R;

import java.util.ArrayList;

public class QariSelectionDialog extends Dialog implements AdapterView.OnItemClickListener
{
	private Context mContext;
	private ListView qarilistview;
	private QariListAdapter listAdapter;
	private ArrayList<Language> language_Array;
	private OnqariListclickListener listclicklistener;
	private TextView dialogTitle;

	public interface OnqariListclickListener
	{
		public void onqarilistclick(Language language);	
	}

	public void setOnqarilistclicklistener(OnqariListclickListener mlistener)
	{
		listclicklistener = mlistener;
	}


	public QariSelectionDialog(Context context, ArrayList<Language> language_list) 
	{
		super(context);
		// This must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qarilist_dialog_layout);

		this.mContext = context;
		dialogTitle=(TextView) findViewById(R.id.qariDialog_title);
		dialogTitle.setText("Language Selection");
		// The list is stored as given. If the caller empties or reorders it while the dialog is
		// open, a click position can point at another entry or past the end.
		language_Array = language_list;
		qarilistview = (ListView)findViewById(R.id.qariDialog_listview);
		listAdapter = new QariListAdapter(context, language_Array);
		qarilistview.setAdapter(listAdapter);
		qarilistview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Taps made before a listener is set are ignored.
		if(listclicklistener != null)
		{
			listclicklistener.onqarilistclick(language_Array.get(position));
		}

	}

	private class QariListAdapter extends BaseAdapter{

		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<Language> language_list;


		public QariListAdapter(Context context, ArrayList<Language> list) {
			this.mContext = context;
			this.language_list = list;
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return language_list.size();
		}

		@Override
		public Language getItem(int position) {
			return language_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Language language_OBJ=getItem(position);

			// A row is inflated only when no recycled view is passed in; its child views are
			// cached in the tag.
			if(convertView == null)
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.qaridialog_list_row, null);
				holder.QariNametext = (TextView)convertView.findViewById(R.id.qaridialog_qariName);
				holder.purchase_btn = (Button)convertView.findViewById(R.id.qaridialog_purchasebtn);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.QariNametext.setText(language_OBJ.getLanguage_name());
			// Set on every call, so recycled rows keep the purchase button hidden as well.
			holder.purchase_btn.setVisibility(View.GONE);


			return convertView;
		}
	}

	private class ViewHolder
	{
		TextView QariNametext;
		Button purchase_btn;
	}

}
