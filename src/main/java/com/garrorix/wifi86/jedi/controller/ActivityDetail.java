/*
 * Shows a paged list of bills, with the account figure passed in through the intent extra
 * "account". initData requests the first page for the year and month held by paging, with a
 * spinner. onFirstPageResult resets paging and creates the adapter. After that, each idle scroll
 * requests the next page, and onNextPageResult appends it and tells the adapter to refresh.
 * paging.loading is shared by all three paths as an in-flight guard, so only one request runs at a
 * time.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.controller.adapter.BillListAdapter;
import com.garrorix.wifi86.jedi.response.BillPaging;
import com.garrorix.wifi86.jedi.account.api.ApiClient;

import app.json.JsonResponse;

import org.brivefen.controller.BaseActivity;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

public class ActivityDetail extends BaseActivity implements AbsListView.OnScrollListener {

    private ImageButton drawerButton;

    private BillListAdapter adapter;

    private ListView listView;

    private TextView detailMoney;
    /**
     * 数据。
     */
    private BillPaging paging;

    /**
     * paging is created here so that it exists before initData or any scroll callback reads its
     * fields.
     */
    public ActivityDetail() {
        paging = new BillPaging();
    }

    /**
     * Layout of this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.jedi_detail;
    }

    /**
     * Init UIs.
     */
    @Override
    protected void initViews() {
        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText("帐单明细");
        drawerButton = (ImageButton) this.findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(this::onBackClick);

        detailMoney = (TextView) this.findViewById(R.id.detail_money);
        detailMoney.setText(getIntent().getStringExtra("account"));

        listView = (ListView) this.findViewById(R.id.list_view);
        listView.setOnScrollListener(this);
    }

    void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Start data request.
     */
    @Override
    protected void initData() throws Exception {
        UserInfo user = AppSession.getUser();
        if (user != null) {
            int userId = (int) user.getUserId();
            // The guard is set before the request goes out. Without it, an idle scroll before the
            // first response could send a duplicate request.
            paging.loading = true;
            showLoading("加载中...");
            //分页查询账单明细
            ApiClient.queryMonthlyUsage(userId,paging.year,paging.month,paging.getMonthDays(),paging.getVisibleDays(),this::onFirstPageResult);
        }
    }

    void onFirstPageResult(JsonResponse resp) {
        // The spinner is dismissed before the code is checked, so it closes on failure as well as
        // on success.
        dismissProgressDialog();
        int code = resp.get("code").asInt();
        if (code == 1) {
            paging.refresh(true);
            paging.parseResponse(resp);
            adapter = new BillListAdapter(this, paging.getRecords());
            listView.setAdapter(adapter);
        }
        // The guard is cleared whatever the code, so a failed page does not block later requests
        // from scrolling.
        paging.loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only loads when idle, no request in flight, and isLastPage() is false.
        if (scrollState == SCROLL_STATE_IDLE && !paging.loading && !paging.isLastPage()) {
            UserInfo user = AppSession.getUser();
            if (user != null) {
                int userId = (int) user.getUserId();
                paging.loading = true;
                ApiClient.queryMonthlyUsage(userId,paging.year,paging.month,paging.getMonthDays(),paging.getVisibleDays(),this::onNextPageResult);
            }
        }
    }

    void onNextPageResult(JsonResponse resp) {
        int code = resp.get("code").asInt();
        if (code == 1) {
            paging.refresh(false);
            paging.parseResponse(resp);
            adapter.notifyDataSetChanged();
        }
        paging.loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // This is true when the last visible row is the last row. For example, 10 + 5 == 15 gives
        // true. An empty list also gives true, since 0 + 0 == 0.
        paging.atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }
}
