/*
 * Wraps one inflated list-item view and binds data to it. The holder is stored as the view's tag
 * so adapters can get it back from a recycled view, and notifyListener binds an item and then
 * tells the optional listener. An ItemViewHolder is created only on request, for use with
 * RecyclerView.
 */
package org.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.brivefen.controller.adapter.ItemViewHolder;
import org.brivefen.util.Callback2;

public abstract class ItemHolder<D> implements View.OnLayoutChangeListener {
    public Context context;
    public final View itemView;
    public final ItemViewHolder<D> viewHolder;

    public Callback2<D, Integer> listener;

    public ItemHolder(Context context, int layout) {
        this(context, layout, false);
    }

    public ItemHolder(Context context, int layout, boolean withViewHolder) {
        this.context = context;
        // Inflated with a null parent, so the layout params on the XML root are not applied to
        // itemView.
        itemView = LayoutInflater.from(context).inflate(layout, null);
        itemView.setTag(this);
        itemView.addOnLayoutChangeListener(this);

        // viewHolder is null unless requested, and RecyclerItemAdapter needs it non-null.
        if (withViewHolder)
            viewHolder = new ItemViewHolder<>(itemView, this);
        else
            viewHolder = null;
    }

    public <T> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public void notifyListener(D item, int position) {
        // bind runs first, so the listener sees views that already show this item and position.
        bind(item, position);
        if (listener != null)
            listener.accept(item, position);
    }

    /** Shows the item in the views; a holder that shows data overrides it. */
    public void bind(D item, int position) {
    }

    @Override
    public void onLayoutChange(View v,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
