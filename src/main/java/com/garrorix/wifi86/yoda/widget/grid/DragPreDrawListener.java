/*
 * One-shot pre-draw hook that runs the reorder animation once the layout after a drag move is
 * done, so the neighbouring views already stand in their new cells.
 */
package com.garrorix.wifi86.yoda.widget.grid;

import android.view.ViewTreeObserver;

class DragPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final DraggableGridView owner;
	final ViewTreeObserver  observer;
	final int oldPosition;
	final int newPosition;

	DragPreDrawListener(final DraggableGridView owner, final ViewTreeObserver observer, final int oldPosition, final int newPosition) {
		super();
		this.owner = owner;
		this.observer = observer;
		this.oldPosition = oldPosition;
		this.newPosition = newPosition;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first, so it fires for a single frame only.
		this.observer.removeOnPreDrawListener(this);
		this.owner.animateReorder(this.oldPosition, this.newPosition);
		return true;
	}

}
