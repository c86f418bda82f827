/*
 * Subscription list view that rebuilds its items as fixed built-in entries, then cached entries,
 * then an add-channel entry, and keeps the cache and an occasional server fetch in step.
 * populateItems clears the store, adds the built-ins and starts a thread that runs refreshData;
 * that loads the cache and hands list changes to the UI thread, where addChannel appends the last
 * entry, notifies the adapter and calls the completion callback. requestList's callback only saves
 * the list to SubscriptionCache, while requestItems' also calls refreshIfStale, which fetches from
 * SubscriptionApi at most once per six-hour window.
 */
package com.brivefen.stone.yoda.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import b.a.c_2;

import com.brivefen.stone.yoda.ResourceIds;
import com.brivefen.stone.yoda.YodaConfig;
import com.brivefen.stone.yoda.adapter.SubscriptionAdapter;
import com.brivefen.stone.yoda.data.SubscriptionStore;
import com.brivefen.stone.yoda.model.Carpet;
import com.brivefen.stone.yoda.service.SubscriptionApi;
import com.brivefen.stone.yoda.service.SubscriptionCache;

import org.brivefen.util.AppHelper;
import org.brivefen.util.ViewUtil;
import org.brivefen.util.callback.Callback;
import org.brivefen.util.callback.IntCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UCMySubscriptionView extends com.b.a.a_2 {

    SubscriptionAdapter adapter;
    Activity activity;
    UCNestedScrollView scrollView;
    SubscriptionStore dataStore;
    long userId;
    long lastRefreshTime;
    /**
     * Starts true, so onMeasure sizes the view to its full content until setExpanded(false) is
     * called.
     */
    boolean expanded = true;
    b.a.a.a_2 checkAction;
    com.b.a.a_2 gridView;
    IntCallback handler;

    public UCMySubscriptionView(Context context) {
        super(context);
        // Each constructor sets the handler before initView builds the list.
        handler = this::openSubscription;
        initView(context, null);
    }

    public UCMySubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = this::openSubscription;
        initView(context, attrs);
    }

    public UCMySubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = this::openSubscription;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        activity = (Activity) context;
        // No null check here, so user info must exist when the view is built or this call throws.
        userId = AppHelper.getUserInfo().getUserId();


        gridView = this;
        dataStore = new SubscriptionStore();
        adapter = new SubscriptionAdapter(activity, dataStore.items);
        int columns = ViewUtil.calcColumns(100, 4);
        gridView.setNumColumns(columns);
        gridView.setAdapter(adapter);

        gridView.a(ResourceIds.del_img, position -> {
            // The item is read before it is removed so the same Carpet can then be dropped from
            // the cache.
            Carpet carpet = (Carpet) dataStore.getItem(position);
            dataStore.remove(position);
            adapter.notifyDataSetChanged();
            SubscriptionCache.remove(carpet);
        });

    }

    private void onListLoaded(c_2 resp) {
        if (resp.b("code").b() == 1) {
            // Replies with other codes are ignored; for code 1 the store parses the reply with
            // refreshData as its continuation.
            dataStore.parse(activity, resp, this::refreshData);
        }
    }


    private void openSubscription(Integer position) {
        Carpet carpet = (Carpet) dataStore.getItem(position);
        if (carpet != null) {
            AppHelper.openUrl(activity, carpet.url);
        }
    }


    /**
     * Runs on a worker thread from populateItems; the cached items are read into a list of their
     * own, and the list change and adapter notify are moved to the UI thread.
     */
    final void refreshData(Callback callback) {
        List<Carpet> cached = new ArrayList<>();
        SubscriptionCache.load(cached);
        activity.runOnUiThread(() -> {
            // Appending on the UI thread places cached items after the built-ins that
            // populateItems added.
            dataStore.getItems().addAll(cached);
            addChannel(callback);
        });
    }

    final void addChannel(Callback callback) {
        Carpet carpet = new Carpet();
        carpet.title = "添加频道";
        carpet.url = "yoda://cmd?1";
        carpet.style = 2;
        carpet.builtIn = true;
        carpet.deletable = false;
        dataStore.add(carpet);
        // The adapter is notified before the callback, so the save that follows sees the complete
        // list including this entry.
        adapter.notifyDataSetChanged();
        callback.call();
    }

    final void requestList() {
        populateItems(this::savePositions);
    }

    final void savePositions() {
        SubscriptionCache.save(dataStore.getItems());
    }

    final void savePositionsAndCheck() {
        SubscriptionCache.save(dataStore.getItems());
        refreshIfStale();
    }

    public void populateItems(Callback callback) {
        dataStore.clear();
        // The Wifi hall entry is added only when YodaConfig.showWifiHall is set, ahead of the
        // always-present game centre entry.
        if (YodaConfig.showWifiHall) {
            Carpet carpet = new Carpet();
            carpet.title = "Wifi营业厅";
            carpet.url = "jedi://cmd?1";
            carpet.builtIn = true;
            carpet.deletable = false;
            carpet.fixed = true;
            carpet.style = 0;
            dataStore.add(carpet);
        }

        Carpet carpet = new Carpet();
        carpet.title = "游戏中心";
        carpet.url = "sandglass://cmd?1";
        carpet.builtIn = true;
        carpet.deletable = false;
        carpet.fixed = true;
        carpet.style = 3;
        dataStore.add(carpet);

        // The cache load runs off the calling thread; refreshData moves the list changes back to
        // the UI thread.
        new Thread(() -> refreshData(callback)).start();
    }


    public boolean getExpanded() {
        return expanded;
    }


    public void requestItems() {
        populateItems(this::savePositionsAndCheck);
    }

    public void refreshIfStale() {
        long now = new Date().getTime();
        // The window is 6 × 60 × 60 × 1000 = 21,600,000 ms; a time of 0 means never fetched, so
        // the first call fetches. A call inside the window also moves the time forward, so calls
        // spaced under six hours apart keep postponing the fetch.
        if (lastRefreshTime != 0 && now - lastRefreshTime < 6 * 60 * 60 * 1000) {
            lastRefreshTime = now;
            return;
        }
        lastRefreshTime = now;

        SubscriptionApi.fetchList(this::onListLoaded);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (getExpanded()) {
            // Integer.MAX_VALUE >> 7 is 16,777,215, well inside the size bits a MeasureSpec holds,
            // so AT_MOST with it lets the view take the height of all its rows.
            int measuredHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, measuredHeight);
            // The measured height is written into the layout params so the enclosing layout gives
            // the view that full height.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public void setCheckAction(b.a.a.a_2 checkAction) {
        this.checkAction = checkAction;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setNestedScrollView(UCNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
