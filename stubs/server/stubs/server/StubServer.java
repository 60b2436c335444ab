// Stand-in for the app's API servers (the Retrofit base URL and the legacy job host), which can't
// be had here. A small working server on 127.0.0.1 at a free port, built on the JDK's HttpServer
// and Moshi: only the endpoints the app calls, answering in the envelope its parsers read
// ({"Status":{"Code","Message","Meta"},"Data":…}), from state held in memory and seeded from
// seed.json beside this file (or the file named by -Dseed); with -Ddata=DIR the state stays in DIR
// from one run to the next. Each request and each "SMS" goes to the server's log (stdout).
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. {@link #start()} binds it and returns its root URL, which the app reads from the
 * system property {@code pp.server}; {@link #lastSmsCode(String)} reads the "SMS" log.
 */
public final class StubServer {

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Store store = Store.open();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private String root;

    public StubServer() {
        AccountApi.register(this, store);
        MerchantApi.register(this, store);
        PaymentMethodApi.register(this, store);
        RecurringApi.register(this, store);
    }

    /** Binds 127.0.0.1 at a free port and returns the root URL, e.g. http://127.0.0.1:40123/ */
    public synchronized String start() throws IOException {
        if (http != null) return root;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pp-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("listening on " + root);
        return root;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        store.keep();
        log("stopped");
    }

    /** The last code "sent by SMS" to a mobile number in the server's form (e.g. +64211234567). */
    public String lastSmsCode(String normalisedMobileNumber) {
        synchronized (store) {
            return store.sms.get(normalisedMobileNumber);
        }
    }

    /** Moves the server's clock on, as when that much time passes (sessions and tickets expire). */
    public void passTime(java.time.Duration time) {
        synchronized (store) {
            store.clock = java.time.Clock.offset(store.clock, time);
        }
    }

    static void log(String line) {
        System.out.println("pp-server: " + line);
    }

    // ---- routing ----

    enum Auth { NONE, OPTIONAL, SESSION }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        Map<String, String> match(List<String> path) {
            if (path.size() != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path.get(i));
                else if (!parts[i].equalsIgnoreCase(path.get(i))) return null;
            }
            return vars;
        }
    }

    /** Literal routes are registered before the ones with variables they could overlap. */
    void route(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /** An answer that carries an API status instead of data. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A response that is not a JSON envelope (an image, a web page). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its path variables, query, JSON body and the session's device, if any. */
    static final class Call {
        final String method;
        final Map<String, String> vars;
        final Map<String, String> query;
        final Map<String, Object> body;
        final Headers headers;
        final String root;
        Store.Device device;

        Call(String method, Map<String, String> vars, Map<String, String> query, Map<String, Object> body,
                Headers headers, String root) {
            this.method = method;
            this.vars = vars;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.root = root;
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String s(String name) {
            Object v = body.get(name);
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? null : v.toString().trim();
        }

        Integer i(String name) {
            Object v = body.get(name);
            if (v instanceof Number) return ((Number) v).intValue();
            try {
                return v == null ? null : Integer.valueOf(v.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Boolean b(String name) {
            Object v = body.get(name);
            return v == null ? null : (v instanceof Boolean ? (Boolean) v : Boolean.valueOf(v.toString()));
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list(String name) {
            Object v = body.get(name);
            return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    // ---- JSON helpers ----

    /** An ordered JSON object from alternating keys and values; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return obj("Status", obj("Code", 0), "Data", data);
    }

    static Map<String, Object> status(int code, String message) {
        return obj("Status", obj("Code", code, "Message", message));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        int code = 200;
        Object answer;
        try {
            List<String> path = new ArrayList<>();
            for (String p : rawPath.split("/")) if (!p.isEmpty()) path.add(URLDecoder.decode(p, "UTF-8"));
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> v = r.match(path);
                if (v == null) continue;
                pathKnown = true;
                if (r.method.equals(method)) {
                    found = r;
                    vars = v;
                    break;
                }
            }
            if (found == null) {
                code = pathKnown ? 405 : 404;
                answer = status(pathKnown ? 7 : 9, pathKnown ? "Method not allowed" : "No such endpoint");
            } else {
                Map<String, Object> body = readBody(ex.getRequestBody());
                Call call = new Call(method, vars, query, body, ex.getRequestHeaders(), root);
                synchronized (store) {
                    // A client older than the seed's minimum is told at check-in, and refused (status 8) after it.
                    String minimum = Store.str(store.seed, "MinimumClientVersion");
                    if (!String.join("/", found.parts).equals("auth/device/checkin")
                            && AccountApi.older(call.header("X-Mellerex-Client-Version"), minimum)) {
                        throw new ApiError(8, Store.str(store.seed, "UpdateMessage"));
                    }
                    String session = call.header("X-Mellerex-Session");
                    if (found.auth != Auth.NONE) call.device = store.sessionDevice(session, found.auth == Auth.SESSION);
                    answer = found.handler.handle(call);
                }
            }
        } catch (ApiError e) {
            answer = status(e.code, e.getMessage());
        } catch (BadRequest e) {
            code = 400;
            answer = status(7, e.getMessage());
        } catch (Exception e) {
            code = 500;
            answer = status(7, "Server error: " + e);
            e.printStackTrace(System.out);
        }
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            Raw raw = (Raw) answer;
            code = raw.status;
            type = raw.contentType;
            bytes = raw.bytes;
        } else {
            type = "application/json; charset=utf-8";
            bytes = JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        Object st = answer instanceof Map ? ((Map<?, ?>) answer).get("Status") : null;
        log(method + " " + rawPath + " -> " + code + (st instanceof Map ? " (Status " + ((Map<?, ?>) st).get("Code") + ")" : ""));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readBody(InputStream in) throws IOException, BadRequest {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String text = buf.toString("UTF-8").trim();
        if (text.isEmpty()) return new LinkedHashMap<>();
        try {
            Object parsed = JSON.fromJson(text);
            if (parsed instanceof Map) return (Map<String, Object>) parsed;
        } catch (IOException | RuntimeException e) {
            throw new BadRequest("Malformed JSON body: " + e.getMessage());
        }
        throw new BadRequest("The body must be a JSON object");
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            List<String> kv = Arrays.asList(pair.split("=", 2));
            q.put(URLDecoder.decode(kv.get(0), "UTF-8"), kv.size() > 1 ? URLDecoder.decode(kv.get(1), "UTF-8") : "");
        }
        return q;
    }
}
