/*
 * Grid view whose items can be reordered by long-press dragging. A long press snapshots the item
 * into a bitmap drawn over the children and hides the real view. Each move shifts the bitmap, maps
 * the finger to a position and tells the callback about the move; after the next layout, the
 * displaced neighbours slide into place. Lifting the finger animates the hidden view from the
 * bitmap's spot back to its cell, waiting for scrolling to stop first. A separate hover state
 * marks one item with a background and a clickable drag handle. The helper listeners read and
 * write the package-private fields directly.
 */
package com.garrorix.wifi86.yoda.widget.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;

import com.garrorix.wifi86.R;

public class DraggableGridView extends GridView {

	/**
	 * Converted to pixels in setupListeners; the result is also the distance of each auto-scroll
	 * step.
	 */
	private static final int EDGE_SPACING_DP = 8;
	private static final int ANIMATION_DURATION = 150; // milliseconds
	/**
	 * Negative, so the drag bitmap is inset: for a 200px wide item, x is 200*-3/100 = -6 and the
	 * bitmap spans left+6 to left+194.
	 */
	private static final int SHRINK_PERCENT = -3;

	GridDragListener callback;

	/**
	 * Set only by setDragListener; without it, a long press drags but never highlights.
	 */
	boolean  dragHandleSet = false;
	private int dragHandleId;

	private boolean hovering = false;
	int hoverPosition = GridView.INVALID_POSITION;

	boolean dragging = false;
	int dragPosition  = GridView.INVALID_POSITION;
	int longPressPosition  = GridView.INVALID_POSITION;
	/**
	 * Unlike dragPosition, this is never reset to INVALID_POSITION, so ACTION_UP can still compare
	 * the drop cell with the long-pressed one.
	 */
	private int lastDragPosition = GridView.INVALID_POSITION;

	private BitmapDrawable dragBitmap;
	private Rect dragRect;
	private int offsetX = 0;
	/**
	 * Distance from the touch point to the bitmap's top-left corner, kept so the bitmap follows
	 * the finger without jumping.
	 */
	private int offsetY = 0;

	private int edgeSpacing;

	private int touchY = -1;
	private int touchX = -1;

	/**
	 * Cleared when a touch-down only dismissed a highlight; DragItemClickListener then skips one
	 * item click and sets it back.
	 */
	boolean clickAllowed = true;

	private OnClickListener handleClickListener = new DragHandleClickListener(this);

	boolean autoScrolling = false;
	/**
	 * Set when the finger lifts while the list is still scrolling; the scroll listener finishes
	 * the drop once the list is idle.
	 */
	boolean pendingRelease = false;
	int scrollState = OnScrollListener.SCROLL_STATE_IDLE;


	private OnScrollListener scrollListener = new DragScrollListener(this);

	public DraggableGridView(Context context) {
		this(context, null);
	}

