package com.garrorix.wifi86.yoda.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.controller.WebActivity;
import com.garrorix.wifi86.yoda.data.SiteDatabase;
import com.garrorix.wifi86.yoda.model.SiteItem;

import java.util.ArrayList;
import java.util.List;

import org.brivefen.net.AppSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ProgramListFragmentTest {

    /** Each row's name, with "+" where it is checked. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so it shows the adapter's current
            // state.
            View row = list.getAdapter().getView(i, null, list);
            ImageView add = row.findViewById(R.id.add_img_view);
            out.append(((TextView) row.findViewById(R.id.title_text)).getText())
                    .append(shadowOf(add.getDrawable()).getCreatedFromResId() == R.drawable.btn_subscription_added ? "+ " : " ");
        }
        return out.toString().trim();
    }

    @Test
    public void theListOffersTheSitesCheckedWhereSavedOpensARowAndAddsThemAll() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        MainActivity home = (MainActivity) host.open(new Intent(host.app, MainActivity.class));
        // the user added 视频 before
        SiteItem video = new SiteItem();
        video.siteId = 2;
        video.name = "视频";
        video.position = 1;
        // Saved before the list opens, so the list must show this site as checked.
        SiteDatabase.saveSiteItem(video);

        AppSession.open(home, "yoda://cmd?1");
        host.settle();
        ProgramListFragment fragment = (ProgramListFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ProgramListFragment.PROGRAM_LIST_KEY);
        ListView list = fragment.getView().findViewById(R.id.list_view);
        assertEquals("新闻 视频+ 小说", rows(list));

        // Position 2 is the third row.
        list.performItemClick(null, 2, 2);
        host.settle();
        assertEquals("http://portal.example/novel", ((WebActivity) host.top()).getIntent().getStringExtra("url"));
        host.back();

        // Adding all keeps the site already saved first at its position and stores each site only
        // once.
        host.click(fragment.getView().findViewById(R.id.right_text));
        assertEquals("新闻+ 视频+ 小说+", rows(list));
        List<SiteItem> saved = new ArrayList<>();
        SiteDatabase.loadSitesByPosition(saved);
        assertEquals(3, saved.size());
        assertEquals("视频", saved.get(0).name);
        assertEquals("[1,2,3]", host.server.account.history.toString());
    }
}
