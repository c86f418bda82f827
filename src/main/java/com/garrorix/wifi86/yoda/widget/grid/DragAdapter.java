package com.garrorix.wifi86.yoda.widget.grid;

import android.widget.ListAdapter;

/**
 * Optional. Without it every item can be dragged and highlighted.
 */
public interface DragAdapter extends ListAdapter {

	// True if items can be dragged after long-press, otherwise false
	boolean canDrag(int position);

	// True if the item at the given position may be highlighted with its drag handle, otherwise false
	boolean canHighlight(int position);
}
