// Stand-in for the app's server (not to be had): a plain JDK HTTP server answering the slice's api
// calls in the app's JSON envelope, from in-memory state (see Store) seeded from stubs/data/*.json.
package com.evmetro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes "path after the base url" (e.g. "gdmmArticle/list") to a {@link Handler}. The generic
 * endpoints gdmm/list, gdmm/save, gdmm/invoke, gdmm/detail dispatch further on the params
 * "service_name" (and "method_name"). A path routed with a trailing slash ("static/") answers
 * every path under it. Unknown api: HTTP 404, fail(404, "no such api: ...").
 */
public final class Backend {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Each app area registers its endpoints here. */
    private static void registerAreas(Backend b) {
        UserApi.register(b);
        OrderApi.register(b);
        ForumApi.register(b);
        RadioApi.register(b);
        NewsApi.register(b);
        MainPageApi.register(b);
        SettingsApi.register(b);
        WalletApi.register(b);
        LocalLifeApi.register(b);
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> services = new HashMap<>();
    private HttpServer server;

    private Backend() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with every area registered. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        // The uploaded files (see keep), and a placeholder picture for each path under "static/"
        // (the seed data's ads and shops, the app's emoji).
        b.route("upload/files/", req -> {
            Upload file = b.store.files.get(req.path().substring("upload/files/".length()));
            if (file == null) return new Raw(404, "text/plain", new byte[0]);
            return Raw.of(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
        });
        b.route("static/", req -> Raw.of("image/png", Raw.png(req.path().hashCode())));
        registerAreas(b);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::exchange); // default executor: one request at a time
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:41234/" (with trailing slash). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public void route(String path, Handler h) { routes.put(path, h); }

    /** A handler for a generic endpoint ("gdmm/list" etc.); methodName null = any method_name. */
    public void service(String endpoint, String serviceName, String methodName, Handler h) {
        services.put(key(endpoint, serviceName, methodName), h);
    }

    private static String key(String endpoint, String serviceName, String methodName) {
        return endpoint + "|" + serviceName + "|" + (methodName == null ? "" : methodName);
    }

    public static Envelope ok(Object data) { return Envelope.ok(data); }

    private static Envelope fail(int code, String message) { return Envelope.fail(code, message); }

    /** Keeps an uploaded file under name (unique in the store) and answers its url. */
    public String keep(String name, Upload file) {
        store.files.put(name, file);
        return baseUrl() + "upload/files/" + name;
    }

    /** The signed-in user's id; otherwise throws, answering fail(401, "请先登录"). */
    public static int requireUser(Request req) {
        Integer id = req.userId();
        if (id == null) throw new ApiException.NotLoggedIn();
        return id;
    }

    private Handler find(Request req) {
        String sn = req.param("service_name");
        if (sn != null) {
            Handler h = services.get(key(req.path(), sn, req.param("method_name")));
            if (h == null) h = services.get(key(req.path(), sn, null));
            if (h != null) return h;
        }
        String path = req.path();
        Handler h = routes.get(path);
        for (int i = path.lastIndexOf('/'); h == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            h = routes.get(path.substring(0, i + 1));
        }
        return h;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Request req = new Request(ex, path, store);
            Handler h = find(req);
            if (h == null) {
                status = 404;
                String sn = req.param("service_name"), mn = req.param("method_name");
                result = fail(404, "no such api: " + path
                        + (sn == null ? "" : " service_name=" + sn) + (mn == null ? "" : " method_name=" + mn));
            } else {
                synchronized (store) {
                    result = h.handle(req);
                }
            }
        } catch (ApiException e) {
            result = fail(e.code, e.getMessage());
        } catch (Exception e) {
            result = fail(500, e.getMessage() == null ? e.toString() : e.getMessage());
        }
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            send(ex, raw.status, raw.contentType, raw.body);
        } else {
            Envelope env = result instanceof Envelope ? (Envelope) result : ok(result);
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: {@code java com.evmetro.backend.Backend [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.baseUrl());
    }
}
