/*
 * Shows the names for the stored language in a full-screen pager, with a banner ad loaded on open.
 * The pager opens at the page whose id matches the stored selected id. Each page the user lands on
 * writes its id back to settings, so the next visit opens there. The back key first closes an open
 * drop-down and only leaves the screen when none is open.
 */
package com.Garbemex.AllahNames;

import android.app.Activity;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.prilatia.adapter.ViewPagerAdapter;
import com.prilatia.database.Local_Names;
import com.prilatia.objects.Names;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class DetailScreen extends Activity
{
	private AdView adview;
	ViewPager viewPager1;
	Local_Names db;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
	/**
	 * Holds the most recently created instance; onCreate sets it on each creation.
	 */
	public static DetailScreen historymainContext;
	ArrayList<Names> Names_List;
	int current_Position;
	ViewPagerAdapter viewpagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.viewpager);
		historymainContext = this;
		
		/**
		 * Advertisement code start from here
		 */
		adview = (AdView) findViewById(R.id.adview);
		AdRequest requst = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adview.loadAd(requst);

		datamanager=new SettingDataManger(this);
		appsetting=datamanager.getAppSetting();
		
		  viewPager1 = (ViewPager) findViewById(R.id.pager1);

			// Fills Names_List, so it must run before the adapter is built, and after appsetting
			// is loaded because it reads the language id.
			DatabaseController();	
			
			viewpagerAdapter=new ViewPagerAdapter(this, Names_List);
			  viewPager1.setAdapter(viewpagerAdapter);
			  
			  
			  
			  // For example, with stored selected id 12 and ids 10, 11, 12, the pager opens at
			  // page 2.
			  current_Position=searchPosition();
			  viewPager1.setCurrentItem(current_Position);
			  
			  viewPager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// Position indexes Names_List directly because the adapter was built from this
					// same list.
					appsetting.setSelected_id(Names_List.get(position).getID());
					datamanager.storeAppSetting(appsetting);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
	}
	
	/**
	 * A failed create becomes an Error that ends the activity; an open failure is rethrown
	 * unchanged.
	 */
	public void DatabaseController(){

		db=new Local_Names(this);

		try {
			db.createDatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			db.openDatabase();
			Names_List=db.getLanguageNames(appsetting.getLanguage_id());
		}catch(SQLException sqle){
			throw sqle;
		}
	}
	
	 @Override
		public void onBackPressed() {
		 
		 // Settings are read again from storage so a drop-down value stored after onCreate is seen
		 // here.
		 datamanager = new SettingDataManger(this);
			appsetting = datamanager.getAppSetting();
			
			if(appsetting.getDrop_down_open_close_value()==1)
			{
				appsetting.setDrop_down_open_close_value(0);
				datamanager.storeAppSetting(appsetting);
				// Refreshing the adapter lets the pages redraw with the drop-down closed.
				viewpagerAdapter.notifyDataSetChanged();
			}
			else
			{
				super.onBackPressed();
			}
		
		}
	 
	 /**
	  * A linear scan where a later match overwrites an earlier one, so duplicate ids give the last
	  * index; no match or an empty list gives 0.
	  */
	 public int searchPosition()
	 {
		 int selectedPosition=0;
		 for(int i=0;i<Names_List.size();i++)
		 {
			 if(Names_List.get(i).getID() == appsetting.getSelected_id())
			 {
				 selectedPosition=i;
			 }
		 }
		 return selectedPosition;
	 }
}
