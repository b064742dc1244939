package com.obnero.sunset.igcw.ui;

import android.view.animation.Animation;

/**
 * Listens to the tip's flip animation; the tip's visibility is left to PageHintTask and
 * HintClearTask, so the animation's steps need no action here.
 */
class TipAnimationListener implements Animation.AnimationListener
{
	/**
	 * Kept so the listener belongs to one activity. None of the empty callbacks uses it.
	 */
	final MediaActivity activity;

	TipAnimationListener(MediaActivity mediaActivity)
	{
		activity = mediaActivity;
	}

	public void onAnimationStart(Animation animation)
	{
	}

	public void onAnimationEnd(Animation animation)
	{
	}

	public void onAnimationRepeat(Animation animation)
	{
	}
}
