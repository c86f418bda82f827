/*
 * Reports an item click to the callback as a selection. If the touch only dismissed a highlight,
 * the click is skipped instead and clickAllowed is set back to true.
 */
package com.garrorix.wifi86.yoda.widget.grid;

import android.view.View;
import android.widget.AdapterView;

class DragItemClickListener implements AdapterView.OnItemClickListener {

	final DraggableGridView owner;

	DragItemClickListener(final DraggableGridView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.owner.clickAllowed) {
			if (this.owner.callback != null) {
				this.owner.callback.onItemSelected(position);
			}
		} else {
			this.owner.clickAllowed = true;
		}
	}

}