	public DraggableGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DraggableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupListeners();
	}

	public void setDragListener(int dragHandleId, GridDragListener callback) {
		this.dragHandleSet = true;
		this.dragHandleId = dragHandleId;
		this.callback = callback;
	}

	public boolean isHovering() {
	    return hovering;
	}

	private void setupListeners() {
		setOnItemLongClickListener(new DragLongClickListener(this));
		setOnItemClickListener(new DragItemClickListener(this));
		setOnScrollListener(scrollListener);

		float densityMultiplier = getResources().getDisplayMetrics().density;
		// Rounds dp to pixels: at density 2.0, 8 * 2.0 + 0.5 = 16.5, which truncates to 16.
		edgeSpacing = (int) (EDGE_SPACING_DP * densityMultiplier + 0.5f);
	}

	void setHoverPosition(int position) {
		hoverPosition = position;
		hovering = true;
	}

	public void clearHover() {
		if(hovering) {
			hovering = false;
			setHoverTarget(GridView.INVALID_POSITION);
			invalidate();
		}
	}

	/**
	 * Does nothing if the item is scrolled out of view, since there is no child to snapshot.
	 */
	void startDrag(int position) {
		View child = getChildAtPosition(position);
		if (child != null) {
			dragging = true;
			setDragPosition(position);
			setHoverTarget(position);
			createDragBitmap(child);
		}
	}

	private void stopDrag() {
		if(dragging) {
			dragging = false;            
			dragBitmap = null;
			pendingRelease = false;
			autoScrolling = false;
			notifyDragEnd();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(dragBitmap != null) {
			dragBitmap.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer index bits, so multi-touch actions map to their base action.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			clickAllowed = true;
			// A tap while an item is highlighted only removes the highlight and must not also
			// select the item.
			if (hovering) {
				clickAllowed = false;
				clearHover();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				offsetDragView(touchX, touchY);
				updateDragPosition();
				checkAutoScroll();
				// Consumed so GridView does not scroll the list under the finger while dragging.
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
			// Keeps the highlight only when the item was dropped back where it was long-pressed.
			if (lastDragPosition != longPressPosition) {
				clearHover();
			}
			endDrag();
			break;

		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Layout may rebind recycled children, so hidden and highlighted states are reapplied by
		// position; off-screen positions have no child and are skipped.
		if(dragging) {
			for (int i = 0, N = getCount(); i < N; i++) {
				setItemVisibility(i, i == dragPosition);
			}
		}

		if(hovering) {
			for (int i = 0, N = getCount(); i < N; i++) {
				setItemHighlight(i, i == hoverPosition);
			}
		}
	}

	private void offsetDragView(int x, int y) {
		// Touch coordinates plus the saved offsets give the bitmap's new top-left corner.
		dragRect.offsetTo(offsetX + x, offsetY + y);
		dragBitmap.setBounds(dragRect);
		invalidate();
	}

	boolean canDrag(int position) {
		// Items can be dragged by default unless an adapter restricts it
		return getAdapter() instanceof DragAdapter ? 
			((DragAdapter) getAdapter()).canDrag(position) : true;
	}

	final boolean canHighlight(int position) {
		// Items can be highlighted by default unless an adapter restricts it
		return getAdapter() instanceof DragAdapter ?
			((DragAdapter) getAdapter()).canHighlight(position) : true;
	}

	private View getChildAtPosition(int pos) {
		int first = getFirstVisiblePosition();
		int last = getLastVisiblePosition();
		// Maps an adapter position to its child view; returns null when the position is not on
		// screen, which includes INVALID_POSITION.
		return (pos < first || pos > last) ? null : getChildAt(pos - first);
	}

	private void createDragBitmap(View draggedView) {
		Bitmap bitmap = renderBitmap(draggedView);
		dragBitmap = new BitmapDrawable(getResources(), bitmap);

		int width = draggedView.getWidth();
		int height = draggedView.getHeight();
		int top = draggedView.getTop();
		int left = draggedView.getLeft();
		int x = width * SHRINK_PERCENT/100, y = height * SHRINK_PERCENT/100;

		dragRect = new Rect(left - x, top - y, left + width + x, top + height + y);
		// Uses the ACTION_DOWN coordinates, because ACTION_MOVE only updates them once a drag is
		// already running.
		offsetX = dragRect.left - touchX;
		offsetY = dragRect.top - touchY;
		dragBitmap.setBounds(dragRect);
	}

	private Bitmap renderBitmap(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}

	private void notifyMove(int fromPosition, int toPosition) {
		if(callback != null) {
			callback.onDragMove(fromPosition, toPosition);
		}
	}

	private void notifyDragEnd() {
		if(callback != null) {
			callback.onDragEnd();
		}
	}

	final void notifyDragStart(int position) {
		if(callback != null) {
			callback.onDragStart(position);
		}
	}

	/**
	 * Plays after a move from oldPosition to newPosition. Each view between the two now shows its
	 * neighbour's item and slides in from that neighbour's cell to its own.
	 */
	final void animateReorder(int oldPosition, int newPosition) {
		boolean isForward = newPosition > oldPosition;
		if(isForward) {
			for(int pos = Math.min(oldPosition, newPosition);
				pos < Math.max(oldPosition, newPosition); pos ++) {
				View view = getChildAtPosition(pos);
				if(view != null) {
					int deltaX, deltaY;
					// Last column in a row: with 3 columns, pos 2 starts at (-2 widths, +1
					// height), the first cell of the next row.
					if((pos + 1) % getNumColumnsCompat() == 0) {
						deltaX = -view.getWidth() * (getNumColumnsCompat() - 1);
						deltaY = view.getHeight();
					} else {
						deltaX = view.getWidth();
						deltaY = 0;
					}
					TranslateAnimation move = new TranslateAnimation(0, deltaX, 0, 0, 0, deltaY, 0, 0);
					move.setDuration(ANIMATION_DURATION);
					move.setFillEnabled(true);
					move.setFillAfter(false);
					view.clearAnimation();
					view.startAnimation(move);
				}   
			}
		} else {
			for(int pos = Math.max(oldPosition, newPosition);
				pos > Math.min(oldPosition, newPosition); pos--) {
				View view = getChildAtPosition(pos);
				if(view != null) {
					int deltaX, deltaY;
					// First column: the item came from the end of the row above, so it starts
					// cols-1 widths to the right and one height up.
					if((pos + getNumColumnsCompat()) %
							getNumColumnsCompat() == 0) {
						deltaX = view.getWidth() * (getNumColumnsCompat() - 1);
						deltaY = -view.getHeight();
					} else {
						deltaX = -view.getWidth();
						deltaY = 0;
					}
					TranslateAnimation move = new TranslateAnimation(0, deltaX, 0, 0, 0, deltaY, 0, 0);
					move.setDuration(ANIMATION_DURATION);
					move.setFillEnabled(true);
					move.setFillAfter(false);
					view.clearAnimation();
					view.startAnimation(move);
				}   
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private int getNumColumnsCompat() {
		// Before Honeycomb, columns are estimated as grid width divided by the first child's
		// width, e.g. 720 / 240 = 3, falling back to AUTO_FIT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return getNumColumns();
		} else {
			int columns = 0;
			int children = getChildCount();
			if (children > 0) {
				int width = getChildAt(0).getMeasuredWidth();
				if (width > 0) {
					columns = getWidth() / width;
				}
			}
			return columns > 0 ? columns : AUTO_FIT;
		}
	}

	private void setDragPosition(int position) {
		if (position != INVALID_POSITION) {
			lastDragPosition = position;
		}
		// Shows the previous drag item before hiding the new one; passing INVALID_POSITION only
		// shows the old one.
		setItemVisibility(dragPosition, false);
		dragPosition = position;
		setItemVisibility(dragPosition, true);
	}

	private void setHoverTarget(int position) {
		setItemHighlight(hoverPosition, false);
		hoverPosition = position;
		setItemHighlight(hoverPosition, true);
	}

	private void setItemHighlight(int position, boolean highlight) {
		View child = getChildAtPosition(position);
		// A highlight can be removed even where canHighlight is false. Only children that contain the
		// drag handle change.
		if (child != null && child instanceof ViewGroup && (canHighlight(position) || !highlight)) {
			ViewGroup gridChild = (ViewGroup) child;
			View dragHandle = gridChild.findViewById(dragHandleId);
			if(dragHandle != null) {
				child.setBackgroundResource(highlight ?
					R.color.gray_ef : R.color.white);
				dragHandle.setVisibility(highlight ? View.VISIBLE : View.INVISIBLE);
				dragHandle.setOnClickListener(highlight ? handleClickListener : null);
			}
		}
	}

	/**
	 * True hides the view, and INVISIBLE keeps its space, so the cell stays empty beneath the
	 * bitmap.
	 */
	private void setItemVisibility(int position, boolean hidden) {
		View child = getChildAtPosition(position);
		if (child != null) {
			child.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		}
	}

	void endDrag() {
		if (dragging || pendingRelease) {
			// Deferred while scrolling; DragScrollListener calls this again once the scroll state
			// returns to idle.
			if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
				pendingRelease = true;
				return;
			}
			final View view = getChildAtPosition(dragPosition);
			// Starts the revealed view at the bitmap's offset from its cell and slides it home, so
			// the drop looks continuous.
			TranslateAnimation move = new TranslateAnimation(0, dragRect.left - view.getLeft(),
					0, 0.0f, 0, dragRect.top - view.getTop(), 0, 0);
			move.setDuration(ANIMATION_DURATION);
			move.setFillEnabled(true);
			move.setFillAfter(false);
			view.clearAnimation();
			view.startAnimation(move);
			move.setAnimationListener(new DragAnimationListener(this));
			dragBitmap = null;
			setDragPosition(INVALID_POSITION);
			invalidate();
		}
		// Runs even when no drag was active; stopDrag returns early in that case.
		stopDrag();        
	}

	void checkAutoScroll() {
		autoScrolling = autoScrollIfNeeded(dragRect);
	}

	/**
	 * Returns true when a step was scrolled: either the bitmap touches the top with content above,
	 * or it touches the bottom with content below. The scroll listener repeats the check each time
	 * scrolling goes idle.
	 */
	private boolean autoScrollIfNeeded(Rect r) {
		final int offset = computeVerticalScrollOffset();
		final int height = getHeight();
		final int extent = computeVerticalScrollExtent();
		final int range = computeVerticalScrollRange();

		final int hoverViewTop = r.top;
		final int hoverHeight = r.height();

		if (hoverViewTop <= 0 && offset > 0) {
			smoothScrollBy(-edgeSpacing, 0);
			return true;    
		}

		if (hoverViewTop + hoverHeight >= height && (offset + extent) < range) {
			smoothScrollBy(edgeSpacing, 0);
			return true;    
		}

		return false;
	}

	/**
	 * Called on finger moves and on scrolls. The item under the finger becomes the new drag target
	 * if it may be dragged. The callback receives the previous drag position, not the starting
	 * one, so each call reports a single step.
	 */
	void updateDragPosition() {
		int position = pointToPosition(touchX, touchY);
		if (position != INVALID_POSITION && position != dragPosition && canDrag(position)) {
			int oldPosition = dragPosition;
			notifyMove(oldPosition, position);
			setDragPosition(position);
			setHoverTarget(position);
			ViewTreeObserver vto = getViewTreeObserver();
			if (vto != null) {
				// The animation waits for the next pre-draw, after the new order has been laid
				// out.
				vto.addOnPreDrawListener(new DragPreDrawListener(this, vto, oldPosition, position));
			}
		}
	}

}
