/*
 * BackendStub stands in for the app's backend, which can't be had here: a small working replacement
 * serving only the endpoints the app calls, with in-memory state seeded from
 * stubs/data.json. It does the real work: paying debts lowers the deposit balance, a paid
 * replenishment raises it, history comes in pages, an SKU debit lowers the main deposit, points add up
 * (a purchase's reward once, for the reference of a debit or a paid payment).
 * It also holds the payment gateway stand-in (/payments/{id}/pay), which answers unpaid unless a
 * test's own in-process call setNextPaymentSucceeds(true) was made (one payment per call).
 * JDK com.sun.net.httpserver + Gson; binds to localhost only.
 * Run: java -cp gson.jar:<classes> com.elsanor.mobifitnessdemo.stub.BackendStub [port]  (default 8080)
 * Data file: system property "stub.data", else stubs/data.json in or above the working directory.
 */
package com.elsanor.mobifitnessdemo.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {

    /** An event rating as posted by the app. */
    public static final class Rating {
        public final int mark;
        public final String comment;

        Rating(int mark, String comment) {
            this.mark = mark;
            this.comment = comment;
        }
    }

    /** Answered as HTTP code + {"errorType","message"}. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String type;

        ApiError(int code, String type, String message) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    private static final class Req {
        Matcher m;
        JsonObject body;
        JsonObject customer;
        Map<String, String> query;
    }

    private interface Handler {
        JsonElement handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject settings, history, rewards;
    private final JsonArray customers, statusLevels, deposits, debts, clubs, nomenclatures, salonGroups;
    private final Map<String, Runnable> pendingPayments = new HashMap<>();
    private final List<List<String>> reserves = new ArrayList<>();
    private final Map<String, Rating> ratings = new LinkedHashMap<>();
    private final List<String> purchases = new ArrayList<>();
    /** References of recorded purchases whose points are not yet given. */
    private final Set<String> unrewarded = new HashSet<>();
    private boolean nextPaymentSucceeds;
    private int seq;
    private HttpServer server;

    private BackendStub(JsonObject data) {
        settings = data.getAsJsonObject("settings");
        history = data.getAsJsonObject("history");
        rewards = data.getAsJsonObject("rewards");
        customers = data.getAsJsonArray("customers");
        statusLevels = data.getAsJsonArray("statusLevels");
        deposits = data.getAsJsonArray("deposits");
        debts = data.getAsJsonArray("debts");
        clubs = data.getAsJsonArray("clubs");
        nomenclatures = data.getAsJsonArray("nomenclatures");
        salonGroups = data.getAsJsonArray("salonGroups");
        defineRoutes();
    }

    // ---- public API for tests ----

    /** Starts a fresh stub on 127.0.0.1:port (0 = a free port) with state read from the data file. */
    public static BackendStub start(int port) {
        try {
            String text = new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8);
            BackendStub stub = new BackendStub(new Gson().fromJson(text, JsonObject.class));
            stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            stub.server.createContext("/", stub::exchange);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:PORT/" */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public synchronized void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public synchronized double depositBalance(String depositId) {
        JsonObject d = find(deposits, "id", depositId);
        if (d == null) throw new IllegalArgumentException("No deposit " + depositId);
        return d.get("balance").getAsDouble();
    }

    /** Unpaid debts (copies): id, depositId, cost, title, time. */
    public synchronized List<JsonObject> debts() {
        return copies(debts);
    }

    /** History of a deposit (copies), newest first, day items (type 0) included. */
    public synchronized List<JsonObject> history(String depositId) {
        return copies(historyOf(depositId));
    }

    /** Service id lists of the salon reserves made, in order. */
    public synchronized List<List<String>> reserves() {
        return new ArrayList<>(reserves);
    }

    /** eventId -> rating. */
    public synchronized Map<String, Rating> ratings() {
        return new LinkedHashMap<>(ratings);
    }

    /** Points of the (first) customer. */
    public synchronized int points() {
        return customers.get(0).getAsJsonObject().get("points").getAsInt();
    }

    public synchronized String status() {
        return customers.get(0).getAsJsonObject().get("status").getAsString();
    }

    /** SKU ids bought (by debit or by a paid payment), in order. */
    public synchronized List<String> purchases() {
        return new ArrayList<>(purchases);
    }

    /** Empties the SKU catalogue of every club (a shop with nothing on sale). */
    public synchronized void clearNomenclatures() {
        while (nomenclatures.size() > 0) nomenclatures.remove(0);
    }

    /** The live settings object served at /franchise/settings; changes show in the next answer. */
    public JsonObject settings() {
        return settings;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub listening at " + stub.baseUrl());
    }

    // ---- HTTP plumbing ----

    private static Path dataFile() {
        String p = System.getProperty("stub.data");
        if (p != null) return Paths.get(p);
        Path start = Paths.get("").toAbsolutePath();
        for (Path dir = start; dir != null; dir = dir.getParent()) {
            Path f = dir.resolve("stubs").resolve("data.json");
            if (Files.isRegularFile(f)) return f;
        }
        throw new IllegalStateException("stubs/data.json not found from " + start);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        String json;
        try {
            String body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            synchronized (this) { // state is read and written, and answers serialized, under the lock
                json = gson.toJson(dispatch(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Authorization"), body));
            }
        } catch (ApiError e) {
            code = e.code;
            json = gson.toJson(error(e.type, e.getMessage()));
        } catch (RuntimeException e) { // malformed JSON or fields of the wrong type -> 400, else 500
            boolean bad = e instanceof JsonParseException || e instanceof ClassCastException
                    || e instanceof IllegalStateException || e instanceof UnsupportedOperationException
                    || e instanceof NumberFormatException;
            code = bad ? 400 : 500;
            json = gson.toJson(error(bad ? "WRONG_ARGUMENTS" : "UNKNOWN", String.valueOf(e)));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement dispatch(String method, String path, String rawQuery, String auth, String body) {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(method) || !m.matches()) continue;
            Req r = new Req();
            r.m = m;
            r.query = parseQuery(rawQuery);
            if (path.startsWith("/customer/")) {
                String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : auth;
                r.customer = token == null ? null : find(customers, "token", token);
                if (r.customer == null) throw new ApiError(401, "UNAUTHORIZED", "Unknown or missing token");
            }
            JsonElement b = body.trim().isEmpty() ? null : gson.fromJson(body, JsonElement.class);
            r.body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            return route.handler.handle(r);
        }
        throw new ApiError(404, "NOT_FOUND", "No such endpoint: " + method + " " + path);
    }

    private void defineRoutes() {
        routes.add(new Route("GET", "/franchise/settings", r -> settings));
        routes.add(new Route("POST", "/customer/points", r -> {
            String ref = str(r.body, "refNumber");
            if (!unrewarded.remove(ref)) throw wrong("No unrewarded purchase " + ref);
            return addPoints(r.customer, rewards.get("purchasePoints").getAsInt(), null);
        }));
        routes.add(new Route("POST", "/customer/achievements/weight",
                r -> addPoints(r.customer, rewards.get("weightPoints").getAsInt(), rewards.get("weightText").getAsString())));
        routes.add(new Route("GET", "/customer/deposits", r -> deposits));
        routes.add(new Route("GET", "/customer/deposits/([^/]+)", r -> deposit(r.m.group(1))));
        routes.add(new Route("GET", "/customer/deposits/([^/]+)/history", this::historyPage));
        routes.add(new Route("POST", "/customer/deposits/([^/]+)/replenish", this::replenish));
        routes.add(new Route("GET", "/customer/debts", r -> debts));
        routes.add(new Route("POST", "/customer/debts/pay", this::payDebts));
        routes.add(new Route("GET", "/clubs", r -> clubs));
        routes.add(new Route("GET", "/clubs/(-?\\d+)/nomenclatures", r -> club(r.m.group(1), nomenclatures)));
        routes.add(new Route("POST", "/customer/skus/([^/]+)/debit", this::debitSku));
        routes.add(new Route("POST", "/customer/skus/([^/]+)/payment", r -> {
            String skuId = r.m.group(1);
            JsonObject sku = pricedSku(skuId);
            return purchase(sku.get("price").getAsDouble(), sku.get("title").getAsString(), () -> purchases.add(skuId));
        }));
        routes.add(new Route("GET", "/clubs/(-?\\d+)/salon/groups", r -> club(r.m.group(1), salonGroups)));
        routes.add(new Route("POST", "/customer/salon/reserves", this::reserve));
        routes.add(new Route("POST", "/events/([^/]+)/rating", this::rate));
        routes.add(new Route("POST", "/payments/([^/]+)/pay", this::pay));
    }

    // ---- endpoint work ----

    private JsonElement addPoints(JsonObject customer, int added, String achievementText) {
        int points = customer.get("points").getAsInt() + added;
        String oldStatus = customer.get("status").getAsString(), status = oldStatus;
        for (JsonElement e : statusLevels) {
            JsonObject level = e.getAsJsonObject();
            if (points >= level.get("points").getAsInt()) status = level.get("title").getAsString();
        }
        customer.addProperty("points", points);
        customer.addProperty("status", status);
        JsonObject account = new JsonObject();
        account.addProperty("points", points);
        account.addProperty("status", status);
        JsonObject o = new JsonObject();
        o.addProperty("achievementText", achievementText);
        o.add("accountSettings", account);
        o.addProperty("pointsAdded", added);
        o.addProperty("reachedNewStatus", !status.equals(oldStatus));
        return o;
    }

    private JsonElement historyPage(Req r) {
        deposit(r.m.group(1));
        JsonArray all = historyOf(r.m.group(1));
        int page = intParam(r.query, "page", 0), size = intParam(r.query, "size", 20);
        if (page < 0 || size <= 0) throw wrong("page must be >= 0 and size > 0");
        JsonArray out = new JsonArray();
        for (long i = (long) page * size; i < Math.min(all.size(), (long) (page + 1) * size); i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private JsonElement replenish(Req r) {
        JsonObject deposit = deposit(r.m.group(1));
        double sum = num(r.body, "sum");
        if (sum <= 0) throw wrong("sum must be positive");
        return purchase(sum, "Deposit replenishment", () -> {
            addBalance(deposit, sum);
            addHistory(deposit.get("id").getAsString(), "Deposit replenishment", sum);
        });
    }

    private JsonElement payDebts(Req r) {
        JsonObject deposit = deposit(str(r.body, "depositId"));
        JsonArray ids = r.body.has("debtIds") ? r.body.getAsJsonArray("debtIds") : new JsonArray();
        if (ids.size() == 0) throw wrong("debtIds is empty");
        List<JsonObject> paying = new ArrayList<>();
        double total = 0;
        for (JsonElement id : ids) {
            JsonObject debt = find(debts, "id", id.getAsString());
            if (debt == null) throw wrong("No unpaid debt " + id.getAsString());
            if (!paying.contains(debt)) {
                paying.add(debt);
                total += debt.get("cost").getAsDouble();
            }
        }
        if (deposit.get("balance").getAsDouble() + 1e-6 < total) {
            throw new ApiError(400, "NOT_ENOUGH_MONEY", "Balance is less than " + total);
        }
        addBalance(deposit, -total);
        for (JsonObject debt : paying) {
            debts.remove(debt);
            addHistory(deposit.get("id").getAsString(), debt.get("title").getAsString(), -debt.get("cost").getAsDouble());
        }
        return new JsonObject();
    }

    private JsonElement debitSku(Req r) {
        JsonObject sku = pricedSku(r.m.group(1));
        double price = sku.get("price").getAsDouble();
        JsonObject main = null;
        for (JsonElement e : deposits) {
            if (main == null && !e.getAsJsonObject().get("bonus").getAsBoolean()) main = e.getAsJsonObject();
        }
        if (main == null || main.get("balance").getAsDouble() + 1e-6 < price) {
            throw new ApiError(400, "NOT_ENOUGH_MONEY", "Not enough money on the main deposit");
        }
        addBalance(main, -price);
        purchases.add(r.m.group(1));
        JsonObject o = new JsonObject();
        o.addProperty("refNumber", "ref" + (++seq));
        unrewarded.add(o.get("refNumber").getAsString());
        return o;
    }

    private JsonElement reserve(Req r) {
        JsonArray ids = r.body.has("serviceIds") ? r.body.getAsJsonArray("serviceIds") : new JsonArray();
        if (ids.size() == 0) throw wrong("serviceIds is empty");
        List<String> list = new ArrayList<>();
        for (JsonElement id : ids) {
            boolean known = false;
            for (JsonElement g : salonGroups) {
                known |= find(g.getAsJsonObject().getAsJsonArray("services"), "id", id.getAsString()) != null;
            }
            if (!known) throw wrong("No service " + id.getAsString());
            list.add(id.getAsString());
        }
        reserves.add(Collections.unmodifiableList(list));
        JsonObject o = new JsonObject();
        o.addProperty("id", "reserve" + (++seq));
        return o;
    }

    private JsonElement rate(Req r) {
        int mark = (int) num(r.body, "mark");
        if (mark < 0 || mark > 10) throw wrong("mark must be 0..10");
        JsonElement c = r.body.get("comment");
        ratings.put(r.m.group(1), new Rating(mark, c == null || c.isJsonNull() ? null : c.getAsString()));
        return new JsonObject();
    }

    /** Payment gateway stand-in. */
    private JsonElement pay(Req r) {
        String id = r.m.group(1);
        if (!pendingPayments.containsKey(id)) throw new ApiError(404, "NOT_FOUND", "No unpaid purchase " + id);
        if (!nextPaymentSucceeds) throw new ApiError(402, "PAYMENT_NOT_CONFIRMED", "Payment not confirmed");
        nextPaymentSucceeds = false;
        pendingPayments.remove(id).run();
        unrewarded.add(id);
        JsonObject o = new JsonObject();
        o.addProperty("paid", true);
        return o;
    }

    /** Remembers a purchase whose effect runs once its payment succeeds; answers PurchaseDetails. */
    private JsonElement purchase(double sum, String title, Runnable effect) {
        String id = "p" + (++seq);
        pendingPayments.put(id, effect);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("sum", sum);
        o.addProperty("title", title);
        return o;
    }

    // ---- state helpers ----

    private JsonObject deposit(String id) {
        JsonObject d = find(deposits, "id", id);
        if (d == null) throw new ApiError(404, "NOT_FOUND", "No deposit " + id);
        return d;
    }

    private JsonElement club(String id, JsonArray answer) {
        for (JsonElement c : clubs) {
            if (c.getAsJsonObject().get("id").getAsLong() == Long.parseLong(id)) return answer;
        }
        throw new ApiError(404, "NOT_FOUND", "No club " + id);
    }

    private JsonObject pricedSku(String id) {
        for (JsonElement n : nomenclatures) {
            JsonObject sku = find(n.getAsJsonObject().getAsJsonArray("skuList"), "id", id);
            if (sku == null) continue;
            if (!sku.has("price") || sku.get("price").isJsonNull()) throw wrong("SKU " + id + " has no price");
            return sku;
        }
        throw new ApiError(404, "NOT_FOUND", "No SKU " + id);
    }

    private JsonArray historyOf(String depositId) {
        JsonArray a = history.getAsJsonArray(depositId);
        return a == null ? new JsonArray() : a;
    }

    /** Puts a record first in the history, under today's day item (added when missing). */
    private void addHistory(String depositId, String title, double cost) {
        JsonArray old = historyOf(depositId), arr = new JsonArray();
        String today = LocalDate.now().toString();
        boolean hasDay = old.size() > 0 && old.get(0).getAsJsonObject().get("type").getAsInt() == 0
                && today.equals(old.get(0).getAsJsonObject().get("time").getAsString());
        JsonObject day = new JsonObject();
        day.addProperty("type", 0);
        day.addProperty("time", today);
        arr.add(hasDay ? old.get(0) : day);
        JsonObject rec = new JsonObject();
        rec.addProperty("type", 1);
        rec.addProperty("time", LocalDateTime.now().format(TIME));
        rec.addProperty("title", title);
        rec.addProperty("cost", cost);
        arr.add(rec);
        for (int i = hasDay ? 1 : 0; i < old.size(); i++) arr.add(old.get(i));
        history.add(depositId, arr);
    }

    private static void addBalance(JsonObject deposit, double delta) {
        double b = deposit.get("balance").getAsDouble() + delta;
        deposit.addProperty("balance", Math.round(b * 100) / 100.0);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> copies(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    private static ApiError wrong(String message) {
        return new ApiError(400, "WRONG_ARGUMENTS", message);
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw wrong(key + " must be a number");
        return e.getAsDouble();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) throw wrong(key + " is missing");
        return e.getAsString();
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw wrong(key + " must be an integer");
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i <= 0) continue;
            try {
                q.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject error(String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorType", type);
        o.addProperty("message", message);
        return o;
    }
}
