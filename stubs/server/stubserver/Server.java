// Part of the small working replacement of the app's backend server (not in this repository),
// written from the app's calls.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP on 127.0.0.1: every call is POST /<name> with a form body; every answer is HTTP 200 with a
 * JSON object holding "code" (200 = OK) and "message". State lives in {@link #state()}; handlers
 * run one at a time under the Server.class lock. A route class registers its calls with one line
 * in the constructor below.
 */
public final class Server {
    /** OPEN: no signature. SIGNED: email/timestamp/sign checked, 602 if the session expired. */
    public enum Access { OPEN, SIGNED, SIGNED_ANY_SESSION }

    private static Server running;
    private static State state = State.load();

    public final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Access> access = new HashMap<>();
    private final HttpServer http;

    private Server(int port) throws IOException {
        SessionRoutes.register(this);
        CampaignRoutes.register(this);
        SubscribeRoutes.register(this);
        ViewRoutes.register(this);
        HomeRoutes.register(this);
        CoinRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /**
     * Starts the server, or returns the one already running. While another process holds the port
     * (another test run), waits for it, ten minutes at the most.
     */
    public static synchronized Server start(int port) {
        for (long end = System.currentTimeMillis() + 600_000; ; ) {
            try {
                if (running == null) running = new Server(port);
                return running;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
    }

    public void stop() {
        synchronized (Server.class) { if (running == this) running = null; }
        http.stop(0);
    }

    public int port() { return http.getAddress().getPort(); }

    /** Reloads seed.json, dropping every change. */
    public static synchronized void reset() { state = State.load(); }

    public static synchronized State state() { return state; }

    public void route(String name, Route r) { route(name, Access.SIGNED, r); }

    public void route(String name, Access a, Route r) { routes.put(name, r); access.put(name, a); }

    public static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject ok() { return error(200, "OK"); }

    public static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's signature of a call: md5Hex(timestamp + accessToken). */
    public static String sign(String timestamp, String token) { return md5Hex(timestamp + token); }

    public static Map<String, String> decodeForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Runs one call against the state: maintenance, unknown name, signature, session, route. */
    public JsonObject call(String name, Map<String, String> form) {
        synchronized (Server.class) {
            if ("1".equals(state.setting("maintenance"))) return error(601, "Server maintenance");
            Route route = routes.get(name);
            if (route == null) return error(404, "Unknown call " + name);
            State.User user = null;
            Access a = access.get(name);
            if (a != Access.OPEN) {
                user = state.user(form.get("email"));
                String ts = form.get("timestamp"), sign = form.get("sign");
                if (user == null || ts == null || sign == null || !sign.equalsIgnoreCase(sign(ts, user.accessToken)))
                    return error(401, "Invalid token");
                if (a == Access.SIGNED && user.sessionExpired) return error(602, "Session expired");
            }
            try {
                return route.handle(new Request(name, form, user, state));
            } catch (Exception e) {
                return error(500, String.valueOf(e));
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] out = call(name, decodeForm(body)).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8910);
        System.out.println("Replacement server on http://127.0.0.1:" + s.port() + "/");
    }
}
