package standin;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's web pages (portal.example, app.portal.example, app.helpcenter.example,
 * m.baidu.com): a plain page for each path, titled with its address; /download/<name> answers a
 * file under that name (Content-Disposition), to HEAD as to GET.
 */
public class Pages implements StandInServer.Site {
    @Override
    public StandInServer.Reply handle(StandInServer.Request request) {
        String address = request.host + request.path;
        if (request.path.startsWith("/download/")) {
            String name = request.path.substring("/download/".length());
            StandInServer.Reply reply = new StandInServer.Reply(200, "application/octet-stream",
                    ("file " + name).getBytes(StandardCharsets.UTF_8));
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
            return reply;
        }
        return StandInServer.Reply.html("<html><head><title>" + address + "</title></head><body><p>"
                + address + "</p></body></html>");
    }
}
