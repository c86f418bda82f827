/*
 * Base for list adapters backed by a caller-supplied List: it answers size and item lookups from
 * that list, inflates a row layout only when no recycled view is given, and keeps one ViewHolder
 * per row view in its tag so subclasses' bindView can look up child views once. removeAt and
 * remove change the list without refreshing the view; callers follow them with
 * notifyDataSetChanged.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器
 * @param <T> collection中具体对象的类型
 */
public abstract class ItemAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Stored as given, not copied, so outside changes to the list show up in getCount and getView.
     */
    private List<T> items;

    public ItemAdapter (Context context, List<T> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(getLayoutId(position),parent,false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Refreshed on each call because a recycled holder still carries the previous row's
        // values.
        holder.position = position;
        holder.view = parent;
        return bindView(convertView,holder,items.get(position));
    }

    public static class ViewHolder {
        public View view;
        public int position;
        private SparseArray<View> views;
        public ViewHolder () {
            views = new SparseArray<>();
        }
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(View view, int viewId) {
            // Lookups are cached by view id in this holder, which belongs to one row view, so
            // findViewById runs once per id; a null result is not cached and is looked up again
            // next time.
            T temp = (T) views.get(viewId);
            if (temp == null) {
                temp = (T) view.findViewById(viewId);
                views.put(viewId, temp);
            }
            return temp;
        }
    }

    /* 子对象绑定View */
    public abstract View bindView(View convertView, ViewHolder holders, T item);
    public abstract int getLayoutId(int position);

    public void removeAt(int position) {
        items.remove(position);
    }
    public void remove(T item) {
        items.remove(item);
    }
}
