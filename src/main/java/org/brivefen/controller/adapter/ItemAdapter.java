/*
 * Adapter for ListView and GridView. It gets an ItemHolder from the factory for each new row and
 * reuses holders through the row view's tag. setItems must be called before the view asks for a
 * count, because getCount reads the list directly.
 */
package org.brivefen.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.List;

import org.app.holder.ItemHolder;
import org.brivefen.util.ResultProvider;

public class ItemAdapter<T> extends BaseAdapter {
    ResultProvider<ItemHolder<T>> holderFactory;
    List<T> items;

    public ItemAdapter(ResultProvider<ItemHolder<T>> holderFactory) {
        this.holderFactory = holderFactory;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up on the
     * next redraw.
     */
    public BaseAdapter setItems(List<T> items) {
        this.items = items;
        return this;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes whenever its position changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(final int position, View convertView, ViewGroup parent) {
        T item = items.get(position);

        // A new row gets a fresh holder from the factory, while a recycled row gets back the
        // holder that the ItemHolder constructor stored as its tag. Both paths bind the current
        // item.
        if (convertView == null) {
            ItemHolder<T> holder = holderFactory.get();
            holder.notifyListener(item, position);
            convertView = holder.itemView;
        } else {
            ItemHolder<T> holder = (ItemHolder<T>) convertView.getTag();
            holder.notifyListener(item, position);
        }

        return convertView;
    }

    public void bindListView(ListView listView) {
        listView.setAdapter(this);
    }

    public void bindGridView(GridView gridView) {
        gridView.setAdapter(this);
    }
}
