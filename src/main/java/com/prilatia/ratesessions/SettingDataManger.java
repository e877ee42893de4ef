package com.prilatia.ratesessions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists one AppSetting in the private preference file "Appsetting_pref".
 */
public class SettingDataManger {

private Context mContext;
	
	private SharedPreferences pref;
	/**
	 * for editor to store item in preference
	 */
	private SharedPreferences.Editor prefEditor;
	
	public SettingDataManger(Context context) {
		mContext = context;
	}
	
	
	/**
	 * 
	 * stores the setting of the app in its own preference file, replacing what was there.
	 * 
	 */
	public void storeAppSetting(AppSetting appSetting){
		
		
		
		prefEditor = getSharedPrefEditor("Appsetting_pref");
		// clear() is applied before these puts on commit, so any key not written below is removed
		// from the file.
		prefEditor.clear();
		
		prefEditor.putString("SHOW-Dialog", appSetting.getShowdialog());
		
		prefEditor.putString("Faltus", appSetting.getRating_settled());
		 
		prefEditor.putInt("langid", appSetting.getLanguage_id());
		prefEditor.putInt("high_light", appSetting.getHigh_light_position());
		prefEditor.putInt("arabicfont",appSetting.getArabicFont());
		prefEditor.putInt("dropdownvalue",appSetting.getDrop_down_open_close_value());
		prefEditor.putInt("selected", appSetting.getSelected_id());
		
		
		// commit() writes synchronously on the calling thread; its success result is ignored.
		prefEditor.commit();
		prefEditor = null;
		
		
	}
	
	public AppSetting getAppSetting(){
		
		AppSetting appsetting = new AppSetting();
	
		pref =  getSharedPref("Appsetting_pref");

	
		 // Keys must match storeAppSetting exactly; a missing key yields the default given here.
		 appsetting.setShowdialog(pref.getString("SHOW-Dialog", "showDialog"));
		
		 appsetting.setRating_settled(pref.getString("Faltus", "ullo"));
		 
		 appsetting.setLanguage_id(pref.getInt("langid", 0));
		 
		 appsetting.setArabicFont(pref.getInt("arabicfont", 24));
		 // When nothing was stored, this and "selected" read back as -1, and the font as 24.
		 appsetting.setHigh_light_position(pref.getInt("high_light", -1));
		 appsetting.setDrop_down_open_close_value(pref.getInt("dropdownvalue", 0));
		 appsetting.setSelected_id(pref.getInt("selected", -1));
		
		
		pref = null;
		return appsetting;
		
	}
	
private SharedPreferences getSharedPref(String prefname) {
		
		SharedPreferences pref = mContext.getSharedPreferences (
					prefname, Context.MODE_PRIVATE);

		return pref;
	} // end of method getSharedPref 
	
	/**
	 * Get SharedPreferences editor
	 * 
	 * @param prefname, takes name of the SharedPreferences as input parameter
	 * @return prefEditor
	 */
	private SharedPreferences.Editor getSharedPrefEditor(String prefname) {
		
		SharedPreferences pref = mContext.getSharedPreferences(
					prefname, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = pref.edit();
		return prefEditor;
		
	} // end of method getSharedPrefEditor

}
