// Stand-in for the app's backend server (not available here): a small working replacement on the
// JDK's own HTTP server, on localhost, over an in-memory store seeded from seed.json. See README.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves {@code /api/<name>} and the web pages of WebPages: the parameters come from the query string, a JSON body or a
 * multipart form; the reply is {status, value} with status 0 for success and otherwise value the
 * error text. The session is the cookie {@code session=<token>} set at login.
 * The app finds the server through the system property {@code welrolix.server}.
 */
public final class BackendServer {
    public static final String PROPERTY = "welrolix.server";
    private static HttpServer server;
    private static Store store;

    private BackendServer() { }

    /**
     * Starts the server once per JVM on the port that the property names, or on a free port that
     * the property is then set to. Returns the base URL.
     */
    public static synchronized String start() {
        String base = System.getProperty(PROPERTY);
        if (server != null) {
            return base;
        }
        int port = base == null ? 0 : URI.create(base).getPort();
        try {
            store = Store.seeded();
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            http.createContext("/", BackendServer::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            server = http;
            base = "http://localhost:" + http.getAddress().getPort();
            System.setProperty(PROPERTY, base);
            System.out.println("Backend stand-in on " + base);
        } catch (BindException e) {
            // Another class loader of this JVM already serves this port.
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
        return base;
    }

    /** Puts the store back to the seed data (tests). */
    public static synchronized void reset() {
        if (store != null) {
            store.reseed();
        }
    }

    /** The last SMS code the gateway stand-in sent to mobile, or null (tests). */
    public static synchronized String lastCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    /** A copy of one table of the store, for tests to read what a job changed. */
    public static synchronized org.json.JSONArray table(String name) throws Exception {
        synchronized (store) {
            return new org.json.JSONArray(store.table(name).toString());
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new HashMap<>();
        String setCookie = null;
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(store, params(exchange), session(exchange));
            if (!path.startsWith("/api/")) {
                String page;
                synchronized (store) {
                    page = WebPages.page(path, call);
                }
                if (page != null) {
                    byte[] html = page.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    exchange.sendResponseHeaders(200, html.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(html);
                    }
                    return;
                }
            }
            Object value;
            synchronized (store) {
                value = Api.handle(path.startsWith("/api/") ? path.substring(5) : path, call);
            }
            setCookie = call.newSession;
            reply.put("status", 0);
            reply.put("value", value == null ? "" : value);
            reply.putAll(call.extra);
        } catch (ApiException e) {
            reply.put("status", 1);
            reply.put("value", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("status", 1);
            reply.put("value", "服务器错误：" + e);
        }
        byte[] body = new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (setCookie != null) {
            exchange.getResponseHeaders().set("Set-Cookie", "session=" + setCookie + "; Path=/");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("session")) {
                return kv[1];
            }
        }
        return null;
    }

    private static Map<String, Object> params(HttpExchange exchange) throws Exception {
        Map<String, Object> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params);
        } else if (body.length > 0) {
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
