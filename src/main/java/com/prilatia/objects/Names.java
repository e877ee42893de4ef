/*
 * Serializable value holder for one name record, with its several text forms and integer
 * attributes, each reached through a plain getter and setter with no validation.
 */
package com.prilatia.objects;

import java.io.Serializable;

public class Names implements Serializable {

	private	String Arabic_Name;
	private String English_Name;
	private String Translation;
	private String Description;
	private String Wazeefa;
	/**
	 * Read and written through getFavourite and setFavourite. DropDownList decides its favourite
	 * marker from checkFav by ID, not from this field.
	 */
	private int favorite;
	/**
	 * DropDownList compares this with the selected id to choose the highlighted row, and passes it
	 * to checkFav.
	 */
	private int ID;
	private int Lang_Id;
	private int timing_info;
	
	
	public int getTiming_info() {
		return timing_info;
	}

	public void setTiming_info(int timing_info) {
		this.timing_info = timing_info;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getLang_Id() {
		return Lang_Id;
	}

	public void setLang_Id(int lang_Id) {
		Lang_Id = lang_Id;
	}

	public String getArabic_Name() {
		return Arabic_Name;
	}

	public void setArabic_Name(String arabic_Name) {
		Arabic_Name = arabic_Name;
	}

	public String getEnglish_Name() {
		return English_Name;
	}

	public void setEnglish_Name(String english_Name) {
		English_Name = english_Name;
	}

	public String getTranslation() {
		return Translation;
	}

	public void setTranslation(String translation) {
		Translation = translation;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getWazeefa() {
		return Wazeefa;
	}

	public void setWazeefa(String wazeefa) {
		Wazeefa = wazeefa;
	}

	public int getFavourite() {
		return favorite;
	}

	public void setFavourite(int favourite) {
		this.favorite = favourite;
	}
}
