/*
 * Click handler for the highlighted item's drag handle. It reports the hover position to the
 * grid's callback, if one is set, then clears the highlight.
 */
package com.garrorix.wifi86.yoda.widget.grid;

import android.view.View;

class DragHandleClickListener implements View.OnClickListener {

	final DraggableGridView owner;

	DragHandleClickListener(final DraggableGridView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.callback != null) {
			this.owner.callback.onHandleClick(this.owner.hoverPosition);
		}
		this.owner.clearHover();
	}

}
