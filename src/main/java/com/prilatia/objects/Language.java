/*
 * Holds a language id with its display name, through getters and setters only, with no checks on
 * either value.
 */
package com.prilatia.objects;

/**
 * One entry of the language dialog.
 */
public class Language {

	private int langauge_id;
	private String language_name;

	public int getLangauge_id() {
		return langauge_id;
	}

	public void setLangauge_id(int langauge_id) {
		this.langauge_id = langauge_id;
	}

	public String getLanguage_name() {
		return language_name;
	}

	public void setLanguage_name(String language_name) {
		this.language_name = language_name;
	}
}
