/*
 * Lists records page by page and loads more when the user stops scrolling at the end of the list.
 * setupViews reads the type argument, binds the adapter to pageState's item list and requests page
 * 0. onScroll keeps atBottom up to date, and onScrollStateChanged asks for nextPage when scrolling
 * goes idle at the bottom, no load is running and isLastPage is false. onLoadResult applies the
 * response through pageState and clears the loading flag whether the request succeeded or not.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.controller.adapter.ItemAdapter;
import com.garrorix.wifi86.sandglass.data.PagingState;
import com.garrorix.wifi86.sandglass.util.ToastUtils;

import org.app.fragment.BaseFragment;
import org.brivefen.net.AppSession;

import app.json.JsonResponse;

public class PagedListFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private ListView listView;
    private ItemAdapter adapter;
    /**
     * The session's long id is cast to int, so an id beyond int range keeps only its low 32 bits.
     */
    private int userId = (int) AppSession.getInstance().getUserId();
    private PagingState pageState = new PagingState();

    @Override
    protected int getLayoutId() {
        return R.layout.sand_cutcoin;
    }

    @Override
    protected void findViews(View root) {
        listView = (ListView) root.findViewById(R.id.fragmentlv);
    }

    @Override
    protected void setupViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type keeps the value PagingState starts with.
            pageState.type = bundle.getInt("type");
        }
        adapter = new ItemAdapter(getActivity(), pageState.getItems());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        loadPage(0);
    }

    private void loadPage(int pageIndex) {
        // Set before the request so onScrollStateChanged cannot start a second load until
        // onLoadResult clears it.
        pageState.loading = true;
        // Maps the fragment's type to the request's type: 0 asks for 1, and any other value (1, 2,
        // -5) asks for -1; each page holds 20 records.
        int type = pageState.type == 0 ? 1 : -1;
        TaskApi.fetchRecords(userId, type, pageIndex, 20, LoadResultCallback.create(this));
    }

    void onLoadResult(JsonResponse jsonResponse) {
        if (jsonResponse.get("code").asInt() == 1) {
            pageState.applyResponse(jsonResponse);
            adapter.notifyDataSetChanged();
            pageState.loading = false;
            pageState.markLoaded();
        } else {
            pageState.loading = false;
            ToastUtils.show(getActivity(), jsonResponse.get("msg").asString());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All four conditions must hold, so a fling that ends short of the bottom, or a scroll
        // while a page is loading, requests nothing.
        if(scrollState==SCROLL_STATE_IDLE && !pageState.loading && pageState.atBottom && !pageState.isLastPage()) {
            loadPage(pageState.nextPage());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows and 8 visible from index 12, 12 + 8 = 20, so atBottom is true and
        // the next idle state loads the next page.
        pageState.atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }

}
