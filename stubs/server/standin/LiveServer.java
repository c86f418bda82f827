package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the live-room server (www.kktv1.com): the room list, a page of rooms from
 * start-N with at most offset-M rooms (the app names the page size "offset"), each room's poster
 * (/img/rN.jpg, a small image) and the live app's APK.
 */
public class LiveServer implements StandInServer.Site {
    private static final Pattern PAGE = Pattern.compile("/P/start-(\\d+)_offset-(\\d+)_platform-\\d+/json\\.js$");
    public final int roomCount;
    /** The pages of rooms asked for so far. */
    public int pageRequests;

    LiveServer(JSONObject seed) throws Exception {
        roomCount = seed.getInt("roomCount");
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Request request) throws Exception {
        if (request.path.endsWith(".apk")) {
            return new StandInServer.Reply(200, "application/vnd.android.package-archive",
                    "live app".getBytes(StandardCharsets.UTF_8));
        }
        if (request.path.startsWith("/img/") && request.path.endsWith(".jpg")) {
            return Pages.image("jpg", 136, 102);
        }
        Matcher page = PAGE.matcher(request.path);
        if (!page.find()) {
            return StandInServer.Reply.notFound();
        }
        pageRequests++;
        int start = Integer.parseInt(page.group(1));
        int size = Integer.parseInt(page.group(2));
        JSONArray list = new JSONArray();
        for (int i = start; i < Math.min(roomCount, start + size); i++) {
            list.put(new JSONObject().put("roomId", 700001 + i).put("poster_path_272", "http://www.kktv1.com/img/r" + i + ".jpg")
                    .put("roomTheme", "直播间" + (i + 1)).put("onlineCount", 2000 - i * 50));
        }
        return StandInServer.Reply.json(new JSONObject().put("list", list).toString());
    }
}
