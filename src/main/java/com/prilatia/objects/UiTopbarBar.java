/*
 * Controls a top bar container holding one play button. A toggle shows the bar with a vertical
 * scale-in and schedules it to hide itself, and a tap on the button hides it at once and then
 * notifies an OnUitopbarButtonClicklistener. The delayed hide runs through a Handler created in
 * the constructor.
 */
package com.prilatia.objects;

import android.os.Handler;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.Garbemex.AllahNames.R;

/**
 * Top bar with a play button. It shows on toggle and hides itself after DELAYTIME.
 */
public class UiTopbarBar implements View.OnClickListener
{
	private View mainContainer;
	private Button play_btn;
	private OnUitopbarButtonClicklistener Clicklistener;
	/**
	 * In milliseconds, as passed to postDelayed.
	 */
	private static final int DELAYTIME = 3000;
	private Handler mHandler;

	public interface OnUitopbarButtonClicklistener
	{
		public void onPlayClick();
	}

	public void setOnUiTopbarButtonClicklistener(OnUitopbarButtonClicklistener toobtnlistener)
	{
		this.Clicklistener = toobtnlistener;
	}

	public UiTopbarBar(View maincontainer)
	{
		this.mainContainer = maincontainer;
		// new Handler() binds to the constructing thread's Looper, so the bar must be built on a
		// thread that has one.
		mHandler=new Handler();
		AcessView();
	}

	private void AcessView()
	{
		play_btn = (Button)mainContainer.findViewById(R.id.btn_bookmark);
		play_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// The bar hides before the listener runs, and a tap with no listener set does nothing at
		// all.
		if(v == play_btn && Clicklistener != null)
		{
			HideTopbar();
			Clicklistener.onPlayClick();
		}
	}

	public void showHideTopbar()
	{
		if (mainContainer.getVisibility() == View.VISIBLE)
		{
			mainContainer.setVisibility(View.GONE);
			mainContainer.startAnimation(MenuUpAnim());
		}
		else if (mainContainer.getVisibility() == View.GONE) 
		{
			mainContainer.setVisibility(View.VISIBLE);
			mainContainer.startAnimation(MenuDownAnim());
			// hide the bar again automatically after the delay, counted from this show
			mHandler.removeCallbacks(fireHide);
			mHandler.postDelayed(fireHide, DELAYTIME);

		}

	}

	public void HideTopbar()
	{
		if (mainContainer.getVisibility() == View.VISIBLE) 
		{
			mainContainer.setVisibility(View.GONE);
			mainContainer.startAnimation(MenuUpAnim());
		}

	}
	

	public ScaleAnimation MenuDownAnim()
	{

		// Y scales from 0 to 1 with the default pivot at the top, so the bar grows downward over
		// 500 ms.
		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}

	public ScaleAnimation MenuUpAnim()
	{

		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
		anim.setDuration(500);
		return anim;
	}

	private Runnable fireHide = new Runnable() 
	{

		@Override
		public void run() 
		{
			// Does nothing if the bar is already hidden, because HideTopbar checks visibility
			// first.
			HideTopbar();
		}
	};

}
