package standin;

import org.json.JSONObject;

/**
 * Stand-in for the hotspot router, which the app reaches through its router_url setting (here
 * http://localhost): GET /status tells the router login state of this phone with its mac and the
 * router's name, POST /login logs the phone in when the username is its mac, GET /logout logs it
 * out.
 */
public class Router implements StandInServer.Site {
    /** "yes" when logged in, "no" when not; "" would mean the router does not know the phone. */
    public String login = "no";
    public String usermac = "aa:bb:cc:dd:ee:01";
    public String rname = "86WiFi-0001";
    public int logins;
    public int logouts;

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Request request) throws Exception {
        switch (request.path) {
            case "/status":
                break;
            case "/login":
                logins++;
                login = usermac.equals(request.form.get("username")) ? "yes" : "no";
                break;
            case "/logout":
                logouts++;
                login = "no";
                break;
            default:
                return StandInServer.Reply.notFound();
        }
        return StandInServer.Reply.json(new JSONObject().put("login", login).put("usermac", usermac)
                .put("rname", rname).toString());
    }
}
