/*
 * Watches the grid's scrolling during a drag. When the first visible position or the end of the
 * visible range changes, a different item may now lie under the still finger, so the grid's drag
 * position is recomputed. The scroll state is copied to the grid. On reaching idle, the listener
 * either continues auto-scrolling or completes a drop that endDrag deferred while the list was
 * moving.
 */
package com.garrorix.wifi86.yoda.widget.grid;

import android.widget.AbsListView;

class DragScrollListener implements AbsListView.OnScrollListener {

	final DraggableGridView owner;
	
	private int lastFirstVisible;
	private int lastVisibleCount;
	
	private int firstVisible;
	private int visibleCount;
	
	private int scrollState;

	DragScrollListener(final DraggableGridView owner) {
		super();
		this.owner = owner;
		
		// -1 marks that no scroll event has arrived yet; the first onScroll copies the current
		// values in, so it detects no change.
		this.lastFirstVisible = -1;
		this.lastVisibleCount = -1;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisible = firstVisibleItem;
		this.visibleCount = visibleItemCount;

		this.lastFirstVisible = this.lastFirstVisible == -1 ? this.firstVisible : this.lastFirstVisible;
		this.lastVisibleCount = this.lastVisibleCount == -1 ? this.visibleCount : this.lastVisibleCount;

		this.checkDragScroll();
		this.checkScrollChange();
		
		// Saved only after both checks, because they compare against the previous event.
		this.lastFirstVisible = this.firstVisible;
		this.lastVisibleCount = this.visibleCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		this.owner.scrollState = scrollState;
		this.onScrollIdle();
	}

	private void onScrollIdle() {
		// Ignored while no items are visible.
		if (this.visibleCount > 0 && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (this.owner.dragging && this.owner.autoScrolling) {
				this.owner.checkAutoScroll();
			} else if (this.owner.pendingRelease) {
				this.owner.endDrag();
			}
		}
	}
	
	public void checkDragScroll() {
		if (this.firstVisible != this.lastFirstVisible) {
			if (this.owner.dragging && this.owner.dragPosition != AbsListView.INVALID_POSITION) {
				this.owner.updateDragPosition();
			}
		}
	}
	
	public void checkScrollChange() {
		if (this.firstVisible + this.visibleCount != this.lastFirstVisible + this.lastVisibleCount) {
			if (this.owner.dragging && this.owner.dragPosition != AbsListView.INVALID_POSITION) {
				this.owner.updateDragPosition();
			}
		}
	}
	
}
