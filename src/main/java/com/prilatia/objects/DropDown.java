/*
 * Wires ten menu views found inside a container view to one click handler, which forwards each
 * click to an OndropDownButtonListener callback. It also shows or hides that container with a 500
 * ms horizontal scale animation. The constructor looks up the views and then hides the container,
 * so a new menu starts closed. The two animation factories also write the open/close flag, so
 * getOpenClose reports whichever of them was called last.
 */
package com.prilatia.objects;

import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.Garbemex.AllahNames.R;

public class DropDown implements View.OnClickListener {

	private OndropDownButtonListener buttonlistener;
	/**
	 * Each of these views must exist in the container layout, because setbuttons calls
	 * setOnClickListener on every one without a null check.
	 */
	private View rateus, moreapp, facebooklike, invitefriends,english_To_urdu,speak_english,speak_arabic,speak_russian,multi_langauge,text_size;
	/**
	 * Set only to "open" or "close" by the code here. It is changed by MenuDownAnim, MenuUpAnim or
	 * setOpenClose, never by reading the container's visibility.
	 */
	private String openClose = "close";
	private View myViewContain;

	public interface OndropDownButtonListener {
		public void onRateUsClick();
		public void onMoreAppClick();
		public void onFblikeClick();
		public void onInviteFriendsClick();
		public void onFavouritesClick();
		public void onIntroductionClick();
		public void onHowToReciteClick();
		public void onLanguageClick();
		public void onSlideShowClick();
		public void onTextSize();
	}

	public void setOnbuttonListener(OndropDownButtonListener mlistener) {
		buttonlistener = mlistener;
	}

	/**
	 * If the container is already GONE or INVISIBLE, hideMenu does nothing and openClose keeps its
	 * initial "close".
	 */
	public DropDown(Context mContexts, View myViewContains) {
		this.myViewContain = myViewContains;
		setbuttons();
		hideMenu();

	}


	public void setOpenClose(String string) {
		openClose = string;

	}

	public String getOpenClose() {
		return openClose;

	}

	private void setbuttons() {
		rateus = myViewContain.findViewById(R.id.rateus);
		moreapp = myViewContain.findViewById(R.id.moreapp);
		facebooklike = myViewContain.findViewById(R.id.facebooklike);
		invitefriends = myViewContain
				.findViewById(R.id.invitefriends);
		english_To_urdu = 	myViewContain.findViewById(R.id.english_To_urdu);
		speak_english = 	myViewContain.findViewById(R.id.speak_english);
		speak_arabic = 	myViewContain.findViewById(R.id.speak_arabic);
		speak_russian = myViewContain.findViewById(R.id.speak_russian);
		multi_langauge =myViewContain.findViewById(R.id.multi_langauge);
		text_size = myViewContain.findViewById(R.id.text_size);
		rateus.setOnClickListener(this);
		facebooklike.setOnClickListener(this);
		moreapp.setOnClickListener(this);
		invitefriends.setOnClickListener(this);
		english_To_urdu.setOnClickListener(this);
		speak_english.setOnClickListener(this);
		speak_arabic.setOnClickListener(this);
		speak_russian.setOnClickListener(this);
		multi_langauge.setOnClickListener(this);
		text_size.setOnClickListener(this);
	}

	/**
	 * Views are matched by reference, so only the ten fields set in setbuttons trigger a callback,
	 * and a click before a listener is set is dropped. The mapping is: english_To_urdu goes to
	 * onIntroductionClick, speak_english to onHowToReciteClick, speak_arabic to onLanguageClick,
	 * speak_russian to onSlideShowClick and multi_langauge to onFavouritesClick. rateus,
	 * facebooklike, moreapp, text_size and invitefriends go to their like-named callbacks.
	 */
	@Override
	public void onClick(View v) {
		if (buttonlistener != null) {
			if (v == rateus) {
				buttonlistener.onRateUsClick();

			} else if (v == english_To_urdu) {
				buttonlistener.onIntroductionClick();
				
			}else if (v == speak_english) {
				buttonlistener.onHowToReciteClick();
				
			}else if (v == speak_arabic) {
				buttonlistener.onLanguageClick();
				
			}else if (v == speak_russian) {
				buttonlistener.onSlideShowClick();
				
			}else if (v == multi_langauge) {
				buttonlistener.onFavouritesClick();
				
			} else if (v == facebooklike) {
				buttonlistener.onFblikeClick();

			} else if (v == moreapp) {
				buttonlistener.onMoreAppClick();

			} else if (v == text_size) {
				buttonlistener.onTextSize();

			} else if (v == invitefriends) {
				buttonlistener.onInviteFriendsClick();

			}
		}

	}

	public void showHideMenu() {
		// Any state other than VISIBLE, including INVISIBLE, takes the show branch.
		if (myViewContain.getVisibility() == View.VISIBLE) {
			myViewContain.setVisibility(View.GONE);
			myViewContain.setAnimation(MenuUpAnim());
		} else {
			myViewContain.setVisibility(View.VISIBLE);
			myViewContain.setAnimation(MenuDownAnim());

		}

	}

	public void hideMenu() {
		if (myViewContain.getVisibility() == View.VISIBLE) {
			myViewContain.setVisibility(View.GONE);
			myViewContain.setAnimation(MenuUpAnim());

		}

	}

	public void showMenu() {
		myViewContain.setVisibility(View.VISIBLE);
		myViewContain.setAnimation(MenuDownAnim());

	}

	public ScaleAnimation MenuDownAnim() {

		setOpenClose("open");
		// Scales X from 0 to full width while Y stays fixed; with no pivot given, the menu grows
		// from its left edge.
		ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}

	public ScaleAnimation MenuUpAnim() {

		setOpenClose("close");
		// The reverse of MenuDownAnim: the menu shrinks toward its left edge.
		ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}

}
