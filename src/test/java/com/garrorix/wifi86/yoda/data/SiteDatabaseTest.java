package com.garrorix.wifi86.yoda.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.json.JsonResponse;

import com.garrorix.wifi86.yoda.model.SiteItem;
import com.garrorix.wifi86.yoda.parser.SiteSyncer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brivefen.net.AppSession;
import org.brivefen.net.AwaitMain;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiteDatabaseTest {

    @Before
    public void setUp() {
        // Each test starts with a session bound to the test application, with the other arguments
        // left null.
        AppSession.init(RuntimeEnvironment.getApplication(), null, null, null);
    }

    /**
     * Only the id, name, url and position are set; the other fields keep their defaults.
     */
    private static SiteItem site(int siteId, int position) {
        SiteItem item = new SiteItem();
        item.siteId = siteId;
        item.name = "site" + siteId;
        item.url = "http://portal.example/" + siteId;
        item.position = position;
        return item;
    }

    private static String byId() {
        List<SiteItem> out = new ArrayList<>();
        SiteDatabase.loadSitesById(out);
        return ids(out);
    }

    private static String byPosition() {
        List<SiteItem> out = new ArrayList<>();
        SiteDatabase.loadSitesByPosition(out);
        return ids(out);
    }

    private static String ids(List<SiteItem> items) {
        StringBuilder out = new StringBuilder();
        for (SiteItem item : items) {
            out.append(item.siteId).append(' ');
        }
        // The trim drops the trailing space, so an empty list gives an empty string.
        return out.toString().trim();
    }

    @Test
    public void subscribedSitesComeBackByIdOrByPositionAndASaveReplacesTheSite() {
        SiteItem news = site(5, 1);
        news.icon = "http://portal.example/5.png";
        news.source = 1;
        news.recommended = true;
        SiteDatabase.saveSiteItem(news);
        SiteDatabase.saveSiteItem(site(3, 2));
        SiteDatabase.saveSiteItem(site(9, 999));
        // Sites saved with position -1 or 0 are left out of both loads below, while 999 still
        // counts.
        SiteDatabase.saveSiteItem(site(4, -1));
        SiteDatabase.saveSiteItem(site(7, 0));
        assertEquals("3 5 9", byId());
        assertEquals("5 3 9", byPosition());

        List<SiteItem> out = new ArrayList<>();
        SiteDatabase.loadSitesByPosition(out);
        SiteItem read = out.get(0);
        assertEquals("site5", read.name);
        assertEquals("http://portal.example/5", read.url);
        assertEquals("http://portal.example/5.png", read.icon);
        assertEquals(1, read.source);
        assertEquals(1, read.position);
        assertTrue(read.recommended);
        // The test never sets removable, yet it comes back true.
        assertTrue(read.removable);

        // Saving an id again replaces its row: 4 comes back with 999, and 5 drops out with -1.
        SiteDatabase.saveSiteItem(site(4, 999));
        SiteDatabase.saveSiteItem(site(5, -1));
        assertEquals("3 4 9", byId());
    }

    @Test
    public void theGridOrderIsKeptAndRemovedSitesStayRemovedWhenDefaultSitesSync() throws Exception {
        SiteDatabase.saveSiteItem(site(1, 1));
        SiteDatabase.saveSiteItem(site(2, 2));
        SiteDatabase.saveSiteItem(site(3, 3));
        SiteItem game = new SiteItem();
        game.name = "游戏中心";
        SiteItem add = new SiteItem();
        add.name = "添加频道";
        // The entries at both ends have no siteId and are not stored. Only 3, 1, 2 get positions,
        // in grid order.
        List<SiteItem> grid = new ArrayList<>(Arrays.asList(game, site(3, 3), site(1, 1), site(2, 2), add));
        SiteDatabase.updatePositions(grid);
        List<SiteItem> out = new ArrayList<>();
        // The load appends to the list, so the entry already in it stays first.
        out.add(game);
        SiteDatabase.loadSitesByPosition(out);
        assertEquals("0 3 1 2", ids(out));

        // A removed site drops out of the load but is remembered, so the sync below must not bring
        // 1 back.
        SiteDatabase.markSiteRemoved(1);
        assertEquals("3 2", byPosition());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicBoolean done = new AtomicBoolean();
        new SiteSyncer().startSync(activity, JsonResponse.parse(
                "{\"code\":1,\"list\":[{\"siteId\":8,\"name\":\"新闻\"},{\"siteId\":1},{\"siteId\":2}]}"),
                () -> done.set(true));
        AwaitMain.until(done::get);
        // The new site 8 goes after the kept ones, 2 keeps its place and 1 stays removed.
        assertEquals("3 2 8", byPosition());
    }
}
