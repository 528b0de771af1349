// Stand-in for the app's three servers, on 127.0.0.1: the REST API (https://api.example and
// https://chat-server.example; each media path under https://media.example is answered with a small
// PNG of one solid colour chosen from the path), the socket.io chat server (https://socket.example) and the push channel
// (wss://push.example, here a plain WebSocket with JSON frames; its client is
// com.sagara.melon.MelonClient in stubs/libs). Data lives in memory; every answer is computed from
// the requests received. Ports: -Dgabchat.rest.port (18080), -Dgabchat.sio.port (18081),
// -Dgabchat.push.port (18082). Start: Server.start() in-process, or main() standalone.
package gabchat.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves an in-memory backend through three listeners: an HTTP JSON API dispatched by path in
 * route, a socket.io server for live chat messages and their delivered/read status, and a
 * WebSocket push channel. Each REST request body is parsed, then routed while holding this
 * instance's lock, which the socket.io and push handlers also take before they touch the maps.
 * Answers are wrapped as {success, data}, or {success:false, message} with the status code a
 * thrown Fail carries. Records are JsonObjects in insertion-ordered maps keyed by _id (chats by
 * uid, messages by the client's messageId), and most answers are new objects built by the *Json
 * views. notify queues each push in unreported until a client reports it, and also sends it at
 * once to open push connections on the target channel.
 */
public final class Server {
    /**
     * Read once when the class loads; Integer.getInteger gives the default when the property is
     * missing or not a number.
     */
    public static final int REST = Integer.getInteger("gabchat.rest.port", 18080);
    public static final int SIO = Integer.getInteger("gabchat.sio.port", 18081);
    public static final int PUSH = Integer.getInteger("gabchat.push.port", 18082);
    // Rules: a user reported by 3 others is banned (401 at /auth/check); a non-premium user may send 4
    // chat requests a calendar day; content liked by 2 users is editor's choice.
    static final int REPORTS_TO_BAN = 3, DAILY_REQUESTS = 4, EDITOR_LIKES = 2;
    /**
     * The purchase_state a payment body must carry for paid() to accept it.
     */
    static final String PAID = "PurchasedSuccessfully";
    /**
     * HTML escaping is off, so characters such as < and = stay literal in the JSON text, including
     * the message strings nested inside push frames.
     */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * The instance start() built; it is read and set only inside the static synchronized start and
     * stop.
     */
    private static Server running;

    // ---- in-memory data (guarded by this) ----
    final Map<String, JsonObject> users = new LinkedHashMap<>(), locations = new LinkedHashMap<>(),
            profiles = new LinkedHashMap<>(), nicknames = new LinkedHashMap<>(), packs = new LinkedHashMap<>(),
            items = new LinkedHashMap<>(), posts = new LinkedHashMap<>(), threads = new LinkedHashMap<>(),
            comments = new LinkedHashMap<>(), replies = new LinkedHashMap<>(), stories = new LinkedHashMap<>(),
            storyReplies = new LinkedHashMap<>(), pendings = new LinkedHashMap<>(), chats = new LinkedHashMap<>(),
            messages = new LinkedHashMap<>(), unreported = new LinkedHashMap<>(), fcmTokens = new LinkedHashMap<>();
    /**
     * Bearer token to user _id, filled by /auth/login. Nothing here removes an entry, so every
     * login adds one more token that keeps working.
     */
    final Map<String, String> tokens = new HashMap<>();
    /**
     * likes: content _id to the ids of the users who like it, toggled by like(). reporters:
     * reported user _id to the distinct users who reported them.
     */
    final Map<String, Set<String>> likes = new HashMap<>(), reporters = new HashMap<>();
    /**
     * owned holds one row per grant of a pack to a user; blocks holds directed user-to-target
     * rows; reports is a log that nothing here reads back.
     */
    final List<JsonObject> owned = new ArrayList<>(), blocks = new ArrayList<>(), reports = new ArrayList<>();
    /**
     * Keys of the form purchase_token|order_id already recorded, so a replayed purchase gets 409.
     */
    final Set<String> payments = new HashSet<>();
    /**
     * Per user, the epoch milliseconds of each chat request sent; requestsToday trims it to the
     * current day.
     */
    final Map<String, List<Long>> requestTimes = new HashMap<>();
    /**
     * Sequence part of every id(); incremented only inside the synchronized id().
     */
    long counter;

    private HttpServer http;
    private SocketIOServer sio;
    /**
     * Null until start() creates it, so notify and shutdown check it first.
     */
    private Push push;

    // ------------------------------------------------------------------ start / stop

    /** Starts all three servers; reuses one already listening on the REST port. Idempotent. */
    public static synchronized void start() {
        // A second call in the same JVM returns at once, so the seed data and listeners exist
        // once.
        if (running != null) return;
        // Another process already answering on the REST port is used as it is; running stays null,
        // so a later start() probes again.
        if (alreadyServing()) { System.err.println("[server] reusing the server on port " + REST); return; }
        Server s = new Server();
        try {
            // Seeding before the HTTP listener opens means the first request already sees
            // locations, nicknames, profiles and packs.
            s.seed();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", REST), 0);
            // One context for "/" sends every path to handle, which splits media requests from
            // JSON routes.
            s.http.createContext("/", s::handle);
            // Requests run on a cached pool of daemon threads, so the pool does not keep the JVM
            // alive; route calls are still serialized by the instance lock in handle.
            s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "rest"); t.setDaemon(true); return t; }));
            s.http.start();
            // The REST listener starts before socket.io, so for a short time sio is null;
            // emitBlock checks for that.
            s.startSocketIo();
            // Push is an inner class and needs this Server to reach the shared maps and lock.
            s.push = s.new Push();
            // Reusing the address lets a restart right after stop() bind the same port.
            s.push.setReuseAddr(true);
            s.push.setDaemon(true);
            s.push.start();
            // WebSocketServer.start() binds on its own thread and calls onStart when listening; if
            // that does not happen within 10 seconds, start fails and whatever did start is shut
            // down.
            if (!s.push.started.await(10, TimeUnit.SECONDS)) throw new IOException("push server did not start");
        } catch (Exception e) {
            // shutdown() checks each listener for null, so it copes with a start that failed part
            // way.
            s.shutdown();
            throw new IllegalStateException("server start failed: " + e, e);
        }
        // running is set only after all three listeners are up.
        running = s;
        System.err.println("[server] REST " + REST + ", socket.io " + SIO + ", push " + PUSH + " on 127.0.0.1");
    }

    public static synchronized void stop() {
        if (running != null) running.shutdown();
        running = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        // Joining its own thread blocks forever; the listener threads are daemons, so main must
        // not return or the process would exit.
        Thread.currentThread().join();
    }

    /**
     * /account/loadLocation needs no session, so any 200 there counts as a running server; a
     * refused connection or a timeout (0.5 s to connect, 2 s to read) gives false.
     */
    private static boolean alreadyServing() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + REST + "/account/loadLocation").openConnection();
            c.setConnectTimeout(500);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The HTTP server stops with no delay; the push server gets up to one second to close its
     * connections.
     */
    private void shutdown() {
        if (http != null) http.stop(0);
        if (sio != null) sio.stop();
        if (push != null) try { push.stop(1000); } catch (InterruptedException | java.nio.channels.ClosedSelectorException ignored) { } // closed already: it is down
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        // Ten locations; each gets a fresh _id from id() and a random uid.
        for (String n : new String[]{"Jakarta", "Bandung", "Surabaya", "Yogyakarta", "Semarang", "Medan", "Makassar", "Denpasar", "Palembang", "Malang"})
            put(locations, o("_id", id(), "uid", UUID.randomUUID().toString(), "name", n));
        // Profile avatars keep fixed _id values, unlike the other seeds, so their ids are the same
        // on every start.
        String[][] prof = {{"61e385200c39bdc574701ac9", "835ff810-7542-11ec-90d6-0242ac120003.png"},
                {"61e385200c39bdc574701aca", "835ffcc0-7542-11ec-90d6-0242ac120003.png"},
                {"61e385200c39bdc574701acb", "835ffe0a-7542-11ec-90d6-0242ac120003.png"}};
        for (String[] p : prof) put(profiles, o("_id", p[0], "uid", UUID.randomUUID().toString(), "file", p[1]));
        for (String n : new String[]{"Kucing Malam", "Rusa Pemalu", "Elang Senja", "Kopi Pagi", "Hujan Rindu", "Bintang Jatuh", "Awan Kelabu", "Pelangi Sore"})
            put(nicknames, o("_id", id(), "uid", UUID.randomUUID().toString(), "nickname", n));
        // One author object is shared by all six packs; packJson copies only its _id and name, and
        // packDetails adds a deep copy of it.
        JsonObject studio = o("_id", id(), "name", "Studio Gambar", "email", "studio@example.com");
        // For example this pack costs 50 coins, shows 75 as fakePrice, is recommended, and gets
        // four items named "Kucing Lucu 1" to "Kucing Lucu 4" with links kucing-1.png to
        // kucing-4.png.
        pack("sticker", "Kucing Lucu", 50, 75, true, "Kucing yang lucu untuk setiap suasana", studio, "kucing", 4);
        pack("sticker", "Emoji Harian", 30, 0, false, "Ekspresi sehari-hari", studio, "emoji", 4);
        pack("sticker", "Salam Nusantara", 100, 120, true, "Salam dari seluruh nusantara", studio, "salam", 3);
        // This pack is the only prangko seeded with price 0, so it is the one register() grants to
        // every new user.
        pack("prangko", "Prangko Perdana", 0, 0, false, "Prangko gratis untuk pengguna baru", studio, "perdana", 3);
        pack("prangko", "Prangko Bunga", 20, 30, true, "Bunga-bunga Indonesia", studio, "bunga", 3);
        pack("prangko", "Prangko Kota", 40, 0, false, "Kota-kota besar", studio, "kota", 3);
    }

    /**
     * Builds one pack and its n items. Each item holds the pack id twice, under kind + "Id" and
     * under "pack"; the pack's items array lists the item ids in order, and buyTime starts at 0
     * and counts purchases for the popular sort.
     */
    private void pack(String kind, String name, int price, int fake, boolean recommend, String desc, JsonObject author, String file, int n) {
        String id = id();
        JsonObject p = o("_id", id, "uid", UUID.randomUUID().toString(), "name", name, "price", price, "fakePrice", fake,
                "buyTime", 0, "recommend", recommend, "desc", desc, "preview", file + "-1.png", "author", author, "kind", kind,
                "createdAt", now());
        JsonArray list = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject item = o("_id", id(), kind + "Id", id, "name", name + " " + i, "link", file + "-" + i + ".png", "kind", kind, "pack", id);
            items.put(str(item, "_id"), item);
            list.add(str(item, "_id"));
        }
        p.add("items", list);
        packs.put(id, p);
    }

    // ------------------------------------------------------------------ helpers

    static final class Fail extends RuntimeException {
        /**
         * HTTP status that handle sends for this failure, together with the message.
         */
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /**
     * Takes alternating keys and values. A null value leaves its key out, which is how
     * has("sticker") later tells a sticker item from text; a JsonElement is added as it is, not
     * copied; numbers and booleans become JSON primitives and anything else its toString. An odd
     * count makes kv[i + 1] throw.
     */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            String k = (String) kv[i];
            if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof Number) j.addProperty(k, (Number) v);
            else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
            else j.addProperty(k, v.toString());
        }
        return j;
    }

    /**
     * A null object, a missing key or JSON null all give "", so callers can chain lookups on
     * records that may not exist; primitives give their text and objects or arrays their JSON
     * text.
     */
    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A missing or non-integer value gives 0; "1.5" also gives 0.
     */
    static int num(JsonObject j, String k) {
        try { return Integer.parseInt(str(j, k).trim()); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Only the text "true", in any case, counts; a JSON true prints as that text.
     */
    static boolean bool(JsonObject j, String k) { return "true".equalsIgnoreCase(str(j, k)); }

    static void put(Map<String, JsonObject> m, JsonObject j) { m.put(str(j, "_id"), j); }

    /**
     * Eight hex digits of the epoch second and sixteen of the counter: at second 1700000000 with
     * counter 1 this gives "6553f100" + "0000000000000001". The counter never repeats within an
     * instance, so ids are unique there.
     */
    synchronized String id() {
        return String.format("%08x%016x", Instant.now().getEpochSecond(), ++counter);
    }

    /**
     * ISO-8601 UTC text cut to milliseconds and ending in Z; premium() and purchasePremium parse
     * the same form back.
     */
    static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

    static JsonObject need(Map<String, JsonObject> m, String id, String what) {
        JsonObject j = m.get(id);
        // A record flagged deleted is treated as missing, so a second delete of the same item gets
        // 404 and counters are not decremented twice.
        if (j == null || bool(j, "deleted")) throw new Fail(404, what + " tidak ditemukan");
        return j;
    }

    static String required(JsonObject body, String k) {
        // The trimmed value is what callers store.
        String v = str(body, k).trim();
        if (v.isEmpty()) throw new Fail(400, "Data " + k + " wajib diisi");
        return v;
    }

    /**
     * The offset is clamped to 0..size: with 12 items, offset 10 and step 5 give items 10 and 11,
     * offset 20 gives an empty list and -3 starts at 0. from + step must not overflow, so callers
     * passing Integer.MAX_VALUE also pass offset 0. The result is a view backed by list.
     */
    static <T> List<T> page(List<T> list, int offset, int step) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return list.subList(from, Math.min(list.size(), from + step));
    }

    static JsonArray arr(Collection<JsonObject> list) {
        JsonArray a = new JsonArray();
        // Elements are added by reference, not copied.
        list.forEach(a::add);
        return a;
    }

    /**
     * The maps keep insertion order, so the reversed copy lists the newest records first.
     */
    static <T> List<T> newest(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ JSON views

    JsonObject nick(String id) {
        JsonObject n = nicknames.get(id);
        // An unknown id gives null, which o() then leaves out of the enclosing object.
        return n == null ? null : o("_id", id, "nickname", str(n, "nickname"));
    }

    JsonObject prof(String id) {
        JsonObject p = profiles.get(id);
        return p == null ? null : o("_id", id, "file", str(p, "file"));
    }

    JsonObject loc(String id) {
        JsonObject l = locations.get(id);
        return l == null ? null : o("_id", id, "name", str(l, "name"));
    }

    JsonObject person(String userId) {
        JsonObject u = users.get(userId);
        // u may be null for an unknown user; str() then gives "", and nickname and profile are
        // left out.
        return o("_id", userId, "nickname", nick(str(u, "nickname")), "profile", prof(str(u, "profile")));
    }

    /** Sticker or prangko item reference: {_id: item, stickerId|prangkoId: pack, link: file}. */
    JsonObject ref(String itemId) {
        JsonObject i = items.get(itemId);
        if (i == null) return null;
        String kind = str(i, "kind");
        // The key is built from the item's kind, so a sticker item yields stickerId and a prangko
        // item prangkoId.
        return o("_id", itemId, kind + "Id", str(i, "pack"), "link", str(i, "link"));
    }

    boolean premium(JsonObject u) {
        String valid = str(u, "premiumValid");
        // Empty premiumValid means never premium; an expiry in the past gives false. Instant.parse
        // throws on text that is not ISO-8601.
        return !valid.isEmpty() && Instant.parse(valid).isAfter(Instant.now());
    }

    JsonObject userJson(JsonObject u) {
        JsonObject j = o("_id", str(u, "_id"), "firebaseId", str(u, "firebaseId"), "username", str(u, "username"),
                "age", num(u, "age"), "gender", num(u, "gender"), "status", num(u, "status"), "coins", num(u, "coins"),
                "expires", str(u, "expires"), "location", loc(str(u, "location")), "profile", prof(str(u, "profile")),
                "nickname", nick(str(u, "nickname")));
        // The premium object appears once a purchase has stored premiumValid, even after that date
        // has passed.
        if (u.has("premiumValid"))
            j.add("premium", o("_id", str(u, "premiumId"), "premium", o("code", num(u, "premiumCode"), "valid", str(u, "premiumValid"))));
        return j;
    }

    /**
     * code is the deleted flag; time is "" until the item is deleted.
     */
    JsonObject del(JsonObject d) { return o("code", bool(d, "deleted"), "time", str(d, "deletedAt")); }

    JsonObject postJson(JsonObject p, String me) {
        String id = str(p, "_id");
        Set<String> l = likes.getOrDefault(id, Set.of());
        // code is 2 when the post has a sticker (o() left the key out otherwise), editorChoice
        // turns on at EDITOR_LIKES likes, and isLike tells whether me is among the likers.
        return o("_id", id, "uid", str(p, "uid"), "frm", str(p, "frm"), "to", str(p, "to"), "author", str(p, "author"),
                "silent", bool(p, "silent"), "message", str(p, "message"), "likeCount", l.size(),
                "commentCount", num(p, "commentCount"), "code", p.has("sticker") ? 2 : 1, "tag", str(p, "tag"),
                "editorChoice", l.size() >= EDITOR_LIKES, "isLike", l.contains(me), "createdAt", str(p, "createdAt"),
                "updatedAt", str(p, "updatedAt"), "sticker", ref(str(p, "sticker")), "prangko", ref(str(p, "prangko")),
                "location", loc(str(p, "location")), "delete", del(p));
    }

    JsonObject threadJson(JsonObject t, String me) {
        String id = str(t, "_id");
        Set<String> l = likes.getOrDefault(id, Set.of());
        JsonObject pr = profiles.get(str(t, "profile"));
        // The profile's name and file both carry the file name.
        return o("_id", id, "uid", str(t, "uid"), "title", str(t, "title"), "author", str(t, "author"),
                "silent", bool(t, "silent"), "message", str(t, "message"), "likeCount", l.size(),
                "storyCount", num(t, "storyCount"), "replyCount", num(t, "replyCount"), "tag", str(t, "tag"),
                "editorChoice", l.size() >= EDITOR_LIKES, "isLike", l.contains(me), "createdAt", str(t, "createdAt"),
                "updatedAt", str(t, "updatedAt"), "nickname", nick(str(t, "nickname")),
                "profile", pr == null ? null : o("_id", str(pr, "_id"), "name", str(pr, "file"), "file", str(pr, "file")),
                "prangko", ref(str(t, "prangko")), "location", loc(str(t, "location")), "delete", del(t));
    }

    /** Comment or story (CommentThread). */
    JsonObject commentJson(JsonObject c) {
        return o("_id", str(c, "_id"), "uid", str(c, "uid"), "message", str(c, "message"), "replyCount", num(c, "replyCount"),
                "type", c.has("sticker") ? 2 : 1, "post", str(c, "post"), "user", str(c, "user"),
                "createdAt", str(c, "createdAt"), "updatedAt", str(c, "updatedAt"), "delete", del(c),
                "nickname", nick(str(c, "nickname")), "profile", prof(str(c, "profile")), "sticker", ref(str(c, "sticker")));
    }

    /** Reply or story reply (ReplyThread). */
    JsonObject replyJson(JsonObject r) {
        // replyCount is fixed at 0 in this view.
        return o("_id", str(r, "_id"), "uid", str(r, "uid"), "message", str(r, "message"), "replyCount", 0,
                "type", r.has("sticker") ? 2 : 1, "post", str(r, "post"), "comment", str(r, "comment"), "author", str(r, "author"),
                "createdAt", str(r, "createdAt"), "updatedAt", str(r, "updatedAt"), "delete", del(r),
                "nickname", nick(str(r, "nickname")), "profile", prof(str(r, "profile")), "sticker", ref(str(r, "sticker")));
    }

    /** target.nickname carries the target's profile id: the block screen looks it up as a profile key. */
    JsonObject blockJson(JsonObject b) {
        JsonObject t = users.get(str(b, "target"));
        return o("_id", str(b, "_id"), "uid", str(b, "uid"), "user", str(b, "user"),
                "target", o("_id", str(b, "target"), "nickname", str(t, "profile"), "username", str(t, "username")),
                "createdAt", str(b, "createdAt"), "updatedAt", str(b, "updatedAt"));
    }

    /**
     * Indexed by a pending request's code, in the same order as item(): 1 post, 2 thread, 3
     * comment, 4 reply, 5 story, 6 story reply; index 0 is never used because item(0) is null.
     */
    static final String[] ITEM_KEYS = {"", "post", "thread", "comment", "reply", "threadComment", "threadReply"};

    JsonObject pendingJson(JsonObject p) {
        JsonObject j = o("_id", str(p, "_id"), "uid", str(p, "uid"), "intro", str(p, "intro"), "status", num(p, "status"),
                "code", num(p, "code"), "createdAt", str(p, "createdAt"), "user", person(str(p, "user")),
                "target", person(str(p, "target")), "prangko", ref(str(p, "prangko")), "sticker", ref(str(p, "sticker")));
        // For a thread (code 2) the preview message is the title, a newline and the message; a
        // prangko is included only for posts and threads. For example code 3 gives a "comment" key
        // with the comment text and no prangko.
        JsonObject item = item(num(p, "code"), str(p, "item"));
        if (item != null) {
            JsonObject v = o("_id", str(item, "_id"), "message", num(p, "code") == 2 ? str(item, "title") + "\n" + str(item, "message") : str(item, "message"),
                    "prangko", num(p, "code") <= 2 ? ref(str(item, "prangko")) : null, "sticker", ref(str(item, "sticker")));
            j.add(ITEM_KEYS[num(p, "code")], v);
        }
        return j;
    }

    /**
     * Codes outside 1..6 give null, which addPending turns into a 400 before this runs.
     */
    JsonObject item(int code, String id) {
        switch (code) {
            case 1: return posts.get(id);
            case 2: return threads.get(id);
            case 3: return comments.get(id);
            case 4: return replies.get(id);
            case 5: return stories.get(id);
            case 6: return storyReplies.get(id);
            default: return null;
        }
    }

    JsonObject chatJson(JsonObject c, String me) {
        // a is the requester and b the one who accepted; whoever is not me is the other side, and
        // if me is neither, a is used.
        String other = str(c, "a").equals(me) ? str(c, "b") : str(c, "a");
        // lastMessage holds the client's messageId, which is also the key of messages.
        JsonObject last = messages.get(str(c, "lastMessage"));
        return o("_id", str(c, "_id"), "uid", str(c, "uid"), "createdAt", str(c, "createdAt"), "requestChat", str(c, "requestChat"),
                "user", person(me), "target", person(other),
                "lastMessage", last == null ? null : o("_id", str(last, "_id"), "text", str(last, "text"), "status", num(last, "status"),
                        "user", str(last, "user"), "createdAt", str(last, "createdAt"), "sticker", ref(str(last, "sticker"))));
    }

    JsonObject messageJson(JsonObject m) {
        return o("_id", str(m, "_id"), "uid", str(m, "uid"), "text", str(m, "text"), "type", m.has("sticker") ? 2 : 1,
                "status", num(m, "status"), "chat", str(m, "chat"), "createdAt", str(m, "createdAt"), "updatedAt", str(m, "updatedAt"),
                "sticker", ref(str(m, "sticker")), "user", person(str(m, "user")));
    }

    JsonObject packJson(JsonObject p) {
        // The author is trimmed to _id and name here; packDetails puts back a full copy.
        JsonObject a = p.getAsJsonObject("author");
        return o("_id", str(p, "_id"), "uid", str(p, "uid"), "name", str(p, "name"), "price", num(p, "price"),
                "fakePrice", num(p, "fakePrice"), "buyTime", num(p, "buyTime"), "recommend", bool(p, "recommend"),
                "desc", str(p, "desc"), "preview", str(p, "preview"), "author", o("_id", str(a, "_id"), "name", str(a, "name")));
    }

    JsonObject packDetails(JsonObject p, String me) {
        JsonObject j = packJson(p);
        j.add("author", p.getAsJsonObject("author").deepCopy());
        // alreadyBought is checked against the calling user's owned rows.
        j.addProperty("alreadyBought", owns(me, str(p, "_id")));
        JsonArray list = new JsonArray();
        // Item entries are rebuilt from the items map in the pack's own order.
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject i = items.get(e.getAsString());
            list.add(o("_id", str(i, "_id"), str(i, "kind") + "Id", str(p, "_id"), "name", str(i, "name"), "link", str(i, "link")));
        }
        j.add("items", list);
        return j;
    }

    JsonObject ownedJson(JsonObject row) {
        JsonObject p = packs.get(str(row, "pack"));
        JsonObject j = o("_id", str(row, "_id"), "uid", str(row, "uid"), "author", str(row, "author"), "user", str(row, "user"),
                "transaction", str(row, "transaction"), "createdAt", str(row, "createdAt"), "updatedAt", str(row, "updatedAt"));
        // The key is the pack's kind, so the entry is named "sticker" or "prangko".
        j.add(str(p, "kind"), o("_id", str(p, "_id"), "uid", str(p, "uid"), "name", str(p, "name"), "desc", str(p, "desc"), "preview", str(p, "preview")));
        return j;
    }

    // ------------------------------------------------------------------ rules

    boolean owns(String user, String packId) {
        // A linear scan over all owned rows.
        return owned.stream().anyMatch(r -> str(r, "user").equals(user) && str(r, "pack").equals(packId));
    }

    /** An optional sticker (or a required prangko) item id must belong to a pack the user owns. */
    String ownedItem(String user, String itemId, String kind, boolean required) {
        // An empty id is allowed only when not required. An unknown id or one of the other kind
        // gives 404, an item from a pack the user does not own 403. The returned id is stored;
        // null makes o() leave the key out.
        if (itemId == null || itemId.isEmpty()) {
            if (required) throw new Fail(400, "Pilih prangko terlebih dahulu");
            return null;
        }
        JsonObject i = items.get(itemId);
        if (i == null || !str(i, "kind").equals(kind)) throw new Fail(404, "Item " + kind + " tidak ditemukan");
        if (!owns(user, str(i, "pack"))) throw new Fail(403, "Kamu belum memiliki " + kind + " ini");
        return itemId;
    }

    boolean blocked(String a, String b) {
        // Checks both directions, so either side blocking stops requests and messages.
        return blocks.stream().anyMatch(x -> str(x, "user").equals(a) && str(x, "target").equals(b)
                || str(x, "user").equals(b) && str(x, "target").equals(a));
    }

    /** The chat requests [user] sent today (this machine's calendar day). */
    int requestsToday(String user) {
        // Midnight in the JVM's default zone; entries older than that are removed, so the list
        // only ever holds today's times. A user without a list gets an empty one.
        long since = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Long> times = requestTimes.computeIfAbsent(user, k -> new ArrayList<>());
        times.removeIf(t -> t < since);
        return times.size();
    }

    static boolean inCategory(JsonObject item, String category) {
        // An empty filter or "Semua" matches everything. Otherwise the stored comma list is
        // compared entry by entry, trimmed and ignoring case: stored "Cinta, Horor" matches
        // "horor".
        if (category == null || category.isEmpty() || category.equalsIgnoreCase("Semua")) return true;
        for (String c : str(item, "category").split(",")) if (c.trim().equalsIgnoreCase(category.trim())) return true;
        return false;
    }

    static String tag(String category) {
        // Drops blanks and "Semua" and rejoins with ", ": "Semua, Cinta , ,Horor" becomes "Cinta,
        // Horor"; nothing left gives "Semua".
        String t = Arrays.stream(category.split(",")).map(String::trim)
                .filter(c -> !c.isEmpty() && !c.equalsIgnoreCase("Semua")).collect(Collectors.joining(", "));
        return t.isEmpty() ? "Semua" : t;
    }

    void grant(String user, JsonObject p, String uid, String transaction) {
        // The row records the pack author's _id and the given transaction; both timestamps are the
        // same.
        String t = now();
        owned.add(o("_id", id(), "uid", uid, "author", str(p.getAsJsonObject("author"), "_id"), "user", user,
                "transaction", transaction, "pack", str(p, "_id"), "createdAt", t, "updatedAt", t));
    }

    /** Queues a push for user's channel and sends it to the connections on that channel. */
    void notify(String user, String channel, JsonObject payload) {
        // No user id means no push.
        if (user == null || user.isEmpty()) return;
        JsonObject envelope = o("channel", channel, "payload", payload);
        // The push target is "aqua_" plus the user id, and the envelope is nested as JSON text
        // inside message, not as an object.
        JsonObject pub = o("id", id(), "target", "aqua_" + user, "message", GSON.toJson(envelope));
        // Kept until the client sends a report frame with this id, so a later request frame sends
        // it again.
        unreported.put(str(pub, "id"), pub);
        if (push != null) push.deliver(pub);
    }

    JsonObject nickFor(String user) {
        // Returns an empty object for an unknown user, so payloads still carry a nickname key.
        JsonObject n = nick(str(users.get(user), "nickname"));
        return n == null ? new JsonObject() : n;
    }

    // ------------------------------------------------------------------ REST

    private void handle(HttpExchange ex) throws IOException {
        // Media requests skip the JSON envelope, the body and the lock.
        if (ex.getRequestURI().getPath().startsWith("/content/media/")) { media(ex); return; }
        int code = 200;
        JsonObject out;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (!raw.isBlank()) {
                // A body that is not a JSON object, such as an array, makes getAsJsonObject throw
                // and is answered with 400.
                try { body = JsonParser.parseString(raw).getAsJsonObject(); }
                catch (RuntimeException e) { throw new Fail(400, "Format data tidak valid"); }
            }
            JsonElement data;
            // Every route runs under the same lock as the socket.io and push handlers, so no two
            // of them change the maps at once.
            synchronized (this) { data = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestHeaders(), body); }
            out = new JsonObject();
            out.addProperty("success", true);
            out.add("data", data);
        } catch (Fail f) {
            code = f.code;
            out = o("success", false, "message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = o("success", false, "message", "Terjadi kesalahan pada server");
        }
        reply(ex, code, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Sends the exact length; close() then ends the exchange.
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** An avatar, sticker or prangko image: 64x64, one solid colour that comes from the path, so
     *  that different items (and a changed avatar) show apart. */
    private static void media(HttpExchange ex) throws IOException {
        byte[] d; // a digest of the path, so that near paths differ in every part of the colour
        // MD5 is a standard JCA algorithm, so the catch only turns the checked exception into an
        // IOException.
        try { d = java.security.MessageDigest.getInstance("MD5").digest(ex.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8)); }
        catch (java.security.NoSuchAlgorithmException e) { throw new IOException(e); }
        // Hue comes from the first byte over 256; saturation runs from 0.45 to about 0.875 and
        // brightness from 0.55 to about 0.948, so no colour is grey, black or white.
        int rgb = java.awt.Color.HSBtoRGB((d[0] & 0xFF) / 256f, 0.45f + (d[1] & 0xFF) / 600f, 0.55f + (d[2] & 0xFF) / 640f);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        reply(ex, 200, "image/png", png.toByteArray());
    }

    private String me(Headers h) {
        String auth = Objects.toString(h.getFirst("Authorization"), "");
        // The token may come with or without the "Bearer " prefix.
        String user = tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        // The token's user must also equal the uid header; either mismatch gives 401.
        if (user == null || !user.equals(h.getFirst("uid"))) throw new Fail(401, "Sesi tidak valid, silakan masuk lagi");
        return user;
    }

    private static String h(Headers h, String k) { return Objects.toString(h.getFirst(k), ""); }

    private static int off(Headers h) {
        // A missing or non-numeric offset header gives 0.
        try { return Integer.parseInt(h(h, "offset").trim()); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Only the path selects the handler; the HTTP method is not consulted, so any method reaches
     * the same case.
     */
    private JsonElement route(String method, String path, Headers h, JsonObject b) {
        switch (path) {
            // ---------------- auth
            case "/auth/register": return register(b);
            case "/auth/check": {
                JsonObject u = byFirebase(h(h, "firebaseid"));
                if (u == null) throw new Fail(404, "Pengguna belum terdaftar");
                // Status 2, set once REPORTS_TO_BAN distinct users report someone, gives 401 here
                // and at login.
                if (num(u, "status") != 1) throw new Fail(401, "Akun kamu diblokir karena melanggar aturan komunitas");
                return userJson(u);
            }
            case "/auth/login": {
                JsonObject u = byFirebase(h(h, "firebaseid"));
                // The uid header must match the registered _id as well as the firebaseid header.
                if (u == null || !str(u, "_id").equals(h(h, "uid"))) throw new Fail(404, "Pengguna belum terdaftar");
                if (num(u, "status") != 1) throw new Fail(401, "Akun kamu diblokir karena melanggar aturan komunitas");
                // Two random UUIDs without dashes give a 64-character hex token.
                String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(u, "_id"));
                return o("token", token);
            }
            case "/auth/token": {
                String me = me(h);
                // The existing _id is kept, so each user has one token record that a new call
                // overwrites.
                JsonObject t = o("_id", fcmTokens.containsKey(me) ? str(fcmTokens.get(me), "_id") : id(), "user", me, "token", required(b, "token"));
                fcmTokens.put(me, t);
                return t;
            }
            // ---------------- account
            case "/account/loadLocation": return arr(locations.values());
            case "/account/loadProfile": return arr(profiles.values());
            case "/account/loadNickname": return arr(nicknames.values());
            case "/account/loadSingleUser": return userJson(users.get(me(h)));
            case "/account/report": {
                String me = me(h), target = h(h, "target");
                JsonObject t = users.get(target);
                if (t == null) throw new Fail(404, "Pengguna tidak ditemukan");
                reports.add(o("_id", id(), "kind", "user", "content", target, "category", h(h, "category"), "user", me, "createdAt", now()));
                Set<String> by = reporters.computeIfAbsent(target, k -> new HashSet<>());
                // A self-report is logged but not counted; reporters is a set, so repeat reports
                // from one user count once. With three distinct reporters the target's status
                // becomes 2.
                if (!target.equals(me)) by.add(me);
                if (by.size() >= REPORTS_TO_BAN) t.addProperty("status", 2);
                return o("value", "Laporan diterima");
            }
            case "/account/blockUser": {
                String me = me(h), target = required(b, "target_user_id");
                if (!users.containsKey(target) || target.equals(me)) throw new Fail(404, "Pengguna tidak ditemukan");
                // Blocking twice reuses the existing row, yet both users' sockets still get a
                // block event.
                JsonObject blk = blocks.stream().filter(x -> str(x, "user").equals(me) && str(x, "target").equals(target)).findFirst().orElse(null);
                if (blk == null) {
                    String t = now();
                    blk = o("_id", id(), "uid", str(b, "uid"), "user", me, "target", target, "createdAt", t, "updatedAt", t);
                    blocks.add(blk);
                }
                emitBlock(me, target);
                return blockJson(blk);
            }
            case "/account/loadBlockUser": {
                String me = me(h);
                // Lists rows in both directions, so users also see who blocked them.
                return arr(blocks.stream().filter(x -> str(x, "user").equals(me) || str(x, "target").equals(me)).map(this::blockJson).collect(Collectors.toList()));
            }
            case "/account/unblockUser": {
                String me = me(h), target = required(b, "target_user_id");
                // Only the caller's own block can be removed; a block by the other side stays.
                if (!blocks.removeIf(x -> str(x, "user").equals(me) && str(x, "target").equals(target)))
                    throw new Fail(404, "Pengguna ini tidak sedang diblokir");
                emitBlock(me, target);
                return o("value", "Blokir dibuka");
            }
            case "/account/requestAds":
                me(h);
                // Always 403 once the session is valid.
                throw new Fail(403, "Hadiah iklan tidak tersedia");
            case "/account/purchaseCoins": {
                JsonObject u = users.get(me(h));
                // The payment key is recorded before the product is checked, so an unknown
                // product_id uses it up and adds 0 coins.
                paid(b);
                int coins;
                switch (str(b, "product_id")) {
                    case "com.dalnetro.gabchat.100koin": coins = 100; break;
                    case "com.dalnetro.gabchat.200koin": coins = 200; break;
                    case "com.dalnetro.gabchat.300koin": coins = 300; break;
                    default: coins = 0;
                }
                u.addProperty("coins", num(u, "coins") + coins);
                return o("value", "Berhasil menambah " + coins + " koin");
            }
            case "/account/purchasePremium": {
                JsonObject u = users.get(me(h));
                paid(b);
                int months;
                switch (str(b, "product_id")) {
                    case "com.dalnetro.gabchat.1bulan": months = 1; break;
                    case "com.dalnetro.gabchat.3bulan": months = 3; break;
                    case "com.dalnetro.gabchat.6bulan": months = 6; break;
                    default: months = 0;
                }
                // An active premium is extended from its current end; otherwise the months count
                // from now.
                Instant from = premium(u) ? Instant.parse(str(u, "premiumValid")) : Instant.now();
                // Months are added in UTC with end-of-month clamping, so the 31st plus one month
                // lands on the last day of a shorter month. An unknown product adds 0 months,
                // which without active premium leaves a validity that is already over.
                Instant valid = from.atZone(ZoneOffset.UTC).plusMonths(months).toInstant().truncatedTo(ChronoUnit.MILLIS);
                if (!u.has("premiumId")) u.addProperty("premiumId", id());
                u.addProperty("premiumCode", months);
                u.addProperty("premiumValid", valid.toString());
                // The first ten characters of the ISO text are the yyyy-MM-dd date.
                return o("value", "Premium aktif sampai " + valid.toString().substring(0, 10));
            }
            case "/account/checkRequestChat": {
                String me = me(h);
                int used = requestsToday(me);
                // status is true for premium users or while fewer than DAILY_REQUESTS were sent
                // today; count is today's total either way.
                return o("status", premium(users.get(me)) || used < DAILY_REQUESTS, "count", used);
            }
            // ---------------- posts
            case "/timeline/loadEditorChoice": return posts(h, p -> likes.getOrDefault(str(p, "_id"), Set.of()).size() >= EDITOR_LIKES, false, 50, false);
            case "/timeline/loadLatestPopular": return posts(h, p -> true, true, 50, false);
            case "/timeline/loadLatestPost": return posts(h, p -> true, false, 50, true);
            case "/timeline/loadLocationPost": return posts(h, p -> str(p, "location").equals(h(h, "location")), false, 50, true);
            case "/timeline/loadLove": { String me = me(h); return posts(h, p -> likes.getOrDefault(str(p, "_id"), Set.of()).contains(me), false, Integer.MAX_VALUE, false); }
            case "/timeline/loadUserPost": { String me = me(h); return posts(h, p -> str(p, "author").equals(me), false, 50, true); }
            // The body's uid is the post's _id here, not its client uid.
            case "/timeline/changeLike": return like(me(h), need(posts, required(b, "uid"), "Post"), "like_post", this::postJson);
            case "/timeline/createPost": {
                String me = me(h), t = now(), category = str(b, "category");
                // The sender field is read from frm, or from from when frm is absent; the prangko
                // is required and must be owned, the sticker is optional.
                JsonObject p = o("_id", id(), "uid", str(b, "uid"), "frm", b.has("frm") ? str(b, "frm") : str(b, "from"), "to", str(b, "to"),
                        "author", me, "silent", bool(b, "silent"), "message", required(b, "message"),
                        "prangko", ownedItem(me, str(b, "prangko"), "prangko", true), "sticker", ownedItem(me, str(b, "sticker"), "sticker", false),
                        "location", str(b, "location").isEmpty() ? str(users.get(me), "location") : str(b, "location"),
                        "category", category, "tag", tag(category), "commentCount", 0, "createdAt", t, "updatedAt", t);
                put(posts, p);
                return postJson(p, me);
            }
            case "/timeline/deletePost": return deleteOwn(me(h), need(posts, required(b, "uid"), "Post"), "author", p -> postJson(p, me(h)));
            case "/timeline/report": return report(me(h), "post", h);
            // ---------------- threads
            case "/timelineThread/loadEditorChoice": return threads(h, t -> likes.getOrDefault(str(t, "_id"), Set.of()).size() >= EDITOR_LIKES, false, 20, false);
            case "/timelineThread/loadLatestPopular": return threads(h, t -> true, true, 20, false);
            case "/timelineThread/loadLatestPost": return threads(h, t -> true, false, 5, true);
            case "/timelineThread/loadLocationPost": return threads(h, t -> str(t, "location").equals(h(h, "location")), false, 5, true);
            case "/timelineThread/loadLove": { String me = me(h); return threads(h, t -> likes.getOrDefault(str(t, "_id"), Set.of()).contains(me), false, Integer.MAX_VALUE, false); }
            case "/timelineThread/loadSearchThread": {
                // An empty title header matches every thread.
                String q = h(h, "title").trim().toLowerCase(Locale.ROOT);
                return threads(h, t -> str(t, "title").toLowerCase(Locale.ROOT).contains(q), false, Integer.MAX_VALUE, false);
            }
            case "/timelineThread/loadUserPost": { String me = me(h); return threads(h, t -> str(t, "author").equals(me), false, 5, true); }
            case "/timelineThread/changeLike": return like(me(h), need(threads, required(b, "uid"), "Thread"), "like_thread", this::threadJson);
            case "/timelineThread/createPost": {
                String me = me(h), t = now(), category = str(b, "category");
                JsonObject u = users.get(me);
                // A nickname or profile id from the body is used only when it is a known seed;
                // otherwise the author's registered one is.
                String nickname = nicknames.containsKey(str(b, "nickname")) ? str(b, "nickname") : str(u, "nickname");
                String profile = profiles.containsKey(str(b, "profile")) ? str(b, "profile") : str(u, "profile");
                JsonObject th = o("_id", id(), "uid", str(b, "uid"), "title", required(b, "title"), "author", me,
                        "silent", bool(b, "silent"), "message", required(b, "message"),
                        "prangko", ownedItem(me, str(b, "prangko"), "prangko", true),
                        "location", str(b, "location").isEmpty() ? str(u, "location") : str(b, "location"),
                        "nickname", nickname, "profile", profile, "category", category, "tag", tag(category),
                        "storyCount", 0, "replyCount", 0, "createdAt", t, "updatedAt", t);
                put(threads, th);
                return threadJson(th, me);
            }
            case "/timelineThread/deletePost": return deleteOwn(me(h), need(threads, required(b, "uid"), "Thread"), "author", t -> threadJson(t, me(h)));
            case "/timelineThread/report": return report(me(h), "thread", h);
            // ---------------- post comments and replies
            case "/commentReply/insertComment": {
                String me = me(h);
                JsonObject p = need(posts, required(b, "post_uid"), "Post");
                // A comment always carries the commenter's registered nickname and profile.
                JsonObject c = content(me, b, str(p, "_id"), null, str(users.get(me), "nickname"), str(users.get(me), "profile"));
                c.addProperty("user", me);
                put(comments, c);
                p.addProperty("commentCount", num(p, "commentCount") + 1);
                // The post author is notified unless commenting on their own post; an empty
                // message leaves the key out.
                if (!str(p, "author").equals(me))
                    notify(str(p, "author"), "comment", o("_id", str(c, "_id"), "user", me, "post", str(p, "_id"),
                            "message", str(c, "message").isEmpty() ? null : str(c, "message"), "createdAt", str(c, "createdAt"),
                            "type", c.has("sticker") ? 2 : 1, "nickname", nickFor(me)));
                return commentJson(c);
            }
            case "/commentReply/loadCommentPost": {
                String post = h(h, "postuid");
                // Needs no session; comments come oldest first, deleted ones left out.
                return arr(comments.values().stream().filter(c -> str(c, "post").equals(post) && !bool(c, "deleted")).map(this::commentJson).collect(Collectors.toList()));
            }
            case "/commentReply/deleteComment": {
                String me = me(h);
                JsonObject c = need(comments, required(b, "comment_id"), "Komentar");
                JsonObject p = posts.get(str(c, "post"));
                // The commenter or the post's author may delete; the count never drops below 0.
                JsonObject r = deleteOwnOr(me, c, "user", str(p, "author"), this::commentJson);
                if (p != null) p.addProperty("commentCount", Math.max(0, num(p, "commentCount") - 1));
                return r;
            }
            case "/commentReply/reportComment": return report(me(h), "comment", h);
            case "/commentReply/insertReply": {
                String me = me(h);
                JsonObject c = need(comments, required(b, "comment_id"), "Komentar");
                JsonObject r = content(me, b, str(c, "post"), str(c, "_id"), str(users.get(me), "nickname"), str(users.get(me), "profile"));
                r.addProperty("author", me);
                put(replies, r);
                c.addProperty("replyCount", num(c, "replyCount") + 1);
                // The comment's writer is notified unless replying to themselves.
                if (!str(c, "user").equals(me)) notify(str(c, "user"), "reply", replyPush(r));
                return replyJson(r);
            }
            case "/commentReply/loadReplyPost": {
                String comment = h(h, "commentid");
                return arr(replies.values().stream().filter(r -> str(r, "comment").equals(comment) && !bool(r, "deleted")).map(this::replyJson).collect(Collectors.toList()));
            }
            case "/commentReply/deleteReply": {
                JsonObject r = need(replies, required(b, "reply_id"), "Balasan");
                JsonObject c = comments.get(str(r, "comment"));
                // The reply is looked up before the session is checked, so an unknown reply gets
                // 404 even without a session.
                JsonObject out = deleteOwnOr(me(h), r, "author", str(c, "user"), this::replyJson);
                if (c != null) c.addProperty("replyCount", Math.max(0, num(c, "replyCount") - 1));
                return out;
            }
            case "/commentReply/reportReply": return report(me(h), "reply", h);
            // ---------------- thread stories and replies
            case "/commentReplyThread/insertStory": {
                String me = me(h);
                JsonObject t = need(threads, required(b, "thread_uid"), "Thread");
                // Only the thread's author may add stories.
                if (!str(t, "author").equals(me)) throw new Fail(403, "Hanya pembuat thread yang bisa menulis cerita");
                JsonObject s = content(me, b, str(t, "_id"), null,
                        nicknames.containsKey(str(b, "nickname")) ? str(b, "nickname") : str(t, "nickname"),
                        profiles.containsKey(str(b, "profile")) ? str(b, "profile") : str(t, "profile"));
                s.addProperty("user", me);
                put(stories, s);
                t.addProperty("storyCount", num(t, "storyCount") + 1);
                // Every user who likes the thread, except its author, is notified of the new
                // story.
                for (String liker : likes.getOrDefault(str(t, "_id"), Set.of()))
                    if (!liker.equals(me))
                        notify(liker, "comment_thread", o("_id", str(s, "_id"), "user", me, "post", o("_id", str(t, "_id"), "title", str(t, "title")),
                                "message", str(s, "message").isEmpty() ? null : str(s, "message"), "createdAt", str(s, "createdAt"),
                                "type", s.has("sticker") ? 2 : 1, "nickname", nick(str(s, "nickname"))));
                return commentJson(s);
            }
            case "/commentReplyThread/loadStory": {
                String thread = h(h, "threaduid");
                return arr(stories.values().stream().filter(s -> str(s, "post").equals(thread) && !bool(s, "deleted")).map(this::commentJson).collect(Collectors.toList()));
            }
            case "/commentReplyThread/deleteStory": {
                JsonObject s = need(stories, required(b, "comment_id"), "Cerita");
                // other is null, so only the story's writer may delete it.
                JsonObject out = deleteOwnOr(me(h), s, "user", null, this::commentJson);
                JsonObject t = threads.get(str(s, "post"));
                if (t != null) t.addProperty("storyCount", Math.max(0, num(t, "storyCount") - 1));
                return out;
            }
            case "/commentReplyThread/reportComment": return report(me(h), "story", h);
            case "/commentReplyThread/insertReply": {
                String me = me(h);
                JsonObject t = need(threads, required(b, "thread_uid"), "Thread");
                JsonObject s = need(stories, required(b, "story_uid"), "Cerita");
                JsonObject r = content(me, b, str(t, "_id"), str(s, "_id"), str(users.get(me), "nickname"), str(users.get(me), "profile"));
                r.addProperty("author", me);
                put(storyReplies, r);
                // Both the story's and the thread's reply counts go up.
                s.addProperty("replyCount", num(s, "replyCount") + 1);
                t.addProperty("replyCount", num(t, "replyCount") + 1);
                if (!str(s, "user").equals(me)) notify(str(s, "user"), "reply_thread", replyPush(r));
                return replyJson(r);
            }
            case "/commentReplyThread/loadReplyStory": {
                String story = h(h, "storyuid");
                return arr(storyReplies.values().stream().filter(r -> str(r, "comment").equals(story) && !bool(r, "deleted")).map(this::replyJson).collect(Collectors.toList()));
            }
            case "/commentReplyThread/deleteReply": {
                JsonObject r = need(storyReplies, required(b, "reply_id"), "Balasan");
                JsonObject s = stories.get(str(r, "comment"));
                JsonObject out = deleteOwnOr(me(h), r, "author", str(s, "user"), this::replyJson);
                if (s != null) s.addProperty("replyCount", Math.max(0, num(s, "replyCount") - 1));
                JsonObject t = threads.get(str(r, "post"));
                // Both counters go down, neither below 0.
                if (t != null) t.addProperty("replyCount", Math.max(0, num(t, "replyCount") - 1));
                return out;
            }
            case "/commentReplyThread/reportReply": return report(me(h), "storyReply", h);
            // ---------------- chat requests and chats
            case "/pending/loadSender": { String me = me(h); return arr(newest(pendings.values()).stream().filter(p -> str(p, "user").equals(me)).map(this::pendingJson).collect(Collectors.toList())); }
            case "/pending/loadReceiver": { String me = me(h); return arr(newest(pendings.values()).stream().filter(p -> str(p, "target").equals(me)).map(this::pendingJson).collect(Collectors.toList())); }
            // The id may be either the _id or the client uid.
            case "/pending/loadSingle": return pendingJson(pendingOf(me(h), required(b, "id")));
            case "/pending/addPendingChat": return addPending(me(h), b);
            case "/pending/accept": {
                String me = me(h);
                JsonObject p = pendingOf(me, required(b, "pending_uid"));
                // Only the receiver may answer, and only while status is 1 (open).
                if (!str(p, "target").equals(me)) throw new Fail(403, "Permintaan ini bukan untukmu");
                if (num(p, "status") != 1) throw new Fail(409, "Permintaan sudah ditanggapi");
                // Status 2 marks it accepted; the chat is stored under a new random uid with a as
                // requester and b as the one who accepted.
                p.addProperty("status", 2);
                JsonObject c = o("_id", id(), "uid", UUID.randomUUID().toString(), "createdAt", now(), "requestChat", str(p, "_id"),
                        "a", str(p, "user"), "b", me);
                chats.put(str(c, "uid"), c);
                // The requester gets the chat as seen from their side.
                notify(str(p, "user"), "accept_chat", chatJson(c, str(p, "user")));
                return o("value", "Permintaan chat diterima");
            }
            case "/pending/reject": {
                String me = me(h);
                JsonObject p = pendingOf(me, required(b, "pending_uid"));
                if (!str(p, "target").equals(me)) throw new Fail(403, "Permintaan ini bukan untukmu");
                if (num(p, "status") != 1) throw new Fail(409, "Permintaan sudah ditanggapi");
                // Status 3 marks it rejected, which frees the pair for a new request.
                p.addProperty("status", 3);
                return o("value", "Permintaan chat ditolak");
            }
            case "/pending/loadChatFromPending": {
                String me = me(h);
                JsonObject p = pendingOf(me, required(b, "uid"));
                JsonObject c = chats.values().stream().filter(x -> str(x, "requestChat").equals(str(p, "_id"))).findFirst()
                        .orElseThrow(() -> new Fail(404, "Chat belum tersedia"));
                return chatJson(c, me);
            }
            case "/pending/loadChatSingleUidMine": {
                String me = me(h);
                return chatJson(chatOf(me, required(b, "uid")), me);
            }
            // ---------------- shop
            case "/shop/loadStickerNew": return shop(h, "sticker", "keyword", null, false);
            case "/shop/loadStickerPopular": return shop(h, "sticker", "keyword", null, true);
            case "/shop/loadStickerRecommend": return shop(h, "sticker", "keyword", p -> bool(p, "recommend"), false);
            case "/shop/searchSticker": return shop(h, "sticker", "keywords", null, false);
            case "/shop/loadPrangkoNew": return shop(h, "prangko", "keyword", null, false);
            case "/shop/loadPrangkoPopular": return shop(h, "prangko", "keyword", null, true);
            case "/shop/loadPrangkoRecommend": return shop(h, "prangko", "keyword", p -> bool(p, "recommend"), false);
            case "/shop/searchPrangko": return shop(h, "prangko", "keywords", null, false);
            case "/shop/loadStickerSingle": return packDetails(packOf(h(h, "stickerId"), "sticker"), me(h));
            case "/shop/loadPrangkoSingle": return packDetails(packOf(h(h, "prangkoid"), "prangko"), me(h));
            case "/shop/loadUserSticker": return mine(me(h), "sticker");
            case "/shop/loadUserPrangko": return mine(me(h), "prangko");
            case "/shop/purchaseSticker": return purchase(me(h), b, "sticker");
            case "/shop/purchasePrangko": return purchase(me(h), b, "prangko");
            // Unknown paths give 404 with the envelope.
            default:
                throw new Fail(404, "Alamat tidak ditemukan");
        }
    }

    private JsonObject byFirebase(String firebaseId) {
        // A missing header gives "", which never matches a user.
        if (firebaseId.isEmpty()) return null;
        return users.values().stream().filter(u -> str(u, "firebaseId").equals(firebaseId)).findFirst().orElse(null);
    }

    private JsonElement register(JsonObject b) {
        String firebase = required(b, "firebase_id");
        if (byFirebase(firebase) != null) throw new Fail(409, "Akun sudah terdaftar");
        // Nickname, profile and location must be ids of seeded records.
        if (!nicknames.containsKey(str(b, "nickname")) || !profiles.containsKey(str(b, "profile")) || !locations.containsKey(str(b, "location")))
            throw new Fail(400, "Data pendaftaran tidak lengkap");
        int gender = num(b, "gender");
        if (gender != 1 && gender != 2) throw new Fail(400, "Jenis kelamin tidak valid");
        // New users start with status 1 (active) and 0 coins; longitude and latitude are stored as
        // the body's elements, or left out when absent.
        JsonObject u = o("_id", id(), "firebaseId", firebase, "username", required(b, "username"), "age", num(b, "age"),
                "gender", gender, "status", 1, "coins", 0, "expires", "", "location", str(b, "location"),
                "profile", str(b, "profile"), "nickname", str(b, "nickname"), "longitude", b.get("longitude"),
                "latitude", b.get("latitude"), "createdAt", now());
        put(users, u);
        // The welcome dialog after sign-up announces a free prangko: every new user owns the free pack.
        for (JsonObject p : packs.values())
            if (str(p, "kind").equals("prangko") && num(p, "price") == 0) grant(str(u, "_id"), p, UUID.randomUUID().toString(), id());
        return userJson(u);
    }

    private void paid(JsonObject b) {
        // The state must be exactly PAID.
        if (!PAID.equals(str(b, "purchase_state"))) throw new Fail(402, "Pembayaran belum berhasil");
        // A missing order_id still gives a key, "token|"; the same pair twice gives 409.
        String key = required(b, "purchase_token") + "|" + str(b, "order_id");
        if (!payments.add(key)) throw new Fail(409, "Pembelian ini sudah tercatat");
    }

    private JsonArray posts(Headers h, Predicate<JsonObject> filter, boolean popular, int step, boolean paged) {
        // Every listing needs a valid session, even editor's choice.
        String me = me(h), category = h(h, "category");
        List<JsonObject> l = newest(posts.values()).stream().filter(p -> !bool(p, "deleted") && inCategory(p, category) && filter.test(p)).collect(Collectors.toList());
        // List.sort is stable, so posts with equal like counts stay newest first.
        if (popular) l.sort(Comparator.comparingInt((JsonObject p) -> -likes.getOrDefault(str(p, "_id"), Set.of()).size()));
        return arr(page(l, paged ? off(h) : 0, step).stream().map(p -> postJson(p, me)).collect(Collectors.toList()));
    }

    private JsonArray threads(Headers h, Predicate<JsonObject> filter, boolean popular, int step, boolean paged) {
        String me = me(h), category = h(h, "category");
        List<JsonObject> l = newest(threads.values()).stream().filter(t -> !bool(t, "deleted") && inCategory(t, category) && filter.test(t)).collect(Collectors.toList());
        if (popular) l.sort(Comparator.comparingInt((JsonObject t) -> -likes.getOrDefault(str(t, "_id"), Set.of()).size()));
        return arr(page(l, paged ? off(h) : 0, step).stream().map(t -> threadJson(t, me)).collect(Collectors.toList()));
    }

    private interface View { JsonObject of(JsonObject item, String me); }

    /**
     * Toggles: remove() returning true means the user had liked it, so it is unliked with no push;
     * otherwise the like is added and the author notified unless it is their own.
     */
    private JsonObject like(String me, JsonObject item, String channel, View view) {
        Set<String> l = likes.computeIfAbsent(str(item, "_id"), k -> new LinkedHashSet<>());
        if (!l.remove(me)) {
            l.add(me);
            if (!str(item, "author").equals(me))
                notify(str(item, "author"), channel, o("_id", id(), "author", me, "post", str(item, "_id"), "createdAt", now(), "nickname", nickFor(me)));
        }
        return view.of(item, me);
    }

    private JsonObject deleteOwn(String me, JsonObject item, String authorKey, java.util.function.Function<JsonObject, JsonObject> view) {
        return deleteOwnOr(me, item, authorKey, null, view);
    }

    /** Deletes (flags) an item of me's, or one under content that other (e.g. the post author) owns. */
    private JsonObject deleteOwnOr(String me, JsonObject item, String authorKey, String other, java.util.function.Function<JsonObject, JsonObject> view) {
        if (!str(item, authorKey).equals(me) && !me.equals(other)) throw new Fail(403, "Kamu tidak bisa menghapus konten ini");
        // Deletion only sets a flag; the record stays in its map, need() then answers 404 and
        // listings leave it out.
        item.addProperty("deleted", true);
        item.addProperty("deletedAt", now());
        return view.apply(item);
    }

    private JsonObject content(String me, JsonObject b, String post, String comment, String nickname, String profile) {
        // A sticker must be owned; the message is stored as sent, untrimmed.
        String message = str(b, "message"), sticker = ownedItem(me, str(b, "sticker"), "sticker", false);
        // Either text (not only spaces) or a sticker is needed.
        if (message.trim().isEmpty() && sticker == null) throw new Fail(400, "Tulis pesan atau pilih stiker");
        String t = now();
        // comment is null for top-level comments and stories, so that key is left out.
        return o("_id", id(), "uid", str(b, "uid"), "message", message, "sticker", sticker, "post", post, "comment", comment,
                "nickname", nickname, "profile", profile, "replyCount", 0, "createdAt", t, "updatedAt", t);
    }

    private JsonObject replyPush(JsonObject r) {
        return o("_id", str(r, "_id"), "author", str(r, "author"), "comment", str(r, "comment"), "post", str(r, "post"),
                "type", r.has("sticker") ? 2 : 1, "message", str(r, "message").isEmpty() ? null : str(r, "message"),
                "createdAt", str(r, "createdAt"), "nickname", nickFor(str(r, "author")));
    }

    private JsonObject report(String me, String kind, Headers h) {
        String content = h(h, "content");
        // Content reports are only logged; unlike user reports they ban no one.
        if (content.isEmpty()) throw new Fail(400, "Konten tidak ditemukan");
        reports.add(o("_id", id(), "kind", kind, "content", content, "category", h(h, "category"), "user", me, "createdAt", now()));
        return o("value", "Laporan diterima");
    }

    private JsonObject pendingOf(String me, String id) {
        JsonObject p = pendings.values().stream().filter(x -> str(x, "_id").equals(id) || str(x, "uid").equals(id)).findFirst().orElse(null);
        // A request the caller is not part of gives the same 404 as a missing one.
        if (p == null || !str(p, "user").equals(me) && !str(p, "target").equals(me)) throw new Fail(404, "Permintaan chat tidak ditemukan");
        return p;
    }

    private JsonObject chatOf(String me, String uid) {
        JsonObject c = chats.get(uid);
        // Chats are looked up by uid, and the caller must be a or b.
        if (c == null || !str(c, "a").equals(me) && !str(c, "b").equals(me)) throw new Fail(404, "Chat tidak ditemukan");
        return c;
    }

    /**
     * Checks run in this order: target (404), type (400), item (404), block (403), an open or
     * accepted request either way (409), the daily limit (429), then intro and items. Rejected
     * requests (status 3) do not block a new one.
     */
    private JsonObject addPending(String me, JsonObject b) {
        String target = required(b, "target");
        int type = num(b, "type");
        if (!users.containsKey(target) || target.equals(me)) throw new Fail(404, "Pengguna tidak ditemukan");
        if (type < 1 || type > 6) throw new Fail(400, "Jenis konten tidak valid");
        JsonObject item = item(type, required(b, "item_id"));
        if (item == null || bool(item, "deleted")) throw new Fail(404, "Konten tidak ditemukan");
        if (blocked(me, target)) throw new Fail(403, "Kamu tidak bisa mengirim permintaan ke pengguna ini");
        boolean open = pendings.values().stream().anyMatch(p -> num(p, "status") <= 2 && (str(p, "user").equals(me) && str(p, "target").equals(target)
                || str(p, "user").equals(target) && str(p, "target").equals(me)));
        if (open) throw new Fail(409, "Permintaan chat dengan pengguna ini sudah ada");
        boolean isPremium = premium(users.get(me));
        // For example a non-premium user with four requests today gets 429 on the fifth; premium
        // users have no limit.
        if (!isPremium && requestsToday(me) >= DAILY_REQUESTS) throw new Fail(429, "Batas permintaan chat hari ini sudah habis");
        String intro = required(b, "intro");
        JsonObject p = o("_id", id(), "uid", str(b, "uid"), "intro", intro, "status", 1, "code", type, "createdAt", now(),
                "user", me, "target", target, "item", str(item, "_id"),
                "prangko", ownedItem(me, str(b, "prangko"), "prangko", true), "sticker", ownedItem(me, str(b, "sticker"), "sticker", false));
        put(pendings, p);
        // The time is recorded only after every check passed.
        requestTimes.computeIfAbsent(me, k -> new ArrayList<>()).add(System.currentTimeMillis());
        notify(target, "request_chat", o("sender", me));
        return o("value", "Permintaan chat terkirim");
    }

    private JsonObject packOf(String id, String kind) {
        JsonObject p = packs.get(id);
        // Prangko and sticker ids are not interchangeable here.
        if (p == null || !str(p, "kind").equals(kind)) throw new Fail(404, "Paket " + kind + " tidak ditemukan");
        return p;
    }

    private JsonArray shop(Headers h, String kind, String keyKey, Predicate<JsonObject> filter, boolean popular) {
        me(h);
        String q = h(h, keyKey).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> l = newest(packs.values()).stream().filter(p -> str(p, "kind").equals(kind)
                && str(p, "name").toLowerCase(Locale.ROOT).contains(q) && (filter == null || filter.test(p))).collect(Collectors.toList());
        // Packs are sorted by purchases, most first; equal counts stay newest first.
        if (popular) l.sort(Comparator.comparingInt((JsonObject p) -> -num(p, "buyTime")));
        // Pages of 10 follow the offset header.
        return arr(page(l, off(h), 10).stream().map(this::packJson).collect(Collectors.toList()));
    }

    private JsonArray mine(String me, String kind) {
        // A row is kept when its pack's kind matches.
        return arr(owned.stream().filter(r -> str(r, "user").equals(me) && str(packs.get(str(r, "pack")), "kind").equals(kind))
                .map(this::ownedJson).collect(Collectors.toList()));
    }

    private JsonObject purchase(String me, JsonObject b, String kind) {
        JsonObject p = packOf(required(b, kind + "_id"), kind);
        JsonObject u = users.get(me);
        // Owning a pack already gives 409 before any coins move.
        if (owns(me, str(p, "_id"))) throw new Fail(409, "Kamu sudah memiliki " + kind + " ini");
        int price = num(p, "price"), coins = num(u, "coins");
        // For example 60 coins buy a 50-coin pack and leave 10; 40 coins give 402.
        if (coins < price) throw new Fail(402, "Koin kamu tidak cukup");
        u.addProperty("coins", coins - price);
        p.addProperty("buyTime", num(p, "buyTime") + 1);
        // The client's kind_user_id is used as the row uid when given, else a random one.
        grant(me, p, str(b, kind + "_user_id").isEmpty() ? UUID.randomUUID().toString() : str(b, kind + "_user_id"), str(b, "transaction_id"));
        return o("value", "Pembelian " + str(p, "name") + " berhasil");
    }

    // ------------------------------------------------------------------ socket.io

    private void startSocketIo() {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(SIO);
        c.getSocketConfig().setReuseAddress(true);
        sio = new SocketIOServer(c);
        // The uid from the login event names the socket and joins it to the room of that name;
        // emit and the offline check work through that room.
        sio.addEventListener("login", Object.class, (client, data, ack) -> {
            String uid = str(parse(data), "uid");
            if (uid.isEmpty()) return;
            client.set("uid", uid);
            client.joinRoom(uid);
            client.sendEvent("login", GSON.toJson(o("uid", uid, "socket", client.getSessionId().toString())));
            List<String> queued;
            // Messages to this user still at status 1 are copied under the lock and sent after it,
            // so the lock is not held during network writes.
            synchronized (this) {
                queued = messages.values().stream().filter(m -> str(m, "to").equals(uid) && num(m, "status") == 1)
                        .map(m -> GSON.toJson(messageJson(m))).collect(Collectors.toList());
            }
            queued.forEach(m -> client.sendEvent("message", m));
        });
        sio.addEventListener("message", Object.class, (client, data, ack) -> onMessage(client, parse(data)));
        sio.addEventListener("delivered", Object.class, (client, data, ack) -> onStatus(parse(data), 2, "delivered"));
        sio.addEventListener("read", Object.class, (client, data, ack) -> onStatus(parse(data), 3, "read"));
        sio.addEventListener("sync", Object.class, (client, data, ack) -> onSync(client, parse(data)));
        sio.start();
    }

    /**
     * A string is parsed as it is; other payloads, as decoded by socket.io, are written back to
     * JSON text with Jackson first. Anything that is not an object or fails to parse gives an
     * empty object, whose empty fields make the handlers return early.
     */
    static JsonObject parse(Object data) {
        try {
            JsonElement e = JsonParser.parseString(data instanceof String ? (String) data
                    : new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(data));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private void emit(String user, String event, JsonObject data) {
        // Reaches every socket that joined the user's room.
        sio.getRoomOperations(user).sendEvent(event, GSON.toJson(data));
    }

    private void emitBlock(String a, String b) {
        // Called from REST routes, which can run before startSocketIo has set sio.
        if (sio == null) return;
        sio.getRoomOperations(a).sendEvent("block");
        sio.getRoomOperations(b).sendEvent("block");
    }

    private void onMessage(SocketIOClient client, JsonObject d) {
        String from = str(d, "uid"), to = str(d, "other"), messageId = str(d, "messageId");
        JsonObject m, json;
        boolean offline;
        synchronized (this) {
            JsonObject chat = chats.get(str(d, "chat"));
            // The chat must exist, the message needs a messageId, and the sender must be the uid
            // this socket logged in with.
            if (chat == null || messageId.isEmpty() || !from.equals(client.get("uid"))) return;
            // The two ids must be the chat's two members, in either order.
            boolean member = str(chat, "a").equals(from) && str(chat, "b").equals(to) || str(chat, "b").equals(from) && str(chat, "a").equals(to);
            if (!member || blocked(from, to)) return;
            // A messageId seen before reuses the stored message, so a resend echoes it again
            // instead of storing a second copy.
            m = messages.get(messageId);
            if (m == null) {
                String sticker = null;
                // A sticker that is not owned drops the message without an answer.
                try { sticker = ownedItem(from, str(d, "sticker"), "sticker", false); } catch (Fail f) { return; }
                if (sticker == null && str(d, "text").isEmpty()) return;
                String t = now();
                m = o("_id", id(), "uid", messageId, "text", str(d, "text"), "sticker", sticker, "status", 1, "chat", str(chat, "uid"),
                        "user", from, "to", to, "createdAt", t, "updatedAt", t);
                messages.put(messageId, m);
                chat.addProperty("lastMessage", messageId);
            }
            json = messageJson(m);
            // No socket in the receiver's room means a push is queued, but only while the message
            // is still undelivered.
            offline = sio.getRoomOperations(to).getClients().isEmpty();
            if (offline && num(m, "status") == 1) notify(to, "message", json);
        }
        // Both rooms get the message, so the sender's other sockets see it too.
        emit(to, "message", json);
        emit(from, "message", json);
    }

    private void onStatus(JsonObject d, int status, String event) {
        String sender;
        synchronized (this) {
            JsonObject m = messages.get(str(d, "messageUid"));
            // Only the receiver may change the status, and only upward: a read (3) before
            // delivered (2) moves 1 to 3 and the later delivered is ignored.
            if (m == null || !str(m, "to").equals(str(d, "uid")) || num(m, "status") >= status) return;
            m.addProperty("status", status);
            m.addProperty("updatedAt", now());
            sender = str(m, "user");
        }
        // The sender is told outside the lock.
        emit(sender, event, o("messageUid", str(d, "messageUid")));
    }

    /** Answers one socket with a message's current state; a message still at status 1 is sent once per socket. */
    private void onSync(SocketIOClient client, JsonObject d) {
        String event;
        JsonObject data;
        synchronized (this) {
            JsonObject m = messages.get(str(d, "messageUid"));
            // Only the sender's own socket may ask.
            if (m == null || !str(m, "user").equals(client.get("uid"))) return;
            int status = num(m, "status");
            if (status >= 3) { event = "read"; data = o("messageUid", str(m, "uid")); }
            else if (status == 2) { event = "delivered"; data = o("messageUid", str(m, "uid")); }
            else {
                // The set lives on the socket, so each socket gets an undelivered message once,
                // and a new socket gets it again.
                Set<String> synced = client.get("synced");
                if (synced == null) client.set("synced", synced = ConcurrentHashMap.newKeySet());
                if (!synced.add(str(m, "uid"))) return;
                event = "message";
                data = messageJson(m);
            }
        }
        client.sendEvent(event, GSON.toJson(data));
    }

    // ------------------------------------------------------------------ push channel

    /** Frames from the client: {"type":"connect","channel"}, {"type":"request"}, {"type":"report","id"}. */
    final class Push extends WebSocketServer {
        /**
         * Released by onStart; start() waits on it to know the port is bound.
         */
        final CountDownLatch started = new CountDownLatch(1);

        Push() { super(new InetSocketAddress("127.0.0.1", PUSH)); }

        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }

        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

        @Override public void onMessage(WebSocket conn, String text) {
            JsonObject f = parse(text);
            switch (str(f, "type")) {
                // A later connect frame replaces the channel.
                case "connect": conn.setAttachment(str(f, "channel")); break;
                case "request": {
                    List<JsonObject> l;
                    synchronized (Server.this) {
                        // Sends all queued pushes for the channel without removing them; only a
                        // report frame removes one.
                        l = unreported.values().stream().filter(p -> str(p, "target").equals(conn.getAttachment())).collect(Collectors.toList());
                    }
                    l.forEach(p -> conn.send(GSON.toJson(p)));
                    break;
                }
                // Unknown frame types are ignored.
                case "report": synchronized (Server.this) { unreported.remove(str(f, "id")); } break;
            }
        }

        /**
         * Called from notify under the Server lock. Every open connection on the target channel
         * gets the text; the push also stays in unreported until reported.
         */
        void deliver(JsonObject pub) {
            String text = GSON.toJson(pub);
            for (WebSocket c : getConnections())
                if (str(pub, "target").equals(c.getAttachment()) && c.isOpen()) c.send(text);
        }

        @Override public void onError(WebSocket conn, Exception ex) {
            // Errors without a connection concern the server itself, such as a failed bind, and
            // are printed; errors on single connections are ignored.
            if (conn == null) System.err.println("[server] push: " + ex);
        }

        /**
         * Lets start() stop waiting once the socket listens.
         */
        @Override public void onStart() { started.countDown(); }
    }
}
