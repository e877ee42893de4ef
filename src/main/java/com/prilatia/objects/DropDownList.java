/*
 * Builds a hidden list menu of Names loaded from the local database for a given parent id and
 * reports a tapped row to an OnNameClickListener. Its container is shown or hidden with the same
 * 500 ms horizontal scale animation as DropDown. The constructor finds the ListView, hides the
 * container, creates and opens the database, and then fills the adapter. The list and the adapter
 * share one ArrayList, so a row position indexes both. Each row highlights the selected name and
 * marks favourites.
 */
package com.prilatia.objects;

import android.content.Context;
import android.database.SQLException;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AllahNames.R;
import com.prilatia.database.Local_Names;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.io.IOException;
import java.util.ArrayList;

public class DropDownList implements AdapterView.OnItemClickListener {

	public OnNameClickListener listclicklistener;
	private ArrayList<Names> names_Array;
	private NameListAdapter custom_Adapter;
	private View myViewContain;
	private ListView listview_dropdownlist;
	private String openClose = "close";
	Local_Names local_db;

	public interface OnNameClickListener {
		public void onNameClick(Names names);	
	}

	public void setOnNameClickListener(OnNameClickListener mlistener)
	{
		listclicklistener = mlistener;
	}

	/**
	 * The ListView must be found by setbuttons before the adapter is attached at the end. Either
	 * database failure aborts construction: an IOException from createDatabase becomes an Error,
	 * and an SQLException from openDatabase is rethrown.
	 */
	public DropDownList(Context mContexts, View myViewContains , int parent_id)
	{
		this.myViewContain = myViewContains;
		setbuttons();
		hideMenu();
		local_db=new Local_Names(mContexts);
		try {
			local_db.createDatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			local_db.openDatabase();

		}
		catch (SQLException sqle){

			throw sqle;
		}
		// parent_id chooses which names are loaded. The list is kept so that onItemClick returns
		// the same object the tapped row displays.
		names_Array = local_db.getLanguageNames(parent_id);
		custom_Adapter = new NameListAdapter(mContexts, names_Array);
		listview_dropdownlist.setAdapter(custom_Adapter);
	}

	public void setOpenClose(String string) 
	{
	
		openClose = string;
	}

	public String getOpenClose()
	{
		return openClose;
	}

	private void setbuttons() 
	{
		listview_dropdownlist=(ListView) myViewContain.findViewById(R.id.listview_dropdownlist);
		listview_dropdownlist.setOnItemClickListener(this);

	}
	public void showHideMenu()
	{
		if (myViewContain.getVisibility() == View.VISIBLE)
		{
			myViewContain.setVisibility(View.GONE);
			myViewContain.setAnimation(MenuUpAnim());
		
			
		}
		
		
			else 
		{
			myViewContain.setVisibility(View.VISIBLE);
			myViewContain.setAnimation(MenuDownAnim());

		}

	}

	public void hideMenu()
	{
		if (myViewContain.getVisibility() == View.VISIBLE) 
		{
			myViewContain.setVisibility(View.GONE);
			myViewContain.setAnimation(MenuUpAnim());

		}

	}

	public void showMenu()
	{
		myViewContain.setVisibility(View.VISIBLE);
		myViewContain.setAnimation(MenuDownAnim());

	}

	public ScaleAnimation MenuDownAnim()
	{

		setOpenClose("open");
		ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}

	public ScaleAnimation MenuUpAnim()
	{

		setOpenClose("close");
		ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if(listclicklistener != null)
		{
			// Nothing is delivered until setOnNameClickListener has been called.
			listclicklistener.onNameClick(names_Array.get(position));
		}

		
	}

	
	public class NameListAdapter extends BaseAdapter{

		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<Names> names_list;
		private AppSetting appsetting;
		private SettingDataManger datamanager;
		private Local_Names db;

		/**
		 * appsetting is read once here, and getView compares each row's ID against that object.
		 */
		public NameListAdapter(Context context, ArrayList<Names> list) {
			this.mContext = context;
			this.names_list = list;
			this.mInflater = LayoutInflater.from(mContext);
			datamanager = new SettingDataManger(context);
			appsetting = datamanager.getAppSetting();
			db=new Local_Names(context);
		}

		@Override
		public int getCount() {
			return names_list.size();
		}

		@Override
		public Names getItem(int position) {
			return names_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Names name_OBJ=getItem(position);

			// Rows are recycled: a new row is inflated only when none is passed in, and its child
			// views are cached in a ViewHolder tag so later calls skip findViewById.
			if(convertView == null)
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.drop_down_listrow, null);
				holder.Nametext = (TextView)convertView.findViewById(R.id.qaridialog_qariName);
				holder.favourite_sign = (ImageView)convertView.findViewById(R.id.qaridialog_purchasebtn);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.Nametext.setText(name_OBJ.getEnglish_Name());
			holder.favourite_sign.setVisibility(View.GONE);
			// Both colour branches are needed because a recycled row keeps the colour of the name
			// it last showed; without the black branch, the selected name's green could appear on
			// another row.
			if (appsetting.getSelected_id()==name_OBJ.getID())
			{
				holder.Nametext.setTextColor(Color.parseColor("#0ED06D"));
			}
			else
			{
				holder.Nametext.setTextColor(Color.parseColor("#000000"));
			}
			// the favourite marker is shown only for names stored as favourites
			if(db.checkFav(name_OBJ.getID())==0)
			{
				// INVISIBLE rather than GONE keeps the marker's space in the row.
				holder.favourite_sign.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.favourite_sign.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's two child views and is stored as that row's tag.
	 */
	private class ViewHolder
	{
		TextView Nametext;
		ImageView favourite_sign;
	}

}
