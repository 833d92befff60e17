// Replacement of the app's backend for tests: a small HTTP server on 127.0.0.1 with in-memory
// state seeded from /seed.json, speaking the app's protocol (form POST, GET query, multipart,
// RC4 fields, the {"status","message","data"} envelope, always HTTP 200).
// Start: Backend.start() (own instance), Backend.shared() (one instance that also sets the system
// property quamedex.base_url read by the app's ApiDomains), or from a shell:
//   java -cp <test-classes>:<gson-2.8.9.jar> backend.Backend
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {
    /** The system property that the app's ApiDomains reads for its base URL. */
    public static final String BASE_URL_PROPERTY = "quamedex.base_url";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static Backend shared;

    final State state = new State();
    private final Router router = new Router();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastAnswered = System.currentTimeMillis();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a new instance on a free port of 127.0.0.1. */
    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot bind 127.0.0.1", e);
        }
    }

    /** Starts the one shared instance on first use and points the app at it (quamedex.base_url). */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = start();
            System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) {
        Backend b = shared();
        System.out.println(b.baseUrl());
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        synchronized (Backend.class) {
            if (shared == this) shared = null;
        }
    }

    // ---- test hooks ----

    /** The SMS code last sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** Marks a recharge order paid and credits the user's balance; false if unknown or already paid. */
    public boolean markPaid(String tradeNo) {
        synchronized (state) {
            return state.markPaid(tradeNo);
        }
    }

    /**
     * The test device's accounts: the SIM phone that one-click log-in resolves to, and the QQ and
     * WeChat open ids that their log-in tokens resolve to; a null argument keeps the current one.
     */
    public void setDeviceAccounts(String simPhone, String qqOpenId, String wxOpenId) {
        synchronized (state) {
            if (simPhone != null) state.config.sim_phone = simPhone;
            if (qqOpenId != null) state.config.device_qq_openid = qqOpenId;
            if (wxOpenId != null) state.config.device_wx_openid = wxOpenId;
        }
    }

    /** A new scan-code log-in code, as another client (PC) would show it in a QR code. */
    public String newScanCode() {
        synchronized (state) {
            State.ScanSession s = new State.ScanSession();
            s.code = "scan" + state.randomHex(8);
            state.scans.put(s.code, s);
            return s.code;
        }
    }

    /** The user id that confirmed this scan code, or null while it waits. */
    public String scanCodeUser(String code) {
        synchronized (state) {
            State.ScanSession s = state.scans.get(code);
            return s == null || s.status != 1 ? null : s.uid;
        }
    }

    /** Drops a token, so that the next call with it answers status -1. */
    public void logout(String token) {
        synchronized (state) {
            state.dropToken(token);
        }
    }

    /** Sets one switch of SwitchersSet/get (red_packet_pop_switch, quick_rent_switch, unlock_task, ...). */
    public void setSwitch(String name, int value) {
        synchronized (state) {
            int dot = name.indexOf('.'); // "rand_hb.is_open": a field of a switch object
            if (dot < 0) state.switches.addProperty(name, value);
            else state.switches.getAsJsonObject(name.substring(0, dot)).addProperty(name.substring(dot + 1), value);
        }
    }

    /** Moves the hours (China time) in which minors may rent; the seed's are 20 to 21. */
    public void setMinorRentHours(int begin, int end) {
        synchronized (state) {
            state.config.anti_rent_begin_hour = begin;
            state.config.anti_rent_end_hour = end;
        }
    }

    /** Lets a running order's time run out now, as if its hours had passed (it ends, its deposit goes back); false if unknown or not running. */
    public boolean endOrder(String orderId) {
        synchronized (state) {
            State.Order o = state.orders.get(orderId);
            if (o == null || o.status != 1) return false;
            o.etimer = Math.min(o.etimer, State.now());
            OrderHandlers.running(state, o);
            return true;
        }
    }

    /** The account owner's answer to a waiting complaint: a refund (yuan) and a note, as the owner's side sends it; false if unknown or not waiting. */
    public boolean answerComplaint(String complaintId, double refund, String note) {
        synchronized (state) {
            return UserServiceHandlers.answer(state, complaintId, refund, note);
        }
    }

    /** Bans a user as the platform does; allowUnseal 1 lets the user appeal, way 1 lifts it at once, 2 after the real name and a face check. */
    public boolean ban(String uid, String reason, int allowUnseal, int way) {
        synchronized (state) {
            State.User u = state.users.get(uid);
            if (u == null) return false;
            u.ban_reason = reason;
            u.allow_unseal = allowUnseal;
            UserServiceHandlers.extra(state, u).ban_way = way;
            return true;
        }
    }

    /** Copies of the reports of one kind the app sent (ad_log, push_click, comment_action, ...). */
    public List<Map<String, String>> events(String kind) {
        synchronized (state) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> e : state.events) if (e.get("kind").equals(kind)) out.add(new LinkedHashMap<>(e));
            return out;
        }
    }

    // ---- serving ----

    String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http://") || relative.startsWith("https://")) return relative;
        return baseUrl() + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /** Stores an uploaded file and returns its URL. */
    String saveUpload(String filename, byte[] data) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".png";
        String name;
        synchronized (uploads) {
            name = "u" + state.nextId() + ext.toLowerCase(Locale.ROOT);
            uploads.put(name, data);
        }
        return url("uploads/" + name);
    }

    /**
     * Waits until no request has been open for quietMillis (at most maxMillis), so that answers the
     * app asked for in one test (its background user sync, say) don't land in the next one.
     */
    public void awaitQuiet(long quietMillis, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while ((open.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try (ex) {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = Router.key(URLDecoder.decode(rawPath == null ? "" : rawPath.replace("+", "%2B"), StandardCharsets.UTF_8));
            if (path.equals("h5") || path.startsWith("h5/")) {
                send(ex, "text/html; charset=utf-8", page(path, ex.getRequestURI().getRawQuery()));
            } else if (path.startsWith("uploads/")) {
                byte[] data;
                synchronized (uploads) {
                    data = uploads.get(path.substring("uploads/".length()));
                }
                boolean json = path.endsWith(".json");
                String type = json ? "application/json" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "image/png";
                send(ex, type, data != null ? data : json ? "{}".getBytes(StandardCharsets.UTF_8) : image(path));
            } else {
                api(ex, path);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        } finally {
            lastAnswered = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        String display = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        List<Req.Upload> files = new ArrayList<>();
        String rc4Action = ex.getRequestHeaders().getFirst("X-Encrypt-RC4");
        String key = null;
        String route = path;
        if (rc4Action != null || path.equals("appface/indexv2")) {
            // hex(RC4(action + "?k=v&..")) in the query (GET) or the body (POST); the reply is encrypted too.
            String hex = "GET".equalsIgnoreCase(ex.getRequestMethod()) || body.length == 0 ? query : new String(body, StandardCharsets.UTF_8).trim();
            String headerKey = ex.getRequestHeaders().getFirst("X-Encrypt-RC4-Key");
            String[] keys = headerKey != null && !headerKey.isEmpty() ? new String[]{headerKey} : new String[]{Rc4.K1, Rc4.K2};
            String plain = null;
            for (String k : keys) {
                String p = Rc4.decryptHex(hex, k);
                if (p != null && p.indexOf('?') > 0 && (rc4Action == null || p.startsWith(rc4Action))) {
                    plain = p;
                    key = k;
                    break;
                }
            }
            if (plain == null) {
                reply(ex, Reply.fail(0, "参数解密失败"), null);
                return;
            }
            int q = plain.indexOf('?');
            route = path + "/" + plain.substring(0, q);
            for (String pair : plain.substring(q + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        } else {
            parseForm(query, params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0 && !type.toLowerCase(Locale.ROOT).contains("json")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        Req req = new Req(this, route, ex.getRequestMethod(), params, files, ex.getRequestHeaders());
        Router.Handler handler = router.get(route);
        Reply reply;
        if (handler == null) {
            System.err.println("backend: no handler for " + display);
            reply = Reply.fail(0, "stub: " + display);
        } else {
            try {
                Object result;
                synchronized (state) {
                    result = handler.handle(req);
                }
                reply = result instanceof Reply r ? r : Reply.ok(result, "success");
            } catch (Reply r) {
                reply = r;
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.fail(0, "stub error: " + e);
            }
        }
        reply(ex, reply, key);
    }

    private void reply(HttpExchange ex, Reply reply, String rc4Key) throws IOException {
        String json = GSON.toJson(reply.envelope());
        if (rc4Key != null) send(ex, "text/plain; charset=utf-8", Rc4.encryptHex(json, rc4Key).getBytes(StandardCharsets.UTF_8));
        else send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, List<Req.Upload> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename"), ctype = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ctype = line.substring(13).trim();
            if (filename != null) files.add(new Req.Upload(name, filename, ctype, data));
            else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain placeholder page for every H5 link. */
    private static byte[] page(String path, String query) {
        String name = path.contains("/") ? path.substring(path.indexOf('/') + 1) : "index";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(name) + "</title></head><body><h1>"
                + esc(name) + "</h1><p>" + esc(query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8)) + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A solid 32x32 PNG whose colour follows the name, for images that were not uploaded. */
    private static byte[] image(String name) {
        int h = name.hashCode(), w = 32;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (64 + (h & 0x7f));
                raw[i + 1] = (byte) (64 + (h >> 8 & 0x7f));
                raw[i + 2] = (byte) (64 + (h >> 16 & 0x7f));
            }
        java.util.zip.Deflater d = new java.util.zip.Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
