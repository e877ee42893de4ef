package com.prilatia.objects;

/**
 * Running and total playing time, in minutes and seconds.
 */
public class BookIndex {

	private int minutes;
	private int seconds;
	private int totalminutes;
	private int totalseconds;

	public int getMinutes() {
		return minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public int getTotalminutes() {
		return totalminutes;
	}

	public int getTotalseconds() {
		return totalseconds;
	}
}
