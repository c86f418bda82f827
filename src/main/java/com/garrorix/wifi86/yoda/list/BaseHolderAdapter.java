/*
 * Generic list adapter over a caller-supplied list that recycles row views and caches their child
 * lookups in a ViewHolder stored as the row's tag. Subclasses choose the layout and fill the row
 * in bindView. init must run before any other call, since every method reads items.
 */
package com.garrorix.wifi86.yoda.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseHolderAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Holds the caller's list itself, so removeItem and addItem change that list and outside
     * changes show up here.
     */
    private List<T> items;

    public BaseHolderAdapter<T> init(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        return this;
    }

    public T removeItem(int position) {
        return items.remove(position);
    }

    public void addItem(int position, T value) {
        items.add(position, value);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public abstract int getLayoutId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflation only happens for a fresh row; a recycled row keeps the layout chosen for
            // whatever position first created it.
            convertView = LayoutInflater.from(this.context).inflate(this.getLayoutId(position), parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        // itemView gets the parent list view, not the row.
        holder.itemView = parent;
        return this.bindView(convertView, holder, this.items.get(position));
    }

    public static class ViewHolder {

        // child views cached by id
        private SparseArray<View> views = new SparseArray<>();

        public View itemView;
        public int position;

        public <T extends View> T getChildView(View parent, int id) {
            View view = views.get(id);
            // A child that is not found is cached as null and looked up again on the next call.
            if (view == null) {
                view = parent.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }

    public abstract View bindView(View convertView, ViewHolder holder, T item);
}
