/*
 * Shows a grid of live streams loaded page by page over HTTP, and keeps a download-complete
 * receiver registered while the screen exists. loadPage builds the request address from a start
 * index and a page size of 16 and marks the model as loading. onLiveLoaded parses the reply into
 * LiveModel, refreshes LiveAdapter and clears the flag. Scroll callbacks record whether the last
 * item is visible. When scrolling stops there, another page is requested unless one is already in
 * flight or the model reports no more.
 */
package com.brivefen.stone.sandglass.controller;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivefen.net.http.HttpClient;
import com.brivefen.stone.sandglass.LayoutIds;
import com.brivefen.stone.sandglass.ResourceIds;
import com.brivefen.stone.sandglass.adapter.LiveAdapter;
import com.brivefen.stone.sandglass.model.LiveModel;
import com.brivefen.stone.sandglass.util.DownloadReceiver;

import org.brivefen.activity.BaseActivity;

import lib.json.JsonObject;

public class XiuActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private GridView gridView;

    LiveModel liveModel = new LiveModel();
    LiveAdapter girlAdapter;

    private DownloadReceiver downloadReceiver = new DownloadReceiver();

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_xiu;
    }

    @Override
    protected void initViews() {
        ImageButton drawerButton = (ImageButton) this.findViewById(ResourceIds.drawerBtn);
        TextView titleView = (TextView) this.findViewById(ResourceIds.title);
        gridView = (GridView) findViewById(ResourceIds.gv_xiu);

        drawerButton.setOnClickListener(v -> onBackClick(v));
        titleView.setText("美女直播");
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the receiver stays in place for the
        // activity's whole life.
        this.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // The adapter gets liveModel.lives, and onLiveLoaded only notifies it after parsing.
        girlAdapter = new LiveAdapter(this, liveModel.lives);
        gridView.setAdapter(girlAdapter);
        loadPage(0, 16);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new GirlItemClickListener(this));
    }

    private void loadPage(int start, int offset) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://www.kktv1.com/CDN/output/M/3/I/");
        sb.append("10002002");
        sb.append("/P/");
        sb.append("start-").append(start).append("_");
        sb.append("offset-").append(offset).append("_");
        sb.append("platform-2/json.js");
        String url = sb.toString();
        // Set before the request so that onScrollStateChanged does not ask for another page while
        // this one is pending.
        liveModel.loading = true;
        HttpClient.get(url, json -> onLiveLoaded(json));
    }

    private void onLiveLoaded(JsonObject json) {
        liveModel.parse(json);
        girlAdapter.notifyDataSetChanged();
        liveModel.loading = false;
        // Runs after each reply; the start of the next request comes from liveModel.getStart.
        liveModel.nextPage();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // True when the last item is on screen: a first index of 10 plus 6 visible equals a total
        // of 16. An empty grid also counts, since 0 + 0 == 0.
        liveModel.reachedEnd = (first + visible == total);
    }
    public void onScrollStateChanged(AbsListView absListView, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Three guards: no request is pending, the end has been reached, and the model is not
            // finished.
            if (!liveModel.loading && liveModel.reachedEnd && !liveModel.isFinished()) {
                loadPage(liveModel.getStart(), 16);
            }
        }
    }
}
