/*
 * Shows a fullscreen splash screen that, on first launch, asks the user to pick a language before
 * moving on to MainActivity. onCreate asks for storage permissions and then calls oncreateworking,
 * which reads the stored AppSetting and either shows the language dialog or goes straight to
 * startSplash. startSplash refreshes the promoted-apps table in SQLite on a background task, makes
 * the touchtoplay view open a web page, and schedules the switch to MainActivity three seconds
 * later. The stored language id is 0 until a choice is saved, and both the dialog path and the
 * list builder test for that value.
 */
package com.Garbemex.AllahNames;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prilatia.database.PromotedApps;
import com.prilatia.database.ServiceHandler;
import com.prilatia.database.SqliteHelper;
import com.prilatia.objects.Language;
import com.prilatia.objects.QariSelectionDialog;
import com.prilatia.ratesessions.AppSetting;
import com.prilatia.ratesessions.SettingDataManger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity implements View.OnClickListener{
    
	private Handler mHandler;
	private View touchtoplay;
	private static String urlsetting="http://promo-apps.example/admin/our_other_apps/our_other_apps_process.php?action=Ads2";
	private ArrayList<Language>langauge_array;
	/**
	 * Display names for the language dialog; each position plus one becomes the stored language
	 * id, so English is 1, Urdu 2 and Malay 3.
	 */
	private String[]langauge_String={"English","Urdu","Malay"};
	private QariSelectionDialog language_Dialog;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
    private Runnable changeAct=new Runnable()
    {

		@Override
		public void run() {
		if (appsetting.getLanguage_id()!=0)
		{
		Intent intent = new Intent(SplashActivity.this,MainActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
		}
		}
    	
    };
	
	 private ArrayList<PromotedApps>promoted_apps_list;
	private SqliteHelper db;
	private ServiceHandler service_handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splashscreen);
	    
	    // requestPermissions only asks and the system answers later, so oncreateworking runs at
	    // once without waiting for the user's decision.
	    checkRunTimePermissions();
	    oncreateworking();
		}
	
	public void oncreateworking()
	{
		
		datamanager=new SettingDataManger(this);
		appsetting=datamanager.getAppSetting();
		
		
		// The dialog must store a language before startSplash runs, so on first launch
		// the 3-second countdown starts only after a pick.
		if (appsetting.getLanguage_id()==0)
		{
		language_Dialog=new QariSelectionDialog(this,fill_langaue_list());
		language_Dialog.show();
		language_Dialog.setOnqarilistclicklistener(new QariSelectionDialog.OnqariListclickListener() {
			
			@Override
			public void onqarilistclick(Language langInfo) {
				// The picked id (1 to 3) is saved before startSplash, so a later launch finds a
				// nonzero id and skips the dialog.
				appsetting.setLanguage_id(langInfo.getLangauge_id());	
				datamanager.storeAppSetting(appsetting);
				language_Dialog.dismiss();
				language_Dialog.cancel();
				startSplash();
			}
		});
		
		}
		else
		{
			startSplash();
		
		}
		
		
	}
	
	
	public void checkRunTimePermissions()
	{
		// Runtime permission requests apply only above LOLLIPOP_MR1 (API 22); older versions grant
		// manifest permissions at install.
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ||
					ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED)
			{
				// Both permissions are asked for together when either one is missing; 45 is the
				// request code the system returns with the answer.
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE},45);
			}
		}
	}
	
	private void startSplash()
	{
		mHandler=new Handler();
		db=new SqliteHelper(this);
		 promoted_apps_list=new ArrayList<>();
		service_handler=new ServiceHandler(this);
		// The fetch runs alongside the three-second timer and nothing waits for it, so
		// MainActivity may start before the table is refreshed.
		new Loading_promoted_Apps().execute();
		
		touchtoplay= findViewById(R.id.touchtoplay);
		touchtoplay.setOnClickListener(this);
		
	
		mHandler.postDelayed(new Runnable(){
			public void run()
			{
				Intent gotomain=new Intent(SplashActivity.this, MainActivity.class);
				startActivity(gotomain);
				// finish removes the splash from the back stack, so Back from MainActivity does
				// not return here.
				finish();
			}
			},3000);

	}
	
	private ArrayList<Language> fill_langaue_list()
	{	
		langauge_array=new ArrayList<>();
		
		// Returns an empty list once a language is stored; the list is filled only while the id is
		// still 0.
		if (appsetting.getLanguage_id()==0)
		{
		for (int index=0;index<langauge_String.length;index++)
		{		
		
		Language obj=new Language();
		
		obj.setLangauge_id(index+1);
		obj.setLanguage_name(langauge_String[index]);
		langauge_array.add(obj);
		}
		}

	
	return langauge_array;
	
	}


	private class Loading_promoted_Apps extends AsyncTask<Void,Void,Void>
	{

		@Override
		protected void onPreExecute() {
				
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			System.out.println("in background");
			try
			{
				System.out.println("url is in background="+urlsetting);
				String json_string=service_handler.makeServiceCall(urlsetting, 1);
				System.out.println("json string in thread="+json_string);
				// A response that is not a JSON array throws here and falls into the empty catch,
				// so nothing is stored.
				JSONArray jsonArray=new JSONArray(json_string);
				System.out.println("json array size="+jsonArray.length());
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonobject=jsonArray.getJSONObject(i);
					PromotedApps	apps=new PromotedApps();
					
				apps.setId(jsonobject.getInt("Id"));
				apps.setApp_name(jsonobject.getString("App_Name"));
				apps.setPacakge_name(jsonobject.getString("App_Package_Name"));
				apps.setImage_path(jsonobject.getString("App_Image"));
				apps.setApp_priority(jsonobject.getInt("App_Priority"));
				apps.setApp_type(jsonobject.getString("App_Type"));
				apps.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
				
				promoted_apps_list.add(apps);
				}
			// Deleting only after every entry has parsed means a failed fetch or a missing key
			// leaves the previous rows in place; on success the table holds only the server's
			// latest list.
			db.delete_all_promoted_apps();
			db.addPromotedAppsData(promoted_apps_list);	
				
			}catch(Exception ex){}
			
			
			return null;
		
			
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			
			
		}


		
		
	}


	@Override
	public void onClick(View v) {
		
		mHandler.removeCallbacks(changeAct);
		if (v==touchtoplay)
		{
			// Turning off clicks keeps repeated taps from opening the page more than once while
			// this activity stays up.
			touchtoplay.setClickable(false);
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.page"));
			startActivity(browserIntent);			
			
		}
		
		
	}

	


}
