package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ping tracker (ping.tracker.example): GET /trace keeps the user id and the
 * Referer it received.
 */
public class Tracker implements StandInServer.Site {
    public static class Ping {
        public final String user;
        public final String referer;

        Ping(String user, String referer) {
            this.user = user;
            this.referer = referer;
        }
    }

    public final List<Ping> pings = new ArrayList<>();

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Request request) {
        if (!"/trace".equals(request.path)) {
            return StandInServer.Reply.notFound();
        }
        pings.add(new Ping(request.query.get("u"), request.headers.get("referer")));
        return StandInServer.Reply.json("{\"code\":1,\"count\":" + pings.size() + "}");
    }
}
