/*
 * RecyclerView adapter over a list that builds each row from the holder factory and binds items by
 * position. It copies its click and long-click listeners into each holder when the holder is
 * created, so the listeners must be set before rows exist; rows created earlier keep the old
 * values.
 */
package org.brivefen.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.app.holder.ItemHolder;
import org.brivefen.util.ResultProvider;

public class RecyclerItemAdapter<T> extends RecyclerView.Adapter {
    protected ResultProvider<ItemHolder<T>> holderFactory;

    protected List<T> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns an ItemViewHolder.
        bindItemViewHolder((ItemViewHolder<T>) holder, position);
    }

    //item点击事件回调
    public ItemViewHolder.OnItemListener onItemClickListener;
    //item长按事件回调
    public ItemViewHolder.OnItemListener onItemLongClickListener;

    /**
     * 是否逆向绘制item, 即最后索引的item从index为0的位置开始绘制
     */
    public boolean reversed = false;

    public RecyclerItemAdapter(ResultProvider<ItemHolder<T>> holderFactory) {
        this.holderFactory = holderFactory;
    }

    public RecyclerItemAdapter<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    /**
     * Holders must be built with withViewHolder true, otherwise viewHolder is null here.
     */
    public ItemViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder<T> holder = holderFactory.get().viewHolder;
        holder.onItemClickListener = onItemClickListener;
        holder.onItemLongClickListener = onItemLongClickListener;
        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder<T> view, int position) {
        // When reversed, position p shows item size-1-p. With 5 items, position 0 shows
        // items.get(4) and position 4 shows items.get(0), and the position passed on stays the
        // adapter position, not the list index.
        if (reversed)
            view.itemHolder.notifyListener(items.get(items.size() - 1 - position), position);
        else
            view.itemHolder.notifyListener(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so setItems must be called before the adapter is attached to a
        // view.
        return items.size();
    }

    public void bindToRecyclerView(RecyclerView view) {
        view.setAdapter(this);
    }
}
