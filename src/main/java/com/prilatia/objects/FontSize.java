package com.prilatia.objects;

/**
 * One row of the font size dialog: a size and the sample text shown in it.
 */
public class FontSize {

	private int fontsize;
	private String fontsample;

	public int getFontsize() {
		return fontsize;
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

	public String getFontsample() {
		return fontsample;
	}

	public void setFontsample(String fontsample) {
		this.fontsample = fontsample;
	}
}
