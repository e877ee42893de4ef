/*
 * Holds the settings SettingDataManger keeps. The tests read it with getAppSetting, change fields
 * through setters and write it back with storeAppSetting; nothing here validates a value.
 */
package com.prilatia.ratesessions;

/**
 * The app's stored settings, kept by SettingDataManger.
 */
public class AppSetting {

	/**
	 * Compared as exact strings: the tests see ShowDialog, showDialog and DontShow here.
	 */
	private String showdialog;
	private String rating_settled;
	private int language_id;
	/**
	 * Highlighted name during recitation; the tests see 100 at start in Urdu and -1 once play
	 * ends.
	 */
	private int high_light_position;
	private int arabicFont;
	private int drop_down_open_close_value;
	/**
	 * DetailScreen opens on this value minus one, so 5 opens on pager item 4.
	 */
	private int selected_id;

	public String getShowdialog() {
		return showdialog;
	}

	public void setShowdialog(String showdialog) {
		this.showdialog = showdialog;
	}

	public String getRating_settled() {
		return rating_settled;
	}

	public void setRating_settled(String rating_settled) {
		this.rating_settled = rating_settled;
	}

	public int getLanguage_id() {
		return language_id;
	}

	public void setLanguage_id(int language_id) {
		this.language_id = language_id;
	}

	public int getHigh_light_position() {
		return high_light_position;
	}

	public void setHigh_light_position(int high_light_position) {
		this.high_light_position = high_light_position;
	}

	public int getArabicFont() {
		return arabicFont;
	}

	public void setArabicFont(int arabicFont) {
		this.arabicFont = arabicFont;
	}

	public int getDrop_down_open_close_value() {
		return drop_down_open_close_value;
	}

	public void setDrop_down_open_close_value(int drop_down_open_close_value) {
		this.drop_down_open_close_value = drop_down_open_close_value;
	}

	public int getSelected_id() {
		return selected_id;
	}

	public void setSelected_id(int selected_id) {
		this.selected_id = selected_id;
	}
}
