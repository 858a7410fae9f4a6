/*
 * Stand-in for the app's remote services: the REST backend (https://app.example/), the flight and stay result
 * streams (flight-search.example, search.example), the card payment gateway the card SDK talks to, and the
 * prayer-times API (api.aladhan.com/v1/timings). It runs in-process on 127.0.0.1 with a small data set (Data)
 * and keeps all state in memory; start() sets System property "backend.url" for the app's network client.
 */
package backend;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.*;

public final class BackendServer {
    static final Gson G = new Gson();
    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static volatile boolean gatewayPays;
    private static volatile String failing;
    private static volatile String empty;
    static volatile St st = new St();
    private final ServerSocket ss;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    public final String url;

    static {
        Profile.routes(); Flights.routes(); Hotels.routes(); Stays.routes(); Payments.routes(); Misc.routes();
    }

    /** A small HTTP/1.1 server of its own (one exchange per connection), since the app's stream URLs start with "//". */
    private BackendServer() throws IOException {
        ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + ss.getLocalPort() + "/";
        pool.execute(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket c = ss.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Starts a server on a free loopback port and points the app's client at it. */
    public static synchronized BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            System.setProperty("backend.url", s.url);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        try { ss.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
        if (url.equals(System.getProperty("backend.url"))) System.clearProperty("backend.url");
    }

    /** Test hook: whether the card gateway accepts payments (declines unless a test sets it). */
    public static void setGatewayPays(boolean pays) { gatewayPays = pays; }

    static boolean gatewayPays() { return gatewayPays; }

    /** Test hook: requests whose path contains this text answer with a server error (null, the default: none do). */
    public static void setFailing(String path) { failing = path; }

    /** Test hook: requests whose path contains this text answer with no data (null, the default: none do). */
    public static void setEmpty(String path) { empty = path; }

    /** Test hook: the e-mails and text messages sent so far (to, subject, text; verification codes also under "otp"). */
    public static synchronized List<Map<String, Object>> outbox() { return new ArrayList<>(st.messages); }

    /** Test hook: the requests served so far, as method and path ("GET /api/..."). */
    public static synchronized List<String> requests() { return new ArrayList<>(st.requests); }

    /** Test hook: forgets all users, searches, carts, bookings and payments, declines payments again and fails or empties no request. */
    public static synchronized void reset() { st = new St(); gatewayPays = false; failing = null; empty = null; }

    // ---- routing ----
    interface H { Object h(Rq q) throws Exception; }

    static void on(String method, String path, H h) {
        String re = norm("/" + path).replaceAll("\\{[^/]+}", "([^/]+)");
        ROUTES.add(new Object[]{method, Pattern.compile(re), h});
    }

    static String norm(String p) {
        p = p.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(Socket c) {
        try (c; OutputStream os = new BufferedOutputStream(c.getOutputStream())) {
            Rq q = Rq.read(new BufferedInputStream(c.getInputStream()));
            if (q != null) reply(q, os);
        } catch (IOException ignored) { }
    }

    private static void reply(Rq q, OutputStream os) throws IOException {
        Object out;
        int code = 200;
        synchronized (BackendServer.class) { st.requests.add(q.method + " " + q.path); }
        try {
            H h = null;
            for (Object[] r : ROUTES) {
                Matcher mt = ((Pattern) r[1]).matcher(q.path);
                if (r[0].equals(q.method) && mt.matches()) {
                    q.p = new String[mt.groupCount()];
                    for (int i = 0; i < q.p.length; i++) q.p[i] = URLDecoder.decode(mt.group(i + 1), "UTF-8");
                    h = (H) r[2];
                    break;
                }
            }
            if (h == null) throw new Fail(404, "Not found: " + q.method + " " + q.path);
            if (failing != null && q.path.contains(failing)) throw new Exception("failing by test");
            Object r;
            synchronized (BackendServer.class) { r = h.h(q); }
            if (r instanceof Sse) { stream(os, ((Sse) r).events); return; }
            if (r instanceof Raw) { code = ((Raw) r).code; out = ((Raw) r).body; }
            else out = env(200, empty != null && q.path.contains(empty) ? null : r);
        } catch (Fail f) {
            code = f.code;
            out = m("status", f.code, "message", f.code == 422 ? null : f.getMessage(), "errors", f.errors);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | DateTimeException e) {
            code = 400;
            out = m("status", 400, "message", "Bad request", "errors", l(m("code", "400", "field", "general", "message", "Bad request")));
        } catch (Exception e) {
            code = 500;
            out = m("status", 500, "message", "Server error", "errors", l(m("code", "E1000", "field", "general", "message", "E1000")));
        }
        boolean html = out instanceof String && ((String) out).startsWith("<html");
        byte[] b = (html ? (String) out : G.toJson(out)).getBytes(StandardCharsets.UTF_8);
        head(os, code, html ? "text/html; charset=utf-8" : "application/json; charset=utf-8", b.length);
        os.write(b);
    }

    private static void head(OutputStream os, int code, String type, long length) throws IOException {
        os.write(("HTTP/1.1 " + code + (code < 300 ? " OK" : " Error") + "\r\nContent-Type: " + type + (length >= 0 ? "\r\nContent-Length: " + length : "\r\nCache-Control: no-cache")
            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void stream(OutputStream os, List<Object> events) throws IOException {
        head(os, 200, "text/event-stream", -1);
        int n = 0;
        for (Object e : events) {
            os.write(("id: " + (++n) + "\nevent: message\ndata: " + G.toJson(e) + "\n\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
            try { Thread.sleep(150); } catch (InterruptedException ie) { return; }
        }
    }

    static Map<String, Object> env(int status, Object data) { return m("status", status, "data", data); }

    // ---- replies ----
    static final class Raw { final int code; final Object body; Raw(int c, Object b) { code = c; body = b; } }
    static final class Sse { final List<Object> events; Sse(List<Object> e) { events = e; } }

    static final class Fail extends RuntimeException {
        final int code; final List<Object> errors;
        Fail(int code, String msg, Object... errs) {
            super(msg); this.code = code;
            errors = errs.length > 0 ? l(errs) : l(m("code", String.valueOf(code), "field", "general", "message", msg));
        }
    }

    /** 422 with one error per (field, message) pair. */
    static Fail invalid(String... fm) {
        Object[] e = new Object[fm.length / 2];
        for (int i = 0; i < e.length; i++) e[i] = m("code", "422", "field", fm[2 * i], "message", fm[2 * i + 1]);
        return new Fail(422, "The given data was invalid.", e);
    }

    /** Throws the 422 when any field was reported. */
    static void check(List<String> fm) { if (!fm.isEmpty()) throw invalid(fm.toArray(new String[0])); }

    static void need(List<String> errs, JsonObject b, String... fields) {
        for (String f : fields) if (s(b, f) == null || s(b, f).trim().isEmpty()) { errs.add(f); errs.add("The " + f + " field is required."); }
    }

    // ---- request ----
    static final class Rq {
        final String method, path; final Map<String, String> q = new LinkedHashMap<>(), hd = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); String body;
        String[] p; private JsonObject json;

        private Rq(String method, String target) {
            this.method = method;
            String t = target.replaceFirst("^[a-z]+://[^/]+", "");
            int i = t.indexOf('?');
            path = norm(i < 0 ? t : t.substring(0, i));
            if (i >= 0) BackendServer.form(t.substring(i + 1), q);
        }

        /** Reads one request (line, headers, body by length or chunks); null when the peer sent nothing. */
        static Rq read(InputStream in) throws IOException {
            String line = line(in);
            if (line == null || line.isBlank()) return null;
            String[] rl = line.split(" ");
            Rq r = new Rq(rl[0], rl[1]);
            for (String h; (h = line(in)) != null && !h.isEmpty(); ) { int c = h.indexOf(':'); if (c > 0) r.hd.put(h.substring(0, c).trim(), h.substring(c + 1).trim()); }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(r.h("Transfer-Encoding"))) {
                for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) b.write(in.readNBytes(n));
            } else if (r.h("Content-Length") != null) b.write(in.readNBytes(Integer.parseInt(r.h("Content-Length"))));
            r.body = b.toString(StandardCharsets.UTF_8);
            return r;
        }

        static String line(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int c; (c = in.read()) != '\n'; ) { if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8); if (c != '\r') b.write(c); }
            return b.toString(StandardCharsets.UTF_8);
        }

        String h(String name) { return hd.get(name); }
        String p(int i) { return p[i]; }
        String q(String k) { String v = q.get(k); return v == null || v.isEmpty() ? null : v; }
        int qi(String k, int d) { String v = q(k); return v == null ? d : (int) Double.parseDouble(v); }

        JsonObject b() {
            if (json == null) {
                JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        Map<String, String> form() {
            Map<String, String> f = new LinkedHashMap<>();
            String ct = h("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                String bd = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : body.split(Pattern.quote(bd))) {
                    Matcher mt = Pattern.compile("name=\"([^\"]+)\"(; filename=\"[^\"]*\")?[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n?$", Pattern.DOTALL).matcher(part);
                    if (mt.find()) f.merge(mt.group(1), mt.group(2) != null ? "file" : mt.group(3), (a, c) -> a + "," + c);
                }
            } else BackendServer.form(body, f);
            return f;
        }

        /** The signed-in user, from the bearer token, or null. */
        U user() {
            String a = h("Authorization");
            if (a == null) return null;
            return st.tokens.get(a.replaceFirst("(?i)^bearer\\s+", "").trim());
        }

        U auth() {
            U u = user();
            if (u == null) throw new Fail(401, "Unauthenticated.");
            return u;
        }
    }

    static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
        }
    }

    // ---- state ----
    static final class St {
        final AtomicLong seq = new AtomicLong(1000);
        final Map<String, U> users = new LinkedHashMap<>(), tokens = new HashMap<>(), refresh = new HashMap<>();
        final Map<String, String> otp = new HashMap<>();
        final Map<String, Object> searches = new HashMap<>(), carts = new HashMap<>();
        final Map<String, Bk> bookings = new LinkedHashMap<>();
        final Map<String, Pay> pays = new HashMap<>(), checkouts = new HashMap<>();
        final Map<String, Integer> wheelSpins = new HashMap<>();
        final Map<String, Long> adTimers = new HashMap<>();
        final Map<String, String> devices = new HashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<String> requests = new ArrayList<>();
        St() { Profile.seed(this); }
    }

    static String nid(String prefix) { return prefix + st.seq.incrementAndGet(); }

    /** A user with everything the profile screens keep. */
    static final class U {
        final int id; String email, password, phone = "", phoneCode = "966", title, first, last, birth, nationality, residence, address, postal, tier = "tier-1", uuid;
        boolean phoneVerified, activated; int loginType = 2, points;
        /** The address of the photo the user uploaded last, or null. */
        String image;
        final String created = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        final List<Map<String, Object>> travellers = new ArrayList<>(), docs = new ArrayList<>(), ffp = new ArrayList<>(), favorites = new ArrayList<>(),
            logs = new ArrayList<>(), wishlist = new ArrayList<>(), flightHistory = new ArrayList<>(), hotelHistory = new ArrayList<>(), records = new ArrayList<>(), gifts = new ArrayList<>();
        U(int id, String email, String password, String first, String last) { this.id = id; this.email = email; this.password = password; this.first = first; this.last = last; }
    }

    /** A booking of any product; amounts in the booking currency. */
    static final class Bk {
        final String kind, key; final U user; final String cur; final double roe; final Map<String, Object> d = new LinkedHashMap<>();
        double base, tax, extras, discount, wallet; int walletPoints; String coupon, channel, status = "Created", pnr, choice; Pay pay;
        LocalDate from, to; final List<Map<String, Object>> gifts = new ArrayList<>();
        Bk(String kind, U user, String cur, double base, double tax) {
            this.kind = kind; this.user = user; this.cur = cur; this.base = base; this.tax = tax; roe = Data.rate(cur);
            key = nid(kind.substring(0, 1).toUpperCase() + "K");
        }
        double total() { return r2(Math.max(0, base + extras + gifts.stream().mapToDouble(g -> ((Number) g.get("sellingPrice")).doubleValue()).sum() - discount - wallet)); }
        double before() { return r2(base + extras); }
        boolean paid() { return pay != null && pay.status == 2; }
        /** Whether the booking still holds its rooms: not cancelled, and paid, reserved or within its payment time. */
        boolean holds() { return !"Cancelled".equals(status) && (paid() || "Reserved".equals(status) || pay == null || pay.expires > System.currentTimeMillis()); }
    }

    /** A payment and its card transactions. */
    static final class Pay {
        final String id = nid("PAY"); final Bk bk; int status; String method; final List<Map<String, Object>> tx = new ArrayList<>();
        final long expires = System.currentTimeMillis() + 30 * 60_000;
        Pay(Bk bk) { this.bk = bk; }
    }

    // ---- helpers ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static List<Object> l(Object... xs) { return new ArrayList<>(Arrays.asList(xs)); }

    static Map<String, Object> page(List<?> all, int limit, int offset) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return m("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 1)))), "totalCount", all.size());
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String alt) { String v = s(o, k); return v != null ? v : s(o, alt); }

    static int n(JsonObject o, String k, int d) { String v = s(o, k); return v == null || v.isEmpty() ? d : (int) Double.parseDouble(v); }

    static JsonObject o(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

    static List<JsonObject> a(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) r.add(x.getAsJsonObject());
        return r;
    }

    static String blank(String s) { return s == null || s.trim().isEmpty() ? null : s.trim(); }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** Parses the date forms the app sends: epoch seconds, yyyy-MM-dd[...], MM/dd/yyyy, dd-MM-yyyy. */
    static LocalDate date(String v) {
        if (v == null || v.isBlank()) throw new DateTimeException("no date");
        v = v.trim();
        if (v.matches("\\d{9,}")) { long t = Long.parseLong(v); return Instant.ofEpochSecond(t > 99_999_999_999L ? t / 1000 : t).atZone(ZoneOffset.UTC).toLocalDate(); }
        if (v.matches("\\d{4}-\\d\\d-\\d\\d.*")) return LocalDate.parse(v.substring(0, 10));
        if (v.matches("\\d\\d/\\d\\d/\\d{4}")) return LocalDate.parse(v, DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        return LocalDate.parse(v, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    static long epoch(LocalDate d) { return d.atStartOfDay(ZoneOffset.UTC).toEpochSecond(); }

    static String mdy(LocalDate d) { return d.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")); }

    /** Checks a stay range: check-in today or later, check-out after it. */
    static long nights(LocalDate from, LocalDate to, String fromField, String toField) {
        if (from.isBefore(LocalDate.now(ZoneOffset.UTC).minusDays(1))) throw invalid(fromField, "The check-in date must be today or later.");
        long n = to.toEpochDay() - from.toEpochDay();
        if (n < 1) throw invalid(toField, "The check-out date must be after the check-in date.");
        if (n > 30) throw invalid(toField, "A stay can be at most 30 nights.");
        return n;
    }
}
