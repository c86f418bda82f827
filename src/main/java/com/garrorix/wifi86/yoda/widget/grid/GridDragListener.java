package com.garrorix.wifi86.yoda.widget.grid;

/**
 * Receives drag and hover events from DraggableGridView, with adapter positions.
 */
public interface GridDragListener {
	
	void onItemSelected(int position);

	void onHandleClick(int position);

	// Dragging item from start to current drop location
	void onDragMove(int startPos, int currentPos);

	// Dragging has stopped
	void onDragEnd();
	
	// Dragging has started
	void onDragStart(int startPos);
	
}
