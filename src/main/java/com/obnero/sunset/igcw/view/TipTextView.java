/*
 * A TextSwitcher that shows tip text with a 3D flip and can flip in either direction. Each
 * constructor reads a dimension from the auto3d styleable, defaulting to 42, and builds four
 * TipFlipAnimation objects, installing the forward pair. useReverseAnimation and
 * useForwardAnimation swap pairs, so a caller picks the direction before changing the text. show
 * and hide toggle visibility.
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
import com.obnero.sunset.igcw.common.AppConfig;

/**
 * 自定义滚动的TextView
 * 
 */
public class TipTextView extends TextSwitcher implements
		ViewSwitcher.ViewFactory {

	private float dimension;
	private Context context;

	private TipFlipAnimation inAnimation;
	private TipFlipAnimation outAnimation;
	private TipFlipAnimation inReverseAnimation;
	private TipFlipAnimation outReverseAnimation;

	public TipTextView(Context context) {
		// The two-argument constructor already reads the dimension and builds the animations, so
		// this constructor sets them a second time; the views are made only once.
		this(context, null);
		dimension = 42.0f;
		this.context = context;
		initAnimations();
	}

	public TipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray values = context.obtainStyledAttributes(attrs,
				R.styleable.auto3d);
		dimension = values.getDimension(0, 42.0f);
		values.recycle();

		this.context = context;
		initAnimations();
	}

	private void initAnimations() {
		// ViewSwitcher accepts only two children, so the factory is set only once even though the
		// one-argument constructor runs this twice.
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
	 * Each flip lasts 600 ms with acceleration. turnIn maps to reverseTranslate and flipAlone to
	 * positiveDirection.
	 */
	private TipFlipAnimation createAnimation(float start, float end,
			boolean turnIn, boolean flipAlone) {
		TipFlipAnimation rotation = new TipFlipAnimation(this, start, end,
				turnIn, flipAlone);
		rotation.setDuration(600);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	/**
	 * The reverse pair brings new text in from 90 degrees and sends old text out to -90 with the
	 * opposite slide sign. The identity checks avoid reinstalling a pair already in place.
	 */
	public void useReverseAnimation() {
		if (getInAnimation() != inReverseAnimation)
			setInAnimation(inReverseAnimation);

		if (getOutAnimation() != outReverseAnimation)
			setOutAnimation(outReverseAnimation);
	}

	public void useForwardAnimation() {
		if (getInAnimation() != inAnimation)
			setInAnimation(inAnimation);

		if (getOutAnimation() != outAnimation)
			setOutAnimation(outAnimation);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the view's layout space, so nearby views do not shift when the tip hides.
	 */
	public void hide() {
		setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs when setFactory builds the two children, so each child takes AppConfig.themeColor as it
	 * is at that moment.
	 */
	public View makeView() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(27f);
		textView.setMaxLines(2);
		textView.setTextColor(AppConfig.themeColor);
		return textView;
	}

}
