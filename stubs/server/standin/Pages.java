package standin;

/**
 * Stand-in for the app's web pages (portal.example, app.portal.example): a plain page for each
 * path, titled with its address.
 */
public class Pages implements StandInServer.Site {
    @Override
    public StandInServer.Reply handle(StandInServer.Request request) {
        String address = request.host + request.path;
        return StandInServer.Reply.html("<html><head><title>" + address + "</title></head><body><p>"
                + address + "</p></body></html>");
    }
}
