package com.fenravia.gold.stub;

import com.fenravia.gold.base.BaseModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in: the app's platform backend can't be had here, so this small HTTP server on this
 * machine answers the endpoints of net/ApiServer.java (and the avatar upload) from in-memory state seeded
 * from stubs/data/seed.json. Every answer is the BaseModel envelope {code, message, data}.
 * Start it with {@link #start(int)} (0 picks a free port) or from the command line with main().
 */
public class Backend {

    /** Envelope code of a successful answer; the same value the app's BaseObserver takes as success. */
    public static final int OK = BaseModel.SUCCESS_CODE;
    /** Envelope code of a refused request (bad input, wrong code, not signed in...). */
    public static final int FAIL = 500;

    /** A route's work: computes the answer's data from the request, or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A refusal the app shows: answered as the envelope with {@link #FAIL} and the message. */
    public static class ApiError extends Exception {
        public ApiError(String message) {
            super(message);
        }
    }

    /** What a handler sees of one request. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** A value from the query, the path or the JSON body, in that order; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (pathParams.containsKey(name)) {
                return pathParams.get(name);
            }
            JsonObject j = json();
            return j.has(name) && !j.get(name).isJsonNull()
                    ? (j.get(name).isJsonPrimitive() ? j.get(name).getAsString() : j.get(name).toString()) : null;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            String path = normalize(template);
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public Backend() {
        this(State.seeded());
    }

    public Backend(State state) {
        this.state = state;
        // Each area class registers its own routes.
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        CatalogueRoutes.register(this);
        AddressRoutes.register(this);
        ShopRoutes.register(this);
        PayRoutes.register(this);
        GoldRoutes.register(this);
        RepurchaseRoutes.register(this);
        MoneyRoutes.register(this);
    }

    /** Registers a route; the template may hold {name} parts, read through Request.pathParams. */
    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** Starts listening on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Collapses repeated slashes, as the app's paths hold some ("/platform-api//api/..."). */
    static String normalize(String path) {
        return path.replaceAll("/+", "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        req.path = normalize(ex.getRequestURI().getRawPath());
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                req.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        req.body = readAll(ex.getRequestBody());
        JsonObject envelope = new JsonObject();
        int status = 200;
        Route route = find(req);
        if (route == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("message", "no such endpoint: " + req.method + " " + req.path);
        } else {
            try {
                Object data;
                JsonElement json;
                synchronized (state) {
                    data = route.handler.handle(req);
                    // made JSON under the lock too, as handlers may answer with live state
                    json = data instanceof byte[] ? null : gson.toJsonTree(data);
                }
                if (data instanceof byte[]) {
                    // a stored file (the uploaded avatar), served as it is
                    ex.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write((byte[]) data);
                    }
                    return;
                }
                envelope.addProperty("code", OK);
                envelope.addProperty("message", "success");
                envelope.add("data", json);
            } catch (ApiError e) {
                envelope.addProperty("code", FAIL);
                envelope.addProperty("message", e.getMessage());
            }
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Request req) {
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (r.method.equals(req.method) && m.matches()) {
                for (int i = 0; i < r.names.size(); i++) {
                    req.pathParams.put(r.names.get(i), m.group(i + 1));
                }
                return r;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Runs the stand-in alone: port from the first argument, 8080 by default. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
