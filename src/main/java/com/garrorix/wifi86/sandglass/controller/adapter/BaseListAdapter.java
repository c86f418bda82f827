/*
 * Supplies the ListView plumbing shared by the item adapters: counting and fetching from a
 * caller-owned list, inflating or recycling row views, and caching child view lookups per row.
 * Subclasses pick the layout in getLayoutId and fill the row in bindView. getView calls them in
 * that order and inflates only when no recycled view is offered. A lazily created ProgressDialog
 * is kept here so callers can show and hide a loading indicator.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base list adapter with view holder and progress dialog helpers
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    
    protected Context context;
    /**
     * Held by reference, not copied, so removals here change the caller's list; this class never
     * calls notifyDataSetChanged itself.
     */
    private List<T> items;
    private ProgressDialog progressDialog;
    
    public BaseListAdapter(Context context, List<T> items) {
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
        // Ids are plain positions, so an item's id shifts after an earlier item is removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                getLayoutId(position), parent, false);
            // The holder rides on the view's tag, so a recycled row brings its cached child
            // lookups back with it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.position = position;
        holder.view = parent;
        
        // Bind data to views
        return bindView(convertView, holder, items.get(position));
    }
    
    /**
     * Override this to return the layout resource ID for the item
     */
    public abstract int getLayoutId(int position);
    
    /**
     * Override this to bind data to the view
     */
    public abstract View bindView(View convertView, ViewHolder holder, T data);
    
    /**
     * Remove item at position
     */
    public void removeItemAt(int position) {
        items.remove(position);
    }
    
    /**
     * Remove item object
     */
    public void removeItem(T item) {
        items.remove(item);
    }
    
    /**
     * Show loading dialog
     */
    public void showLoading(String message) {
        showProgressDialog();
        progressDialog.setMessage(message);
    }
    
    /**
     * Show progress dialog
     */
    public void showProgressDialog() {
        // Created on first use and reused after that; it is cancelable, so the user can dismiss
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    
    /**
     * Hide progress dialog
     */
    public void hideProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * ViewHolder pattern for efficient view reuse
     */
    public static class ViewHolder {
        public int position;
        public View view;
        private SparseArray<View> views = new SparseArray<>();
        
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(View parent, int id) {
            // Cached by view id. A lookup that returned null is stored as null, so it is repeated
            // on the next call.
            View view = views.get(id);
            if (view == null) {
                view = parent.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
