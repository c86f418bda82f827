package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the task server (main-server.example:8182). The app posts to /CMD/ a form whose
 * two keys are blank, so only a file name reaches the server and no call can be told from
 * another: every request gets the one reply below, computed from the state, which carries every
 * field the callers read. Nothing a request asks for changes the state.
 */
public class TaskServer implements StandInServer.Site {
    public final JSONArray tasks;
    public final JSONArray promos;
    /** The share that reportTask callers read: type (1001 WeChat, 1002 QZone), title, url, logo, reward. */
    public final JSONObject share;
    /** The update on offer: its download url ("" for none) and whether it is forced. */
    public String updateUrl = "";
    public boolean updateForced;
    public int requests;
    /** While set, the calls fail as a server out of service does (HTTP 500). */
    public boolean outOfService;

    TaskServer(JSONObject seed) throws Exception {
        tasks = new JSONArray(seed.getJSONArray("tasks").toString());
        promos = new JSONArray(seed.getJSONArray("promos").toString());
        share = new JSONObject(seed.getJSONObject("share").toString());
    }

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Request request) throws Exception {
        if (!request.path.startsWith("/CMD/")) {
            return StandInServer.Reply.notFound();
        }
        requests++;
        if (outOfService) {
            throw new IllegalStateException("out of service");
        }
        JSONArray list = new JSONArray();
        int finished = 0;
        for (int i = 0; i < tasks.length(); i++) {
            // Entry i is task i (the daily and download tabs read it) and share item i (the share
            // tab reads it): one url for both, the task's, or the share item's where the task has
            // none. Share items beyond the tasks are not in the list.
            JSONObject task = new JSONObject(tasks.getJSONObject(i).toString());
            if (i < promos.length()) {
                JSONObject promo = promos.getJSONObject(i);
                for (String key : AccountServer.keys(promo)) {
                    if (!key.equals("url") || task.getString("url").isEmpty()) {
                        task.put(key, promo.get(key));
                    }
                }
            }
            list.put(task);
            if (task.getJSONObject("today").getInt("is_finish") == 1) {
                finished++;
            }
        }
        JSONObject reply = new JSONObject().put("code", 1).put("msg", "").put("list", list)
                .put("unfinished", tasks.length() - finished).put("finished", finished)
                .put("taskCount", tasks.length()).put("utaskID", 1)
                .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                .put("is_forced", updateForced ? 1 : 0);
        for (String key : AccountServer.keys(share)) {
            reply.put(key, share.get(key));
        }
        // The update's url and the share's url are the same field of the one reply; the seed's share
        // has none, so that by default no update is offered.
        reply.put("url", updateUrl.isEmpty() ? share.getString("url") : updateUrl);
        return StandInServer.Reply.json(reply.toString());
    }
}
