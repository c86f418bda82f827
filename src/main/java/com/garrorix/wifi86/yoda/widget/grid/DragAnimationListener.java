package com.garrorix.wifi86.yoda.widget.grid;

import android.view.animation.Animation;

/**
 * Redraws the owning grid when a cell's animation ends. Start and repeat need nothing.
 */
class DragAnimationListener implements Animation.AnimationListener {

	final DraggableGridView owner;

	DragAnimationListener(final DraggableGridView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The released cell has slid into its slot; the grid is drawn again without the snapshot.
		this.owner.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
