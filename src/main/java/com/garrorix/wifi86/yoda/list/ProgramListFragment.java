/*
 * Shows a list of sites the user can add, marks the ones already subscribed and lets the user add
 * all of them at once. initViews finds the top bar and list, which initData then wires to the
 * adapter, a SiteListLoader and the click forwarders. For a logged-in user it requests
 * subscriptions, and onProgramsLoaded parses the reply, merges the locally saved subscriptions and
 * redraws.
 */
package com.garrorix.wifi86.yoda.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.yoda.data.SiteDatabase;
import com.garrorix.wifi86.yoda.data.UserApi;
import com.garrorix.wifi86.yoda.model.SiteItem;
import com.garrorix.wifi86.yoda.parser.SiteListLoader;
import com.garrorix.wifi86.yoda.widget.UCTopBar;
import com.garrorix.wifi86.yoda.widget.program.ProgramCell;

import app.json.JsonResponse;

import org.app.callback.UserInfo;
import org.app.fragment.BaseFragment;
import org.app.holder.ItemHolder;
import org.brivefen.controller.adapter.ItemAdapter;
import org.brivefen.net.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ProgramListFragment extends BaseFragment {

    public static final String PROGRAM_LIST_KEY = "program_list";

    public static ProgramListFragment newInstance() {
        return new ProgramListFragment();
    }

    UCTopBar topBar;
    ListView listView;

    ItemAdapter<SiteItem> adapter;
    SiteListLoader dataSource;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_list;
    }

    @Override
    protected void initViews(View view) {
        // initData uses both views, so this must run first.
        this.topBar = view.findViewById(R.id.uc_top_bar);
        this.listView = view.findViewById(R.id.list_view);
    }

    @Override
    protected void initData() {
        this.topBar.setTitle("添加内容");
        this.topBar.showLeftImage(R.drawable.nav_btn_back, BackClickListener.create(this));
        this.topBar.showRightText("全部添加", AddAllClickListener.create(this));

        this.dataSource = new SiteListLoader();
        this.adapter = new ItemAdapter<>(ProgramCellFactory.create(this));
        this.adapter.setItems(dataSource.getItems());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(ItemClickListener.create(this));

        UserInfo user = AppSession.getUser();
        // Without a logged-in user no request is made and the list keeps whatever the loader
        // starts with.
        if (user != null && user.isLoggedIn()) {
            UserApi.listSubscriptions(user.getUserId(), ProgramsLoadCallback.create(this));
        }
    }

    final void onBackClick() {
        this.getActivity().onBackPressed();
    }

    final void onAddAllClick() {
        this.markAllAdded();
    }

    final ItemHolder createProgramCell() {
        return new ProgramCell(this.getActivity());
    }

    final void onProgramItemClick(AdapterView av, View view, int position, long id) {
        // A null item from the loader is ignored.
        SiteItem item = this.dataSource.get(position);
        if (item != null) {
            AppSession.open(this.getActivity(), item.url);
        }
    }

    final void onProgramsLoaded(JsonResponse jsonResult) {
        // Any code other than 1 leaves the list as it was.
        if (jsonResult.get("code").asInt() == 1) {
            this.dataSource.parse(jsonResult);
            // Runs before notify, so the checked flags set here are drawn.
            this.mergeSubscribed();
            this.adapter.notifyDataSetChanged();
        }
    }

    private void markAllAdded() {
        // Items already checked keep their position and newly checked ones get 999; all are then
        // saved by position and the loader's request data is reported, with the reply dropped.
        for (SiteItem item : this.dataSource.getItems()) {
            if (!item.checked) {
                item.checked = true;
                item.position = 999;
            }
        }
        this.adapter.notifyDataSetChanged();
        this.saveSubscriptions();
        UserApi.reportAddedSites(this.dataSource.getRequestData(), EmptyResultCallback.getInstance());
    }

    static void onEmptyResult(JsonResponse jsonResponse) {
    }

    // marks items that are already subscribed and takes over their saved position
    private void mergeSubscribed() {
        List<SiteItem> subscribed = new ArrayList<>();
        SiteDatabase.loadSitesById(subscribed);
        // The early break needs subscribed in ascending siteId order, and each match is removed so
        // later items scan less. E.g. subscribed ids 2, 5, 9: item 5 skips 2, matches 5 and leaves
        // 2, 9; item 3 then stops at 9 unchanged.
        for (SiteItem item : dataSource.getItems()) {
            SiteItem added = null;
            for (SiteItem sub : subscribed) {
                if (sub.siteId > item.siteId) {
                    break;
                }
                if (sub.siteId == item.siteId) {
                    item.checked = true;
                    item.position = sub.position;
                    added = sub;
                    break;
                }
            }
            if (added != null) {
                subscribed.remove(added);
            }
        }
    }

    private void saveSubscriptions() {
        List<SiteItem> items = dataSource.getItems();
        // Only items with a nonzero position are saved, e.g. a newly added item at 999 or a merged
        // one with a saved position of 3, but not an item at 0.
        for (SiteItem item : items)
            if (item.position != 0)
                SiteDatabase.saveSiteItem(item);
    }

}
