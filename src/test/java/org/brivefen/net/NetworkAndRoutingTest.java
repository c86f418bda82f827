package org.brivefen.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import app.json.JsonResponse;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.app.callback.UriRouter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndRoutingTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test keeps the ping lists starting at index 0.
        server = StandInServer.start();
        AppSession.init(RuntimeEnvironment.getApplication(), null, null, null);
    }

    /**
     * Waits until the reply lands on the main thread. Failures also call back with a reply, as the
     * error codes below show.
     */
    private static JsonResponse requestJson(String url) {
        AtomicReference<JsonResponse> reply = new AtomicReference<>();
        VolleyHelper.requestJson(url, reply::set);
        AwaitMain.until(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void volleyHandsOnParsedRepliesAndErrorCodes() {
        assertEquals(1, requestJson("http://ping.tracker.example/trace?f=android&u=5").get("code").asInt());
        assertEquals("5", server.tracker.pings.get(0).user);
        // Failures still answer with a code: 1000 for this page, and 2000 for a host under
        // .invalid, which never resolves.
        assertEquals(1000, requestJson("http://portal.example/index.html").get("code").asInt());
        assertEquals(2000, requestJson("http://no-such-host.invalid/").get("code").asInt());
    }

    @Test
    public void httpHelperHandsOnTheBodyAndHeadersGoWithOneRequestOnly() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Referer", "http://portal.example/a");
        HttpHelper.sendRequest(headers, "http://ping.tracker.example/trace?u=1", null, (status, text) -> body.set(status + text));
        AwaitMain.until(() -> body.get() != null);
        // Cleared so that the next wait is for the second reply, not the first.
        body.set(null);
        HttpHelper.get("http://ping.tracker.example/trace?u=2", (status, text) -> body.set(status + ":" + text));
        AwaitMain.until(() -> body.get() != null);
        // A count of 2 means the tracker saw both requests.
        assertEquals(2, JsonResponse.parse(body.get().substring(2)).get("count").asInt());
        assertEquals("http://portal.example/a", server.tracker.pings.get(0).referer);
        // The header map went with the first request only, and the second request sent none.
        assertNull(server.tracker.pings.get(1).referer);
    }

    static class Router implements UriRouter {
        final String scheme;
        final List<String> opened = new ArrayList<>();

        Router(String scheme) {
            this.scheme = scheme;
        }

        @Override
        public void open(Activity activity, URI uri) {
            opened.add(uri.toString());
        }

        @Override
        public void openForResult(Activity activity, URI uri, Bundle args, int requestCode) {
            opened.add(uri + "#" + requestCode);
        }

        @Override
        public boolean canOpen(String url) {
            // This matches the scheme exactly, so open must pass only the scheme here, not the
            // whole url.
            return scheme.equals(url);
        }
    }

    @Test
    public void openHandsTheUriToTheRouterOfItsSchemeOnly() {
        Router jedi = new Router("jedi");
        Router web = new Router("http");
        AppSession.register(web);
        AppSession.register(jedi);
        AppSession.open(null, "jedi://cmd?4");
        // The request code is passed through, and this router records it after the '#'.
        AppSession.openForResult(null, "http://portal.example/t", null, 7);
        // No router is registered for this scheme, so the open reaches neither of them.
        AppSession.open(null, "yoda://cmd?1");
        assertEquals(List.of("jedi://cmd?4"), jedi.opened);
        assertEquals(List.of("http://portal.example/t#7"), web.opened);
    }
}
