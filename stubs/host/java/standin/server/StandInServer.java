// Stand-in for the app's server (https://api.example, MangoApiService) and its Couchbase sync server, for host
// runs and tests: listens on 127.0.0.1 only and answers from a store built from the requests it receives.
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed read at start (stubs/host/resources/standin/server/seed.json): drug list, interaction rules, partner programs, activation codes, catalogues. */
    public final ObjectNode seed;
    /** Accounts by username (the app's user iden); each holds its credentials and per-user lists (inbox, wins, support, devices, events, ...). */
    public final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    /** Activation-code claims: code (a demo code: code and username) -> {username, code, claimedOn}. */
    public final Map<String, ObjectNode> claims = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, SyncDatabase> databases = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });

    public record Reply(int status, Object body) {
    }

    /** Starts on 127.0.0.1:port (0 = any free port; see port()). */
    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = (ObjectNode) JSON.readTree(in);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    private static StandInServer shared;

    /**
     * One server for the whole test run (per class loader), started on a free port, with the app's API origin
     * setting (system property mango.api.origin, read once by Const) pointed at it. Call before the app starts.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(0);
            System.setProperty("mango.api.origin", shared.origin());
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:<port>: the API origin and the couch URL handed to the app. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        databases.values().forEach(SyncDatabase::wake);
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs until stdin closes: java standin.server.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.origin());
        while (System.in.read() != -1) { }
        server.stop();
    }

    // ---------------- HTTP plumbing ----------------

    static final class Req {
        String method, path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        Headers headers;
        byte[] body;
        ObjectNode user;
        String[] g;

        String q(String key) {
            List<String> v = query.get(key);
            return v == null ? null : v.get(0);
        }

        JsonNode json() throws IOException {
            return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        }

        Map<String, List<String>> form() {
            return parse(new String(body, StandardCharsets.UTF_8), new LinkedHashMap<>());
        }

        String f(String key) {
            List<String> v = form().get(key);
            return v == null ? null : v.get(0);
        }

        boolean is(String method, String regex) {
            Matcher m = Pattern.compile(regex).matcher(path);
            if (!this.method.equals(method) || !m.matches()) return false;
            g = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
            return true;
        }
    }

    static Map<String, List<String>> parse(String s, Map<String, List<String>> into) {
        if (s != null) for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return into;
    }

    static Reply reply(int status, Object body) {
        return new Reply(status, body);
    }

    private static Reply error(int status, String detail) {
        return reply(status, JSON.createObjectNode().put("detail", detail));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            parse(ex.getRequestURI().getRawQuery(), r.query);
            r.headers = ex.getRequestHeaders();
            r.body = ex.getRequestBody().readAllBytes();
            reply = route(r);
        } catch (Exception e) {
            reply = error(400, String.valueOf(e));
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body instanceof byte[] png ? png : reply.body instanceof String s ? s.getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(reply.body);
        ex.getResponseHeaders().set("Content-Type", reply.body instanceof byte[] ? "image/png" : reply.body instanceof String ? "text/plain; charset=utf-8" : "application/json");
        ex.getResponseHeaders().set("Server", "CouchDB/1.6.1 (stand-in)");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Reply route(Req r) throws Exception {
        Matcher couch = Pattern.compile("/(mh[^/]+)/?(.*)").matcher(r.path);
        if (couch.matches()) return sync(r, couch.group(1), URLDecoder.decode(couch.group(2), StandardCharsets.UTF_8));
        Reply open = openEndpoints(r);
        if (open != null) return open;
        String auth = r.headers.getFirst("AUTHORIZATION");
        String username = auth != null && auth.startsWith("Token ") ? tokens.get(auth.substring(6)) : null;
        if (username == null) return error(401, "Invalid token.");
        r.user = users.get(username);
        Reply reply = Accounts.route(this, r);
        if (reply == null) reply = Partners.route(this, r);
        if (reply == null) reply = Catalogue.route(this, r);
        return reply != null ? reply : error(404, "Not found.");
    }

    /** Endpoints that take no Token: account creation, Basic login, passwordless auth, drug list, interactions, remote alert. */
    private Reply openEndpoints(Req r) throws Exception {
        if (r.is("POST", "/authapi/v1/create/")) return Accounts.create(this, r);
        if (r.is("POST", "/authapi/v1/user/login/")) return Accounts.login(this, r);
        if (r.is("POST", "/api/v1/temporary-passwordless-auth/")) return Accounts.temporaryAuth(this, r);
        if (r.path.startsWith("/druglistapi/") || r.path.startsWith("/diapi/") || r.path.equals("/updates/android_alerts.json"))
            return Catalogue.open(this, r);
        if (r.path.startsWith("/static/")) return Partners.file(this, r);
        return null;
    }

    private Reply sync(Req r, String db, String rest) throws Exception {
        String auth = r.headers.getFirst("Authorization");
        String[] cred = auth != null && auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2) : new String[0];
        ObjectNode user = cred.length == 2 ? users.get(cred[0]) : null;
        if (user == null || !cred[1].equals(user.path("couchToken").asText()) || !db.equals("mh" + cred[0].toLowerCase()))
            return reply(401, SyncDatabase.error("unauthorized"));
        return database(cred[0]).handle(r, rest);
    }

    // ---------------- store helpers ----------------

    /** The sync database of a user (mh<username lower-cased>), created on first use. */
    public SyncDatabase database(String username) {
        return databases.computeIfAbsent(username.toLowerCase(), k -> new SyncDatabase("mh" + k));
    }

    public ObjectNode user(String username) {
        return users.get(username);
    }

    static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String random(int n) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes(n)).replace('-', 'x').replace('_', 'y');
    }

    static String sha256Hex(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static String now() {
        return Instant.now().toString();
    }

    int nextId() {
        return ids.getAndIncrement();
    }

    /** A new account holding its credentials; its token and couch password are made here. */
    ObjectNode newUser(String username, String password) {
        ObjectNode u = JSON.createObjectNode().put("username", username).put("password", password).put("email", "").put("phonenumber", "")
                .put("token", random(20)).put("couchToken", random(12)).put("branchUid", random(9)).put("couchEncryptionKey", Base64.getEncoder().encodeToString(bytes(32)))
                .put("registered", false).put("level", 0).put("created", now());
        for (String list : new String[]{"devices", "events", "inbox", "wins", "support", "programMessages"}) u.putArray(list);
        u.putObject("surveyResponses");
        users.put(username, u);
        tokens.put(u.get("token").asText(), username);
        return u;
    }

    /** Adds an inbox message for a user (id and created are set here); the user's config then names it as the latest. */
    public ObjectNode addInboxMessage(String username, ObjectNode message) {
        ObjectNode m = message.put("id", nextId()).put("created", now());
        if (!m.has("displayOptions")) m.putObject("displayOptions").put("inInbox", true).put("showModal", false).put("showStickyCard", false);
        ((ArrayNode) users.get(username).get("inbox")).add(m);
        return m;
    }

    /** A message from the app's staff in the user's support issue of that subject (opened here if none): the app shows it as unread. */
    public ObjectNode supportReply(String username, String subject, String body) {
        ArrayNode issues = (ArrayNode) users.get(username).get("support");
        ObjectNode issue = null;
        for (JsonNode i : issues) if (subject.equals(i.path("subject").asText())) issue = (ObjectNode) i;
        if (issue == null) (issue = issues.addObject().put("id", nextId()).put("created", now()).put("closed", false).put("status", "open").put("subject", subject)).putArray("messages");
        Accounts.addSupportMessage(this, issue, body, true);
        return issue;
    }

    /** Grants a raffle win: kept on the account and written into the user's giftinfo sync document, as the app reads both. */
    public ObjectNode grantWin(String username, int level) {
        ObjectNode win = JSON.createObjectNode().put("id", nextId()).put("level", level).put("wonOn", now()).put("status", "redeemable");
        ((ArrayNode) users.get(username).get("wins")).add(win);
        ObjectNode info = JSON.createObjectNode();
        ArrayNode gifts = info.putArray("giftarray");
        for (JsonNode w : users.get(username).get("wins"))
            gifts.addObject().put("winnerid", w.get("id").asInt()).put("level", w.get("level").asInt()).put("issuetime", Instant.parse(w.get("wonOn").asText()).getEpochSecond());
        database(username).put("giftinfo", info);
        return win;
    }

    /** Queues a win for the user: the next raffle draw grants it (with any others queued), whatever the seed's chance. */
    public void queueWin(String username) {
        ObjectNode u = users.get(username);
        u.put("queuedWins", u.path("queuedWins").asInt() + 1);
    }

    /** The current raffle round's start (today at 00:00 UTC); the config serves it and the next one as the raffle times. */
    static long raffleRound() {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay().toEpochSecond(java.time.ZoneOffset.UTC);
    }

    /**
     * The raffle draw, when a user at level 2 or above plays (fetches the winners) once per round: the wins queued for
     * the user, else a win at the seed's raffle.winChance; wins are granted at the user's level (as the level-up reported it).
     */
    void draw(ObjectNode u) {
        if (u.path("level").asInt() < 2 || u.path("drawnRound").asLong() >= raffleRound()) return;
        u.put("drawnRound", raffleRound());
        int wins = u.path("queuedWins").asInt();
        u.put("queuedWins", 0);
        if (wins == 0 && RANDOM.nextDouble() < seed.path("raffle").path("winChance").asDouble()) wins = 1;
        for (int i = 0; i < wins; i++) grantWin(u.get("username").asText(), u.get("level").asInt());
    }

    /** PaginatedResponseNew {count,next,previous,results}, paged by offset/limit, next carrying them as the app reads it. */
    static ObjectNode page(Req r, List<? extends JsonNode> all) {
        int offset = Math.max(0, intOr(r.q("offset"), 0)), limit = Math.max(1, intOr(r.q("limit"), 20));
        ObjectNode out = JSON.createObjectNode().put("count", all.size());
        out.put("next", offset + limit < all.size() ? r.path + "?offset=" + (offset + limit) + "&limit=" + limit : null);
        out.put("previous", offset > 0 ? r.path + "?offset=" + Math.max(0, offset - limit) + "&limit=" + limit : null);
        ArrayNode results = out.putArray("results");
        all.stream().skip(offset).limit(limit).forEach(results::add);
        return out;
    }

    /** PaginationResponse {meta:{limit,next,previous,totalCount},objects}: the same page under other names. */
    static ObjectNode meta(Req r, List<? extends JsonNode> all) {
        ObjectNode p = page(r, all);
        ObjectNode out = JSON.createObjectNode();
        out.putObject("meta").put("limit", Math.max(1, intOr(r.q("limit"), 20))).put("totalCount", all.size()).set("next", p.get("next"));
        ((ObjectNode) out.get("meta")).set("previous", p.get("previous"));
        out.set("objects", p.get("results"));
        return out;
    }

    static int intOr(String s, int or) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return or;
        }
    }

    static List<JsonNode> list(JsonNode array, Predicate<JsonNode> keep) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode n : array) if (keep.test(n)) out.add(n);
        return out;
    }

    /** userdata as the app reads it: a JSON string {"couch": url, "couchToken": password}. */
    String userdata(ObjectNode u) {
        return JSON.createObjectNode().put("couch", origin()).put("couchToken", u.get("couchToken").asText()).toString();
    }

    List<SyncDatabase> databases() {
        return new ArrayList<>(databases.values());
    }
}
