/*
 * Shows the user's subscribed sites as a draggable grid kept in step with the local database and
 * the server. loadChannels rebuilds the list, reading saved sites on a background thread and
 * finishing on the UI thread with a follow-up action. refreshSubscriptions uses that action to
 * save positions and, after a six-hour gap, fetch default sites; a successful fetch syncs the
 * store and reloads again. onMeasure lets the grid take its full content height while expanded.
 */
package com.garrorix.wifi86.yoda.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.yoda.YodaFlags;
import com.garrorix.wifi86.yoda.data.SiteDatabase;
import com.garrorix.wifi86.yoda.data.UserApi;
import com.garrorix.wifi86.yoda.list.SubscriptionAdapter;
import com.garrorix.wifi86.yoda.model.SiteItem;
import com.garrorix.wifi86.yoda.parser.SiteSyncer;
import com.garrorix.wifi86.yoda.widget.grid.DraggableGridView;
import org.brivefen.net.AppSession;
import org.brivefen.net.DisplayUtils;
import org.brivefen.util.Action;
import org.brivefen.util.Callback;
import app.json.JsonResponse;
import app.json.reader.ActionChain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UCMySubscriptionView extends DraggableGridView {

    long userId;
    /**
     * Holds the grid's items; the adapter is built over store.items, so changes here appear after
     * notifyDataSetChanged.
     */
    SiteSyncer store;
    Activity activity;
    DraggableGridView gridView;
    SubscriptionAdapter adapter;
    UCNestedScrollView scrollView;
    boolean expanded = true;

    // 记录上次检查时间
    long lastCheckTime;

    // 打开对应频道链接的回调
    Callback<Integer> itemCallback = new Callback<Integer>() {

        @Override public void accept(Integer data) {
            openItemLink(data);
        }
    };

    /**
     * Optional; when null, taps on position 2 or later open the item directly.
     */
    ActionChain<Action, Action> checkAction;

    public UCMySubscriptionView(Context context) {
        super(context);
        init(context, null);
    }

    public UCMySubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UCMySubscriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * T is inferred from the caller's assignment, so a wrong target type fails with
     * ClassCastException there rather than here.
     */
    public <T> T findViewByIdTyped(int viewId){
        return (T)findViewById(viewId);
    }

    private void init(Context context, AttributeSet attrs) {
        // The context must be an Activity, or this cast throws; it is later needed for
        // runOnUiThread and system services.
        activity = (Activity)context;
        userId = AppSession.getInstance().getUserId();

        gridView = this;

        store = new SiteSyncer();

        adapter = new SubscriptionAdapter(activity, store.items);
        int colCount = DisplayUtils.getColumnCount(100, 4);
        gridView.setNumColumns(colCount);//设置列数
        gridView.setAdapter(adapter);
        gridView.setDragListener(R.id.del_img, new SubscriptionDragListener(this));
    }


    /**
     * Opens the url of the tapped item, skipping positions for which store.get returns null.
     */
    private void openItemLink(Integer position) {
        SiteItem item = store.get(position.intValue());
        if (item != null) {
            AppSession.open(activity, item.url);
        }
    }


    public void setNestedScrollView(UCNestedScrollView sv) {
        this.scrollView = sv;
    }


    public void setCheckAction(ActionChain<Action, Action> chain) {
        checkAction = chain;
    }


    public void refreshSubscriptions() {
        // After loading, the new order is written to the database and then the stale check may
        // fetch default sites.
        loadChannels(new Action() {
            @Override
            public void run() {
                savePositionsAndCheck();
            }
        });
    }

    final void savePositionsAndCheck() {
        // 更新订阅位置信息
        SiteDatabase.updatePositions(store.getItems());

        refreshIfStale();
    }


    public void loadChannels(final Action action) {
        // Resulting order: the Wifi营业厅 entry when YodaFlags.enabled is set, the game center entry,
        // the saved sites by position, then the add-channel entry.
        store.clear();

        // Wifi营业厅
        if (YodaFlags.enabled) {
            SiteItem yidongyidu = new SiteItem();
            yidongyidu.name = "Wifi营业厅";
            yidongyidu.url = "jedi://cmd?1";
            yidongyidu.fixed = true;
            yidongyidu.removable = false;
            yidongyidu.recommended = true;
            yidongyidu.source = 0;

            store.add(yidongyidu);
        }

        SiteItem mall = new SiteItem();
        mall.name = "游戏中心";
        mall.url = "sandglass://cmd?1";
        mall.fixed = true;
        mall.removable = false;
        mall.recommended = true;
        mall.source = 3;
        store.add(mall);

        // The database read runs off the UI thread; the action only runs, on the UI thread, after
        // addChannel has notified the adapter.
        new Thread(new Runnable() {

            @Override public void run() {
                onChannelsLoaded(action);
            }
        }).start();
    }

    final void onChannelsLoaded(final Action action) {

        // Runs on the worker thread; it must not touch views or the list the adapter reads, so the
        // saved sites are read into a list of their own and join the grid's list inside
        // runOnUiThread, where the adapter is notified.
        final List<SiteItem> sites = new ArrayList<>();
        SiteDatabase.loadSitesByPosition(sites);

        // 添加频道列表项
        activity.runOnUiThread(new Runnable() {

            @Override public void run() {
                store.getItems().addAll(sites);
                addChannel(action);
            }
        });
    }

    final void addChannel(Action action) {
        // "添加频道"列表项
        SiteItem addCh = new SiteItem();
        addCh.name = "添加频道";
        addCh.url = "yoda://cmd?1";
        addCh.source = 2;
        addCh.fixed = true;
        addCh.removable = false;

        store.add(addCh);

        adapter.notifyDataSetChanged();

        action.run();
    }


    /**
     * 判断当前时间与上次检查的时间间隔，超过一个阈值(6小时)，则重新拉取
     */
    public void refreshIfStale() {
        long now = new Date().getTime();

        // The gap is 6*60*60*1000 = 21,600,000 ms. Both branches store now, so every call restarts
        // the clock: with calls at hour 0 (fetch), 5 and 10, the hour-10 call sees a 5-hour gap
        // and does not fetch.
        if (lastCheckTime == 0 || (now - lastCheckTime) >= 6*60*60*1000L) {
            lastCheckTime = now;

            UserApi.fetchDefaultSites(new Callback() {
                @Override public void accept(Object o) {
                    handleResponse((JsonResponse) o);
                }
            });
        } else {
            lastCheckTime = now;
        }
    }

    private void handleResponse(JsonResponse response) {
        // Only a response whose code is 1 starts a sync; others are dropped.
        if (response.get("code").getInt() == 1) {
            store.startSync(activity, response, new Action() {
                @Override
                public void run() {
                    reloadAfterSync();
                }
            });
        }
    }

    /**
     * Reloads the grid after a sync and saves positions, without calling refreshIfStale again.
     */
    final void reloadAfterSync() {
        loadChannels(new Action() {
            @Override public void run() {
                savePositions();
            }
        });
    }

    final void savePositions() {
        SiteDatabase.updatePositions(store.getItems());
    }


    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isExpanded()) {
            // Integer.MAX_VALUE >> 7 is 16,777,215, which fits the measure spec's size bits; with
            // AT_MOST the grid measures to the full height of all its rows instead of scrolling
            // inside itself.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height back needs layout params to be set, so the view must be
            // in a layout when measured expanded.
            params.height = getMeasuredHeight();
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
