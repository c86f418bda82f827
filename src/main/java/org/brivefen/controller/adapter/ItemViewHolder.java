/*
 * RecyclerView holder that links a row view to its ItemHolder and turns gestures on that view into
 * item callbacks. The constructor attaches a TouchListener through GestureEvents, which passes
 * each gesture to dispatchGesture. A single tap calls onItemClickListener and a long press calls
 * onItemLongClickListener, each with the current adapter position.
 */
package org.brivefen.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.app.holder.ItemHolder;
import org.brivefen.net.GestureEvents;

public class ItemViewHolder<D> extends RecyclerView.ViewHolder {
    public final ItemHolder<D> itemHolder;

    /**
     * Shared by all instances. It is set from getAdapterPosition() only when a gesture reaches neither listener,
     * including taps with no click listener.
     */
    public static int lastPosition;

    public ItemViewHolder(View itemView, ItemHolder<D> itemHolder) {
        super(itemView);
        this.itemHolder = itemHolder;
        GestureEvents.attach(itemView, TouchListener.create(this, itemView));
    }

    public OnItemListener onItemClickListener;
    public OnItemListener onItemLongClickListener;


    public <T> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * Gestures other than a tap or long press, and a tap or long press without a listener, only
     * update lastPosition.
     */
    Boolean dispatchGesture(View view, GestureEvents.GestureType gesture, MotionEvent event) {
        if (gesture == GestureEvents.GestureType.onSingleTapUp && onItemClickListener != null)
            onItemClickListener.onClick(view, getAdapterPosition());
        else if (gesture == GestureEvents.GestureType.onLongPress && onItemLongClickListener != null)
            onItemLongClickListener.onClick(view, getAdapterPosition());
        else
            lastPosition = getAdapterPosition();
        // Returns false on every path, whether or not a listener ran.
        return false;
    }

    public interface OnItemListener {
        void onClick(View view, int position);
    }
}
