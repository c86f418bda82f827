/*
 * Starts a drag on long press where the adapter allows it. It notifies the callback, highlights
 * the item when a drag handle id is set, records the pressed position and snapshots the item.
 */
package com.garrorix.wifi86.yoda.widget.grid;

import android.view.View;
import android.widget.AdapterView;

class DragLongClickListener implements AdapterView.OnItemLongClickListener {

	final DraggableGridView owner;

	DragLongClickListener(final DraggableGridView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
		if (this.owner.canDrag(position)) {
			this.owner.notifyDragStart(position);
			if (this.owner.dragHandleSet && this.owner.canHighlight(position)) {
				this.owner.clearHover();
				this.owner.setHoverPosition(position);
			}
			this.owner.longPressPosition = position;
			this.owner.startDrag(position);
		}
		// Consumes the long press even when no drag starts.
		return true;
	}

}
