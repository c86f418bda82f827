package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers, which cannot be had: one in-process HTTP server on 127.0.0.1,
 * ports 80 and 8182, that the hosts file (stubs/hosts) points every host of the app at (the router's
 * address is a setting of the app, which tests and the start point at http://localhost). It
 * dispatches by host, then each site by path and by what the request carries; each site keeps its
 * state in memory and computes its replies from it. Tests and the start call start(), which also
 * gives every site fresh state.
 */
public class StandInServer {
    /** One host of the app's servers. */
    public interface Site {
        Reply handle(Request request) throws Exception;
    }

    public static class Request {
        public String method;
        public String host;
        public int port;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> form = new LinkedHashMap<>();
        public Map<String, String> headers = new HashMap<>();
    }

    public static class Reply {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static StandInServer instance;
    private final Map<String, Site> sites = new HashMap<>();
    private int inFlight;
    public Tracker tracker;
    public Pages pages;
    public AccountServer account;
    public Router router;
    public TaskServer tasks;
    public LiveServer live;

    private StandInServer() {
    }

    /** Starts the server once per JVM and gives every site fresh state from the seed data. */
    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            for (int port : new int[] {80, 8182}) {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                server.createContext("/", instance::serve);
                server.start();
            }
        }
        instance.reset();
        return instance;
    }

    private synchronized void reset() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/seed.json")),
                StandardCharsets.UTF_8));
        sites.clear();
        tracker = new Tracker();
        pages = new Pages();
        account = new AccountServer(seed);
        router = new Router();
        tasks = new TaskServer(seed);
        live = new LiveServer(seed);
        sites.put("ping.tracker.example", tracker);
        for (String host : new String[] {"portal.example", "app.portal.example", "app.helpcenter.example", "m.baidu.com"}) {
            sites.put(host, pages);
        }
        sites.put("api.acmenet.example", account);
        sites.put("localhost", router);
        sites.put("main-server.example", tasks);
        sites.put("spare-server.example", tasks);
        sites.put("www.kktv1.com", live);
    }

    /** True while a request is being answered. */
    public synchronized boolean busy() {
        return inFlight > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inFlight++;
        }
        try {
            answer(exchange);
        } finally {
            synchronized (this) {
                inFlight--;
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            Site site;
            synchronized (this) {
                site = sites.get(request.host);
            }
            reply = site == null ? Reply.notFound() : site.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.port = exchange.getLocalAddress().getPort();
        String host = exchange.getRequestHeaders().getFirst("Host");
        request.host = host == null ? "" : host.replaceAll(":\\d+$", "");
        request.path = exchange.getRequestURI().getRawPath();
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        parse(exchange.getRequestURI().getRawQuery(), request.query);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.form);
        return request;
    }

    /** Reads k=v pairs joined by '&', URL-decoded; a repeated key keeps its last value. */
    static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
