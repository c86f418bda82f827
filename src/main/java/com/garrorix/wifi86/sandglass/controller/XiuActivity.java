/*
 * Fills a grid with entries fetched page by page from a remote JSON feed and requests another page
 * of 16 when scrolling stops at the bottom. initData wires a TaskListAdapter over listState.items
 * to the grid and asks for the first page. listState is shared by the loader and the scroll
 * callbacks, whose loading and atBottom flags decide when the next page is fetched.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import com.garrorix.wifi86.network.api.ApiClient;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskListAdapter;
import com.garrorix.wifi86.sandglass.data.ListState;
import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.util.DownloadHelper;
import app.json.JsonResponse;
import org.brivefen.controller.BaseActivity;

public class XiuActivity extends BaseActivity implements AbsListView.OnScrollListener {

    public static final String VIDEO_LIST_URL_PREFIX = "http://www.kktv1.com/CDN/output/M/3/I/10002002/P/";

    TaskListAdapter adapter;

    private GridView gridView;

    /**
     * Holds the loaded items the adapter shows plus the loading and atBottom flags that gate
     * paging.
     */
    ListState listState = new ListState();

    private DownloadHelper.DownloadReceiver downloadReceiver = new DownloadHelper.DownloadReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiu;
    }

    @Override
    protected void initViews() {
        ImageButton drawerBtn = (ImageButton) findViewById(R.id.drawerBtn);
        TextView title = (TextView) findViewById(R.id.title);
        gridView = (GridView) findViewById(R.id.gv_xiu);

        drawerBtn.setOnClickListener(XiuClickListener.create(this));
        title.setText("美女直播");
    }

    void onBackClick(View view){
        finish();
    }

    @Override
    protected void initData() throws Exception {

        //注册下载监听
        XiuActivity.this.registerReceiver(
                downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        adapter = new TaskListAdapter(this, listState.items);
        gridView.setAdapter(adapter);

        loadPage(0, 16);

        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new RoomItemClickListener(this));
    }


    /**
     * Builds the page URL from the prefix and the two numbers: offset 16, limit 16 gives prefix +
     * "start-16_offset-16_platform-2/json.js", the limit filling the segment labelled offset-.
     */
    private void loadPage(int offset, int limit) {
        StringBuilder sb = new StringBuilder();
        sb.append(VIDEO_LIST_URL_PREFIX)
                .append("start-")
                .append(offset)
                .append("_")
                .append("offset-")
                .append(limit)
                .append("_")
                .append("platform-")
                .append(2)
                .append("/")
                .append("json.js");
        // Set before the fetch so onScrollStateChanged starts no second request while this one is
        // pending.
        listState.loading = true;
        ApiClient.fetch(sb.toString(), XiuResultCallback.create(this));
    }

    void onPageLoaded(JsonResponse data) {
        listState.addPage(data);
        adapter.notifyDataSetChanged();
        // Cleared after the new items are added and the adapter notified, which lets the next idle
        // scroll at the bottom request another page.
        listState.loading = false;
        listState.onLoadFinished();
    }


    /**
     * Paging only starts once scrolling stops at the bottom with nothing loading and more data
     * left.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        if (state == SCROLL_STATE_IDLE
                && !listState.loading
                && listState.atBottom
                && !listState.isExhausted()
                ) {
            // nextOffset comes from listState; the page size stays 16, matching the first request.
            int offset = listState.nextOffset();
            int limit = 16;
            loadPage(offset, limit);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // True when the last row is visible: first 10, visible 6, total 16 gives 16 == 16; an
        // empty grid (0 + 0 == 0) also counts as at the bottom.
        listState.atBottom = (first + visible == total);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }


}
