/*
 * Dialog that reveals its DialogView by growing it from nothing to full size. DialogBuilder
 * assigns contentView before show is called, show starts the animation once the window is visible,
 * and ShowAnimationListener clears the animation when it ends.
 */
package com.pc.android.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

public class AnimatedDialog extends Dialog {
	DialogView contentView;

	public AnimatedDialog(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Apply custom dialog style
		GradientDrawable bg = new GradientDrawable();
		// A transparent window background leaves only the content view's own rounded panel
		// visible.
		bg.setColor(android.graphics.Color.TRANSPARENT);
		getWindow().setBackgroundDrawable(bg);
	}

	// Scale animation
	private void startShowAnimation() {
		// Scales both axes from 0 to 1 around the view's center over 200 ms.
		ScaleAnimation scaleAnimation = 
				new ScaleAnimation(
						0.0f, 1.0f,
						0.0f, 1.0f, 
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f, 
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setFillAfter(true);
		contentView.startAnimation(scaleAnimation);
		
		scaleAnimation.setAnimationListener(new ShowAnimationListener(this));
	}

	@Override
	public void show() {
		super.show();
		startShowAnimation();
	}
}
