/*
 * Flips a view in 3D about its horizontal centre line while sliding it vertically, and serves as
 * the in and out transition of AutoTextView. initialize creates the Camera and takes the pivot
 * from the switcher's size, and applyTransformation reads both, so it depends on initialize having
 * run first.
 */
package com.obnero.sunset.igcw.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class AutoFlipAnimation extends Animation {

	final AutoTextView textSwitcher;

	private final float fromDegrees;

	private final float toDegrees;

	private final boolean reverseTranslate;

	private final boolean positiveDirection;

	private Camera camera;

	private float pivotY;

	private float pivotX;

	public AutoFlipAnimation(AutoTextView textSwitcher, float fromDegrees,
			float toDegrees, boolean reverseTranslate, boolean positiveDirection) {
		super();
		this.textSwitcher = textSwitcher;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.reverseTranslate = reverseTranslate;
		this.positiveDirection = positiveDirection;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Linear from start to end angle: with -90 to 0 at time 0.5 this gives -45 degrees.
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);

		final float pivotX = this.pivotX;
		final float pivotY = this.pivotY;
		final Camera camera = this.camera;
		final int fromSigned = positiveDirection ? 1 : -1;

		final Matrix matrix = t.getMatrix();

		camera.save();

		// Reverse mode slides from one half-height offset back to zero, and otherwise from zero
		// out to one half-height. With pivotY 20 and a positive direction, the first starts at -20
		// and the second ends at +20.
		if (reverseTranslate) {
			camera.translate(0.0f, fromSigned * this.pivotY
					* (interpolatedTime - 1), 0.0f);
		} else {
			camera.translate(0.0f, fromSigned * this.pivotY * interpolatedTime,
					0.0f);
		}

		camera.rotateX(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting to the pivot before the camera transform and back after makes the rotation turn
		// about the view's centre, not its corner.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);

	}

	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		// The pivot comes from the switcher's size rather than the sizes passed in, and integer
		// division drops the half pixel on odd sizes.
		pivotY = textSwitcher.getHeight() / 2;
		pivotX = textSwitcher.getWidth() / 2;
	}

}
