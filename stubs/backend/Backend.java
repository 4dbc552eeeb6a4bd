package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in for the app's servers, which can't be had: a small HTTP server on 127.0.0.1
 * that answers the endpoints of the app's Retrofit interfaces (the base URLs of ZenvinexRuApp's
 * AppModules all point here; every path keeps the segments the app puts after its base URL).
 * It holds a small data set (Data) and in-memory state, and does the work itself: search
 * generates and filters flights and trains by route and date, booking builds an order whose
 * total comes from the chosen fare and extras, payment moves the order's state, refund computes
 * its sum from the order. Card payment behaves as an unpaid test acquirer: the order waits on its
 * 3-D Secure page until a test calls {@link #markPaid(String)} (the page's form can only refuse it).
 * Start: {@code Backend.start(0)} (free port) and {@link #baseUrl()}, or the main method.
 * JSON keys follow the app's Gson: snake_case, except where the models name a key.
 */
public final class Backend {

    /** One endpoint: returns a JsonElement (sent as JSON) or a Raw answer. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (PDF, HTML page). */
    record Raw(int code, String type, byte[] body) {}

    /** A failed call: answered as {"status":"fail","code":...,"error":...,"message":...} (code: the API's error number, where it has one). */
    static final class Fail extends RuntimeException {
        final String error;
        final Integer code;

        Fail(String error, String message) {
            this(null, error, message);
        }

        Fail(Integer code, String error, String message) {
            super(message);
            this.error = error;
            this.code = code;
        }
    }

    /** A request: method, path without the leading slash, query, JSON body. */
    static final class Req {
        String method;
        String path;
        String remote;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        Map<String, List<String>> headers;

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String key) {
            List<String> v = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                if (e.getKey().equals(key) || e.getKey().equals(key + "[]")) v.addAll(e.getValue());
            }
            return v;
        }

        String s(String key) {
            return Backend.s(body, key);
        }
    }

    static final Gson GSON = new Gson();

    final Data data = new Data();
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** Orders by booking token. */
    final Map<String, Data.Order> orders = new ConcurrentHashMap<>();
    /** Accounts by e-mail. */
    final Map<String, Data.Account> accounts = new ConcurrentHashMap<>();
    /** Notification topics of devices without an account, by device uuid. */
    final Map<String, Map<String, Boolean>> deviceTopics = new ConcurrentHashMap<>();
    /** Price subscriptions by subscriber ("type:value"). */
    final Map<String, List<JsonObject>> priceSubs = new ConcurrentHashMap<>();
    final AtomicLong ids = new AtomicLong(1000);
    private HttpServer server;
    private final SupportHandler support = new SupportHandler(this);

    public Backend() {
        new SearchHandler(this).register();
        new BookingHandler(this).register();
        new OrdersHandler(this).register();
        new AccountHandler(this).register();
        support.register();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        return b;
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** While held, requests wait for their answers (a slow network: a test's screen comes up before the answers). */
    private volatile CountDownLatch held = new CountDownLatch(0);

    public void holdAnswers() {
        held = new CountDownLatch(1);
    }

    public void releaseAnswers() {
        held.countDown();
    }

    /** The app reviews sent (their request bodies as JSON), oldest first. */
    public synchronized List<String> reviews() {
        return support.reviews.stream().map(Object::toString).toList();
    }

    /** Tokens of the bookings the app has made on this stand-in. */
    public List<String> bookings() {
        return List.copyOf(orders.keySet());
    }

    /**
     * The test's own call that completes a pending card payment, as the acquirer would after a
     * passed 3-D Secure check. Takes a booking token (an extras order's card is charged when it is bought).
     * Returns false when no payment of that token is waiting, or when the acquirer declines its card
     * (Data.DECLINED_CARDS: the booking's payment then fails).
     */
    public synchronized boolean markPaid(String token) {
        Data.Order o = orders.get(token);
        return o != null && o.completePayment(this);
    }

    /**
     * The airline moves a paid order's first flight by MINUTES: the order's itinerary takes the new times, its
     * details list the schedule change (the flight, its airports, the new and the old departure) and its changes queue the new departure. False when no paid order has the token.
     */
    public synchronized boolean changeSchedule(String token, long minutes) {
        Data.Order o = orders.get(token);
        if (o == null || !o.isPaid()) return false;
        Data.Seg s = o.v.trips.get(0).get(0);
        Data.Seg moved = new Data.Seg(s.id(), s.from(), s.to(), s.dep().plusMinutes(minutes), s.arr().plusMinutes(minutes), s.carrier(), s.operator(), s.number(), s.equipment(), s.train());
        o.v.trips.get(0).set(0, moved);
        o.scheduleChanges.add(o("change_type", "change", "data", o("flight", s.carrier() + s.number(), "departure_airport", s.from(), "arrival_airport", s.to(),
                "departure_time", BookingHandler.TIME.format(moved.dep()), "old_departure_time", BookingHandler.TIME.format(s.dep()))));
        o.changes.add(o("template_key", "new_departure_time", "departure_city", Data.city(s.from()).name(), "arrival_city", Data.city(s.to()).name(),
                "date", moved.dep().toLocalDate().toString(), "time", moved.dep().toLocalTime().toString()));
        return true;
    }

    /**
     * The airline reprices an unpaid booking: its adult fare rises by KOPECKS (its fares and price_at_search's difference
     * follow), and its next payment is refused once as priceIncreased, naming the total before and after. False when no unpaid booking has the token.
     */
    public synchronized boolean changePrice(String token, long kopecks) {
        Data.Order o = orders.get(token);
        if (o == null || o.isPaid()) return false;
        long before = o.fares();
        o.repriced += kopecks;
        o.priceRise += o.fares() - before;
        return true;
    }

    /** The mails the stand-in sent to an address (confirmation and password reset tokens), oldest first. */
    public synchronized List<String> outbox(String email) {
        Data.Account a = email == null ? null : accounts.get(email.toLowerCase());
        return a == null ? List.of() : List.copyOf(a.outbox);
    }

    /** The push tokens the app registered for an account (by e-mail), oldest first. */
    public synchronized List<String> pushTokens(String email) {
        Data.Account a = email == null ? null : accounts.get(email.toLowerCase());
        return a == null ? List.of() : List.copyOf(a.pushTokens);
    }

    /** Runs the server until stopped: {@code java backend.Backend [port]}. */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.baseUrl());
        Thread.currentThread().join();
    }

    void route(Route handler, String... paths) {
        for (String p : paths) routes.put(p, handler);
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** The order of a request's booking token, or a fail answer. */
    Data.Order order(String token) {
        Data.Order o = token == null ? null : orders.get(token);
        if (o == null) throw new Fail("wrongToken", "no booking with this token");
        return o;
    }

    /** The account of an auth token, or null. */
    Data.Account account(String authToken) {
        if (authToken == null) return null;
        for (Data.Account a : accounts.values()) if (authToken.equals(a.authToken)) return a;
        return null;
    }

    Data.Account requireAccount(String authToken) {
        Data.Account a = account(authToken);
        if (a == null) throw new Fail("unauthorized", "sign in first");
        return a;
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        r.headers = ex.getRequestHeaders();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        r.raw = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.raw.length > 0 && (ct == null || !ct.startsWith("multipart"))) {
            try {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the handler reads r.raw
            }
        }
        try {
            held.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Object answer;
        int code = 200;
        Route route = find(r.path);
        byte[] out;
        String type = "application/json; charset=utf-8";
        // One request at a time over the shared orders and accounts, answers written out as they stand.
        synchronized (this) {
            try {
                if (route == null) {
                    code = 404;
                    answer = o("status", "fail", "error", "notFound", "message", "no endpoint " + r.path);
                } else {
                    answer = route.handle(r);
                }
            } catch (Fail f) {
                answer = o("status", "fail", "code", f.code, "error", f.error, "message", f.getMessage());
            } catch (Exception e) {
                code = 500;
                answer = o("status", "fail", "error", "serverError", "message", String.valueOf(e));
            }
            if (answer instanceof Raw raw) {
                code = raw.code();
                type = raw.type();
                out = raw.body();
            } else {
                out = GSON.toJson(answer == null ? JsonNull.INSTANCE : (JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Exact path first, then a route registered as "prefix/*". */
    private Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    // ---- JSON helpers shared by the handlers ----

    /** An object from key/value pairs; values may be JSON, strings, numbers, booleans, lists, maps or null. */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) obj.add((String) kv[i], j(kv[i + 1]));
        return obj;
    }

    static JsonArray a(Object... items) {
        return list(List.of(items));
    }

    static JsonArray list(Collection<?> items) {
        JsonArray arr = new JsonArray();
        for (Object item : items) arr.add(j(item));
        return arr;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) return list(c);
        if (v instanceof Map<?, ?> m) {
            JsonObject obj = new JsonObject();
            m.forEach((k, val) -> obj.add(String.valueOf(k), j(val)));
            return obj;
        }
        return GSON.toJsonTree(v);
    }

    /** A success answer: {"status":"success", ...}. */
    static JsonObject ok(Object... kv) {
        JsonObject obj = o(kv);
        obj.addProperty("status", "success");
        return obj;
    }

    /** The value of key, or of its snake_case / camelCase twin, as an element. */
    static JsonElement get(JsonObject obj, String key) {
        if (obj == null) return null;
        JsonElement e = obj.get(key);
        if (e == null) e = obj.get(snake(key));
        if (e == null) e = obj.get(camel(key));
        return e == null || e.isJsonNull() ? null : e;
    }

    static String s(JsonObject obj, String key) {
        JsonElement e = get(obj, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject obj, String key, String fallback) {
        String v = s(obj, key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    static long n(JsonObject obj, String key, long fallback) {
        JsonElement e = get(obj, key);
        try {
            return e == null ? fallback : e.getAsLong();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static boolean b(JsonObject obj, String key) {
        JsonElement e = get(obj, key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject obj, String key) {
        JsonElement e = get(obj, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject obj, String key) {
        JsonElement e = get(obj, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String snake(String k) {
        return k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    static String camel(String k) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : k.toCharArray()) {
            if (c == '_') up = true;
            else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }
}
