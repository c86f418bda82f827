/*
 * Clears the dialog's show animation once it ends, so the view no longer carries the transform
 * kept by fillAfter. Since the last frame is at full scale, the view looks unchanged.
 */
package com.pc.android.core.ui;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener{
	final AnimatedDialog dialog;

	ShowAnimationListener(AnimatedDialog dialog) {
		this.dialog = dialog;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		dialog.contentView.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {
	}

}
