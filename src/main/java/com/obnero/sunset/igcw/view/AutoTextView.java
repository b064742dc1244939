/*
 * A TextSwitcher that swaps text with a 3D flip: the old text rotates from 0 to 90 degrees while
 * the new one comes in from -90 to 0. Each constructor reads a dimension from the auto3d
 * styleable, defaulting to 36. It then builds four AutoFlipAnimation objects and installs the
 * forward pair as the switcher's in and out animations.
 */
package com.obnero.sunset.igcw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obnero.sunset.igcw.R;

/**
 * 自定义滚动的TextView
 * 
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private float dimension;
	private Context context;

	private AutoFlipAnimation inAnimation;
	private AutoFlipAnimation outAnimation;
	private AutoFlipAnimation inReverseAnimation;
	private AutoFlipAnimation outReverseAnimation;

	public AutoTextView(Context context) {
		// The two-argument constructor already reads the dimension and builds the animations, so
		// this constructor sets them a second time; the views are made only once.
		this(context, null);
		dimension = 36.0f;
		this.context = context;
		initAnimations();
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
		dimension = values.getDimension(0, 36.0f);
		values.recycle();
		
		this.context = context;
		initAnimations();
	}

	private void initAnimations() {
		// A second setFactory call would add two more children, and ViewSwitcher refuses more than
		// two, so this guard lets initAnimations run twice without failing.
		if (getChildCount() == 0)
			setFactory(this);
		inAnimation = createAnimation(-90, 0, true, true);
		outAnimation = createAnimation(0, 90, false, true);
		inReverseAnimation = createAnimation(90, 0, true, false);
		outReverseAnimation = createAnimation(0, -90, false, false);
	
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
	}

	/**
	 * turnIn becomes the animation's reverseTranslate and flipAlone its positiveDirection. Each
	 * flip runs 400 ms with acceleration and leaves no transform behind when it ends.
	 */
	private AutoFlipAnimation createAnimation(float start, float end, boolean turnIn, boolean flipAlone) {
		AutoFlipAnimation rotation = new AutoFlipAnimation(this, start, end, turnIn, flipAlone);
		rotation.setDuration(400);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	/**
	 * Called by setFactory inside initAnimations, so context must already be assigned before
	 * initAnimations runs, as both constructors do.
	 */
	public View makeView() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(24f);
		textView.setMaxLines(2);
		return textView;
	}

}
