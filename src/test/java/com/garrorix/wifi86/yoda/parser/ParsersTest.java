package com.garrorix.wifi86.yoda.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.json.JsonResponse;

import com.garrorix.wifi86.yoda.model.ProgramItem;
import com.garrorix.wifi86.yoda.model.SiteItem;

import org.junit.Test;

public class ParsersTest {

    private static String ids(java.util.List<SiteItem> items) {
        StringBuilder out = new StringBuilder();
        for (SiteItem item : items) {
            out.append(item.siteId).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void siteRepliesAddTheirSitesAfterTheHeldOnesAndTheLoaderReplacesThem() throws Exception {
        SiteListParser sites = new SiteListParser();
        SiteItem local = new SiteItem();
        local.name = "Wifi营业厅";
        // An item held before parsing stays in front, and parsed sites are appended after it.
        sites.add(local);
        sites.parse(JsonResponse.parse("{\"code\":1,\"list\":[{\"siteId\":4,\"name\":\"新闻\","
                + "\"url\":\"http://portal.example/n\",\"icon\":\"http://portal.example/n.png\","
                + "\"source\":1,\"recommended\":1},{\"siteId\":9,\"name\":\"视频\"}]}"));
        // The held item has no siteId, so it reads as 0.
        assertEquals("0 4 9", ids(sites.items));
        SiteItem news = sites.get(1);
        assertEquals("新闻", news.name);
        assertEquals("http://portal.example/n", news.url);
        assertEquals("http://portal.example/n.png", news.icon);
        assertEquals(1, news.source);
        assertTrue(news.recommended);
        // A recommended value of 1 reads as true, and a site without it reads false.
        assertEquals(false, sites.get(2).recommended);
        // A reply with another code and no list adds nothing and keeps what is held.
        sites.parse(JsonResponse.parse("{\"code\":2000}"));
        assertEquals(3, sites.items.size());

        SiteListLoader catalogue = new SiteListLoader();
        catalogue.parse(JsonResponse.parse("{\"code\":1,\"list\":[{\"siteId\":1},{\"siteId\":2}]}"));
        // Each parse here replaces the list, unlike SiteListParser, which appends.
        catalogue.parse(JsonResponse.parse("{\"code\":1,\"list\":[{\"siteId\":4},{\"siteId\":6},{\"siteId\":9}]}"));
        assertEquals("4 6 9", ids(catalogue.items));
        catalogue.get(0).checked = true;
        catalogue.get(2).checked = true;
        // Only checked items go into the request, as ids joined by commas in list order.
        assertEquals("{\"siteIds\":\"4,9\"}", catalogue.getRequestData().toJson());
    }

    @Test
    public void programPagesAddUpAndTheLastIdIsTheNextCursor() throws Exception {
        ProgramListParser programs = new ProgramListParser();
        programs.parse(JsonResponse.parse("{\"code\":1,\"list\":[{\"resId\":30,\"title\":\"早间新闻\","
                + "\"logo\":\"http://portal.example/30.png\",\"publishTime\":\"2017-05-02 08:00\","
                + "\"url\":\"http://portal.example/30\"},{\"resId\":20}]}"));
        // The last item's resId is the cursor for the next page.
        assertEquals(20, programs.get(programs.getItems().size() - 1).resId);
        // Pages append: 2 items plus 1 gives 3, and the cursor moves to 10.
        programs.parse(JsonResponse.parse("{\"code\":1,\"list\":[{\"resId\":10}]}"));
        assertEquals(3, programs.getItems().size());
        assertEquals(10, programs.get(programs.getItems().size() - 1).resId);
        ProgramItem first = programs.get(0);
        assertEquals("早间新闻", first.title);
        assertEquals("http://portal.example/30.png", first.logo);
        assertEquals("2017-05-02 08:00", first.publishTime);
        assertEquals("http://portal.example/30", first.url);
    }
}
