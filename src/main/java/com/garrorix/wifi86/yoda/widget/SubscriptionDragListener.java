/*
 * Handles the subscription grid's drag and tap events through the UCMySubscriptionView it holds:
 * moves reorder the adapter, a finished drag saves the order, taps open an item, and delete-handle
 * taps remove it locally and on the server. Drag start and end toggle the scroll view's moving
 * flag, so setNestedScrollView must precede any drag.
 */
package com.garrorix.wifi86.yoda.widget;

import android.content.Context;
import android.os.Vibrator;

import com.garrorix.wifi86.yoda.data.SiteDatabase;
import com.garrorix.wifi86.yoda.data.UserApi;
import com.garrorix.wifi86.yoda.list.SubscriptionAdapter;
import com.garrorix.wifi86.yoda.model.SiteItem;
import com.garrorix.wifi86.yoda.widget.grid.GridDragListener;
import app.json.JsonResponse;
import org.brivefen.util.Action;

/**
 * 拖动时的相关事件处理，点击事件的转发，
 */
class SubscriptionDragListener implements GridDragListener {

    final UCMySubscriptionView view;


    SubscriptionDragListener(UCMySubscriptionView view) {
        this.view = view;
    }


    @Override
    public void onDragMove(int startPosition, int endPosition) {
        SubscriptionAdapter adapter = (SubscriptionAdapter) view.gridView.getAdapter();
        adapter.moveItem(startPosition, endPosition);
    }

    @Override
    public void onDragStart(int position) {
        Vibrator v = (Vibrator) view.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A 50 ms buzz marks that the drag has begun.
        v.vibrate(50);

        view.scrollView.setMoving(true);
    }

    @Override
    public void onDragEnd() {
        // 列表项目拖动结束后，根据显示顺序，更新数据库中的频道列表顺序
        SiteDatabase.updatePositions(view.store.getItems());

        view.scrollView.setMoving(false);
    }

    @Override
    public void onItemSelected(final int position) {
        // Positions 0 and 1 open straight away; later ones pass through checkAction when one is
        // set.
        if (position < 2) {
            selectItem(position);
        }
        else {
            if (view.checkAction == null) {
                selectItem(position);
            }
            else {
                // The chain wraps the selection and returns an Action that runs at once; the chain
                // decides whether selectItem is reached.
                view.checkAction.apply(new Action() {
                    @Override public void run() {
                        selectItem(position);
                    }
                }).run();
            }
        }
    }


    final void selectItem(int position) {
        view.itemCallback.accept(position);
    }


    @Override
    public void onHandleClick(int position) {
        // The site id is taken before the adapter deletes the position.
        SiteItem item = view.store.get(position);
        int siteId = item.siteId;

        view.adapter.deleteItem(position);
        SiteDatabase.markSiteRemoved(siteId);
        view.adapter.notifyDataSetChanged();

        UserApi.removeSubscription(view.userId, siteId, NoopResponseCallback.getInstance());
    }

    static void ignoreResponse(JsonResponse response) {
    }
}
