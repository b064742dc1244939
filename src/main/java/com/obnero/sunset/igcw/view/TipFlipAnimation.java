package com.obnero.sunset.igcw.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips TipTextView's text in 3D about its horizontal centre while sliding it vertically by up to
 * half its height. initialize creates the Camera and pivot from the tip view's size before any
 * frame, and applyTransformation needs both.
 */
class TipFlipAnimation extends Animation {

	final TipTextView tipView;

	private final float fromDegrees;

	private final float toDegrees;

	private final boolean reverseTranslate;

	private final boolean positiveDirection;

	private Camera camera;

	private float pivotY;

	private float pivotX;

	public TipFlipAnimation(TipTextView tipView, float fromDegrees,
			float toDegrees, boolean reverseTranslate, boolean positiveDirection) {
		super();
		this.tipView = tipView;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.reverseTranslate = reverseTranslate;
		this.positiveDirection = positiveDirection;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Angle moves linearly with time: for 90 to 0 at time 0.25 it is 67.5 degrees.
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);

		final float pivotX = this.pivotX;
		final float pivotY = this.pivotY;
		final Camera camera = this.camera;
		final int fromSigned = positiveDirection ? 1 : -1;

		final Matrix matrix = t.getMatrix();

		camera.save();

		// Entering animations slide in from a half-height offset to rest; leaving ones slide from
		// rest out by a half height. positiveDirection picks the sign, so a height of 60 gives
		// offsets of +30 or -30.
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

		// Moving the origin to the centre before the rotation and back after keeps the flip
		// centred on the view.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);

	}

	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		// The pivot uses the tip view's current size, not the sizes given to initialize.
		pivotY = tipView.getHeight() / 2;
		pivotX = tipView.getWidth() / 2;
	}

}
