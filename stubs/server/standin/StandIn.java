// A stand-in of the app's backend for this project: the REST API (http://203.0.113.10:8092/zjgre-api/), the file
// server (http://203.0.113.10:5888/: images, word audio, audio packs, uploads), the web pages the app opens, the
// two WeChat sign-in calls (https://api.weixin.qq.com) and word videos (https://media.example/mp4/). The test JVM
// sends those addresses here (http.proxyHost=127.0.0.1:18092, jdk.net.hosts.file + port 443). State lives in
// memory, seeded from seed.json in -Dstub.dir.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandIn {
    static final String RES = "http://203.0.113.10:5888/";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final Random RND = new Random();
    static StandIn running;
    static State st;
    HttpServer http;
    HttpsServer https;
    ExecutorService pool;

    // ---------- seed and state ----------
    static class Seed {
        List<Thesaurus> thesauri;
        List<Banner> banners;
        List<Act> activities;
        List<Push> pushes;
        List<Article> articles;
        List<SeedUser> users;
        List<Wx> wechat;
        Map<String, String> images;
        Map<String, List<String>> pages;
    }

    static class Thesaurus { String id, name, color, path; List<Unit> units; }
    static class Unit { String id, name; List<Word> words; transient Thesaurus t; }
    static class Word { String id, name, symbol, meaning, sameWord, derive, memory, example; List<String> meanings; boolean noAudio, video; transient Unit u; }
    static class Banner { String id, name, path, link, content; }
    static class Act { String id, title, plainContent, content, coverImage, applyImage, start, end, created; int type; }
    static class Push { String id, title, content, time, userId; }
    static class Article { String id, title, html; }
    static class SeedUser { String phone, password, nickname; int isGuide; }
    static class Wx { String code, openid, nickname, headimgurl; int sex; }

    static class User {
        String id, phone, pwd, nickname, photo = "", gender = "1", email = "", openid, areaCode, lastGrade, target, jiguangId, created, token;
        int isGuide = 1, isWx, examed, applyNext, deviceType;
        long birth, nextTime;
        LinkedList<String> unripe = new LinkedList<>(), cooked = new LinkedList<>(); // newest first
        Map<String, Integer> finish = new HashMap<>();
        List<String[]> events = new ArrayList<>(); // {vocabularyId, unitId, time ms}
        Map<String, long[]> sessions = new LinkedHashMap<>(); // id -> {start, end}
    }

    static class Sms { String code, area; int type; long time; boolean used; }
    static class Result { String id, userId, unitId, time; int right, total; long cost; }

    static class State {
        Seed seed;
        Map<String, Thesaurus> thes = new LinkedHashMap<>();
        Map<String, Unit> units = new HashMap<>();
        Map<String, Word> words = new LinkedHashMap<>();
        Map<String, User> users = new LinkedHashMap<>();
        Map<String, String> tokens = new HashMap<>();
        Map<String, Sms> sms = new HashMap<>();
        Map<String, Result> results = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>(), zips = new HashMap<>();
        Map<String, Wx> wx = new HashMap<>(), wxTokens = new HashMap<>();
        List<JsonObject> feedback = new ArrayList<>();
        List<String[]> applies = new ArrayList<>(); // {userId, activityId, wechatNum, time}
        List<Push> pushes;
        int seq = 100;
    }

    /** Starts the stand-in (once): HTTP proxy target on 127.0.0.1:18092 and, with -Dstub.keystore, HTTPS on :443. */
    public static synchronized StandIn start() {
        if (running != null) return running;
        // A copy of this class in another Robolectric sandbox may hold the ports: stop it first.
        Object other = System.getProperties().get("standin.stop");
        if (other instanceof Runnable) ((Runnable) other).run();
        if (st == null) reset();
        StandIn s = new StandIn();
        try {
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            });
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18092)), 0);
            s.http.createContext("/", ex -> s.serve(ex, false));
            s.http.setExecutor(s.pool);
            s.http.start();
            String ks = System.getProperty("stub.keystore");
            if (ks != null) {
                s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                s.https.setHttpsConfigurator(new HttpsConfigurator(tls(ks)));
                s.https.createContext("/", ex -> s.serve(ex, true));
                s.https.setExecutor(s.pool);
                s.https.start();
            }
        } catch (Exception e) {
            if (s.http != null) s.http.stop(0);
            s.pool.shutdownNow();
            throw new IllegalStateException("stand-in did not start", e);
        }
        running = s;
        System.getProperties().put("standin.stop", (Runnable) StandIn::stop);
        return s;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        if (running.https != null) running.https.stop(0);
        running.pool.shutdownNow();
        running = null;
        System.getProperties().remove("standin.stop");
    }

    /** Throws away all state and loads seed.json again. */
    public static void reset() {
        synchronized (LOCK) {
            State s = new State();
            try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.dir", "stubs/server"), "seed.json"))) {
                s.seed = G.fromJson(r, Seed.class);
                for (Thesaurus t : s.seed.thesauri) {
                    s.thes.put(t.id, t);
                    for (Unit n : t.units) {
                        n.t = t;
                        s.units.put(n.id, n);
                        for (Word w : n.words) {
                            w.u = n;
                            s.words.put(w.id, w);
                        }
                    }
                }
                for (Map.Entry<String, String> e : s.seed.images.entrySet()) s.files.put(e.getKey(), png(e.getValue(), 240, 120));
            } catch (IOException e) {
                throw new IllegalStateException("seed.json", e);
            }
            for (Wx w : s.seed.wechat) s.wx.put(w.code, w);
            s.pushes = new ArrayList<>(s.seed.pushes);
            st = s;
            for (SeedUser su : s.seed.users) {
                User u = newUser(su.phone, null);
                u.pwd = md5(su.password);
                u.nickname = su.nickname;
                u.isGuide = su.isGuide;
            }
        }
    }

    /** The last SMS code issued for a phone, or null. */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            if (st == null) reset();
            Sms s = st.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The latest token issued to the user with this phone, or null. */
    public static String token(String phone) {
        synchronized (LOCK) {
            if (st == null) reset();
            User u = byPhone(phone);
            return u == null ? null : u.token;
        }
    }

    /** A copy of the stored user with this phone (UserBean keys, plus "password" = the stored MD5 and "jiguangId"), or null. */
    public static JsonObject user(String phone) {
        synchronized (LOCK) {
            if (st == null) reset();
            User u = byPhone(phone);
            if (u == null) return null;
            JsonObject j = userJson(u, u.token);
            j.addProperty("password", u.pwd);
            j.addProperty("jiguangId", u.jiguangId);
            return j;
        }
    }

    /** The feedback kept so far (userId, content, contact, createTime). */
    public static List<JsonObject> feedback() {
        synchronized (LOCK) {
            return new ArrayList<>(st.feedback);
        }
    }

    /** Sends a push message to every user, as the back office does; push/list lists it first. */
    public static void push(String title, String content) {
        synchronized (LOCK) {
            Push m = new Push();
            m.id = String.valueOf(++st.seq);
            m.title = title;
            m.content = content;
            m.time = time(System.currentTimeMillis());
            st.pushes.add(m);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in listening on 127.0.0.1:18092" + (running.https != null ? " and 127.0.0.1:443" : ""));
        Thread.currentThread().join();
    }

    static SSLContext tls(String file) throws Exception {
        char[] pw = "standin".toCharArray();
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            k.load(in, pw);
        }
        KeyManagerFactory f = KeyManagerFactory.getInstance("SunX509");
        f.init(k, pw);
        SSLContext c = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        c.init(f.getKeyManagers(), null, null);
        return c;
    }

    // ---------- transport ----------
    static class Req {
        String method, host, path, token;
        int port;
        boolean tls;
        byte[] body;
        Headers h;
        Map<String, String> p = new HashMap<>();

        Req(HttpExchange ex, boolean tls) throws IOException {
            URI u = ex.getRequestURI();
            h = ex.getRequestHeaders();
            method = ex.getRequestMethod();
            this.tls = tls;
            String hh = h.getFirst("Host");
            host = u.getHost() != null ? u.getHost() : hh == null ? "" : hh.replaceAll(":\\d+$", "");
            port = u.getHost() != null ? (u.getPort() < 0 ? 80 : u.getPort()) : tls ? 443 : 8092;
            path = String.valueOf(u.getPath()).replaceAll("/+", "/");
            token = h.getFirst("token");
            body = ex.getRequestBody().readAllBytes();
            form(u.getRawQuery());
            String ct = h.getFirst("Content-Type");
            if (ct != null && ct.contains("x-www-form-urlencoded")) form(new String(body, UTF_8));
        }

        void form(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
    }

    static class Resp {
        int status;
        String type;
        byte[] data;
        Map<String, String> hdr = new HashMap<>();
    }

    static class Fail extends RuntimeException {
        final Resp resp;

        Fail(Resp r) {
            super(null, null, false, false);
            resp = r;
        }
    }

    void serve(HttpExchange ex, boolean tls) {
        try (ex) {
            Req q = new Req(ex, tls);
            Resp r;
            synchronized (LOCK) {
                try {
                    r = route(q);
                } catch (Fail f) {
                    r = f.resp;
                }
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            r.hdr.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            if (q.method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(r.data.length));
                ex.sendResponseHeaders(r.status, -1);
            } else {
                ex.sendResponseHeaders(r.status, r.data.length == 0 ? -1 : r.data.length);
                // an audio pack comes in four parts over half a second, as a large one would: a download can be paused midway
                int n = r.type.equals("application/zip") ? 4 : 1, len = r.data.length;
                for (int i = 0; i < n; i++) {
                    if (i > 0) {
                        ex.getResponseBody().flush();
                        Thread.sleep(150);
                    }
                    ex.getResponseBody().write(r.data, len * i / n, len * (i + 1) / n - len * i / n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Resp resp(int status, String type, byte[] data) {
        Resp r = new Resp();
        r.status = status;
        r.type = type;
        r.data = data;
        return r;
    }

    static Resp json(Object o) { return resp(200, "application/json; charset=UTF-8", G.toJson(o).getBytes(UTF_8)); }

    static Resp ok(Object body) { return json(o("code", 200, "msg", "操作成功", "body", body)); }

    /** user/wxLogin's code for a WeChat account that no phone is bound to yet, beside 202, 400, 1001-1003 and 1005 below. */
    static final int WX_UNBOUND = 1004;

    static Fail fail(int code, String msg) { return new Fail(json(o("code", code, "msg", msg))); }

    static Resp notFound() { return resp(404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8)); }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    Resp route(Req q) throws IOException {
        if (q.tls) return q.host.equals("api.weixin.qq.com") ? wx(q) : file(q);
        if (q.port == 5888) return q.path.equals("/upload/files") ? upload(q) : file(q);
        User me = st.users.get(st.tokens.get(q.token));
        String p = q.path;
        switch (p) {
            case "/zjgre-api/resources/userProtocol": return info("userProtocol");
            case "/zjgre-api/resources/aboutUs": return info("aboutUs");
            case "/zjgre-api/kefu.html": return info("kefu");
            case "/zjgre-api/share_rule.html": return info("shareRule");
            case "/zjgre-api/resources/article": {
                Article a = article();
                return html(a.title, a.html);
            }
            case "/zjgre-api/share_activity.html": return html("活动详情", PAGE_ACT);
            case "/app-api/share_learnCount.html": {
                String id = q.p.get("queryId");
                User u = id == null ? null : st.users.get(id);
                return html("背词统计", String.format(PAGE_COUNT, id != null, u == null ? "null" : new Gson().toJson(learnData(u))));
            }
            case "/share-api/share_contest.html": {
                String id = q.p.get("queryId");
                Result r = id == null ? null : st.results.get(id);
                return html("答题成绩", String.format(PAGE_CONTEST, new Gson().toJson(id), r == null ? "null" : new Gson().toJson(resultData(r))));
            }
        }
        return p.startsWith("/zjgre-api/") ? api(p.substring(11), q, me) : notFound();
    }

    // ---------- REST API ----------
    Resp api(String p, Req q, User me) throws IOException {
        long now = System.currentTimeMillis();
        switch (p.startsWith("vocabulary/get/") ? "vocabulary/get" : p) {
            case "user/sendVerifyLoginSMS": {
                String phone = req(q, "phone");
                int type = num(q, "type", 0);
                User u = byPhone(phone);
                if (type == 1 && u != null) throw fail(202, "该手机号已注册");
                if (type == 3 && u == null) throw fail(1003, "该手机号未注册");
                Sms s = new Sms();
                s.code = String.format("%04d", RND.nextInt(10000));
                s.type = type;
                s.area = q.p.get("areaCode");
                s.time = now;
                st.sms.put(phone, s);
                return ok(s.code);
            }
            case "user/save": {
                String phone = req(q, "phone");
                if (byPhone(phone) != null) throw fail(202, "该手机号已注册");
                User u = newUser(phone, check(phone, q.p.get("securityCode")).area);
                device(u, q);
                return ok(userJson(u, login(u)));
            }
            case "user/login": {
                String phone = req(q, "phone");
                User u = byPhone(phone);
                if (q.p.containsKey("password")) {
                    if (u == null || u.pwd == null || !u.pwd.equalsIgnoreCase(q.p.get("password"))) throw fail(1001, "账号或密码错误");
                } else {
                    Sms s = check(phone, q.p.get("securityCode"));
                    if (u == null) u = newUser(phone, s.area);
                }
                device(u, q);
                return ok(userJson(u, login(u)));
            }
            case "user/saveGuide": {
                User u = need(me);
                if (q.p.containsKey("examed")) u.examed = num(q, "examed", 0);
                if (q.p.containsKey("lastGrade")) u.lastGrade = q.p.get("lastGrade");
                if (q.p.containsKey("applyNext")) u.applyNext = num(q, "applyNext", 0);
                if (q.p.containsKey("nextTime")) u.nextTime = ms(q.p.get("nextTime"));
                if (q.p.containsKey("target")) u.target = q.p.get("target");
                u.isGuide = 0;
                return ok(userJson(u, q.token));
            }
            case "unit/lastUnit": {
                User u = need(me);
                String unit = req(q, "unitId"), last = null;
                for (String[] e : u.events) if (e[1].equals(unit)) last = e[0];
                return ok(last);
            }
            case "thesaurus/list": return ok(books(me));
            case "user/changePhone": {
                User u = need(me);
                String phone = req(q, "phone");
                User other = byPhone(phone);
                if (other != null && other != u) throw fail(202, "该手机号已被绑定");
                check(phone, q.p.get("securityCode"));
                u.phone = phone;
                return ok(userJson(u, q.token));
            }
            case "user/resetPwd": {
                String phone = req(q, "phone");
                User u = byPhone(phone);
                if (u == null) throw fail(1003, "该手机号未注册");
                Sms s = st.sms.get(phone);
                if (s == null || s.type != 3 || now - s.time > 15 * 60000) throw fail(1002, "请先获取验证码");
                u.pwd = req(q, "newPwd").toLowerCase();
                return ok(null);
            }
            case "user/wxLogin": {
                String openid = req(q, "openid");
                User u = byOpenid(openid);
                if (u == null) throw fail(WX_UNBOUND, "该微信账号未绑定手机号");
                return ok(userJson(u, login(u)));
            }
            case "user/wxBind": {
                String phone = req(q, "phone"), openid = req(q, "openId");
                Sms s = check(phone, q.p.get("authCode"));
                User u = byPhone(phone), w = byOpenid(openid);
                if (u == null && w != null) u = w;
                else if (u == null) u = wxUser(s.area, openid, q);
                else if (w != null && w != u) w.openid = null;
                u.phone = phone;
                u.openid = openid;
                u.isWx = 1;
                device(u, q);
                return ok(userJson(u, login(u)));
            }
            case "user/findById": return ok(userJson(need(me), q.token));
            case "unit/list": {
                Thesaurus t = st.thes.get(q.p.get("thesaurusId"));
                List<JsonObject> l = new ArrayList<>();
                if (t != null) for (Unit n : t.units) {
                    int done = learned(me, w -> w.u == n, false);
                    l.add(o("id", n.id, "name", n.name, "status", me != null && me.finish.getOrDefault(n.id, 0) > 0 ? 2 : 1,
                            "totalNum", done, "finishPercent", Math.round(100.0 * done / n.words.size()) + "%", "wordNum", n.words.size(), "thesaurusId", t.id));
                }
                return ok(page(l, q, "pageNo"));
            }
            case "unit/unitDetails": {
                User u = need(me);
                return ok(unitWords(u, req(q, "unitId")).stream().map(w -> wordJson(w, u)).collect(Collectors.toList()));
            }
            case "unit/toFinishUnit": {
                User u = need(me);
                String id = req(q, "unitId");
                if (id.equals("unripe")) return ok(id);
                Unit n = unit(id);
                u.finish.merge(id, 1, Integer::sum);
                int i = n.t.units.indexOf(n);
                return ok(i + 1 < n.t.units.size() ? n.t.units.get(i + 1).id : id);
            }
            case "banner/list": {
                List<JsonObject> l = new ArrayList<>();
                for (Banner b : st.seed.banners) l.add(o("id", b.id, "name", b.name, "path", b.path, "link", b.link == null ? "" : b.link, "content", b.content == null ? "" : b.content));
                return ok(l);
            }
            case "subject/getSubs": {
                User u = need(me);
                List<JsonObject> l = new ArrayList<>();
                for (Word w : unitWords(u, req(q, "unitId"))) {
                    JsonObject j = wordJson(w, u);
                    j.remove("unirpe");
                    j.remove("cooked");
                    j.addProperty("unriped", u.unripe.contains(w.id) ? 1 : 0);
                    j.addProperty("thesaurusName", w.u.t.name);
                    j.addProperty("unitName", w.u.name);
                    j.add("subItems", options(w));
                    l.add(j);
                }
                return ok(l);
            }
            case "subject/submitResult": {
                User u = need(me);
                Result r = new Result();
                r.unitId = req(q, "unitId");
                if (!r.unitId.equals("unripe")) unit(r.unitId);
                r.right = num(q, "right", -1);
                r.total = num(q, "total", -1);
                if (r.right < 0 || r.right > r.total) throw fail(400, "答题数据有误");
                r.cost = Long.parseLong(req(q, "costTime"));
                r.id = UUID.randomUUID().toString().replace("-", "");
                r.userId = u.id;
                r.time = time(now);
                st.results.put(r.id, r);
                return ok(r.id);
            }
            case "feedback/save": {
                String c = q.p.get("content"), ct = q.p.get("contact");
                if (blank(c) || blank(ct)) throw fail(400, "请填写反馈内容和联系方式");
                st.feedback.add(o("userId", me == null ? null : me.id, "content", c, "contact", ct, "createTime", time(now)));
                return ok(null);
            }
            case "resources/getAddress": {
                Thesaurus t = st.thes.get(req(q, "id"));
                if (t == null) throw fail(1003, "词库不存在");
                return ok(o("thesaurus_id", t.id, "thesaurus_name", t.name, "url", RES + "zjgre/zip/" + t.id + ".zip", "fileName", t.id + ".zip", "contentLength", zip(t).length));
            }
            case "vocabulary/search": {
                String s = q.p.getOrDefault("search", "").trim().toLowerCase();
                Map<String, Word> hit = new LinkedHashMap<>();
                if (!s.isEmpty()) {
                    for (Word w : st.words.values()) if (w.name.toLowerCase().startsWith(s)) hit.putIfAbsent(w.name, w);
                    for (Word w : st.words.values()) if (w.name.toLowerCase().contains(s)) hit.putIfAbsent(w.name, w);
                }
                return ok(hit.values().stream().limit(30).map(StandIn::brief).collect(Collectors.toList()));
            }
            case "vocabulary/get": return ok(wordJson(word(p.substring(15)), me));
            case "push/list": {
                List<JsonObject> l = st.pushes.stream().filter(x -> x.userId == null || me != null && x.userId.equals(me.id))
                        .sorted(Comparator.comparing((Push x) -> x.time).reversed())
                        .map(x -> o("id", x.id, "title", x.title, "content", x.content, "updateTime", x.time)).collect(Collectors.toList());
                return ok(page(l, q, q.p.containsKey("pageNO") ? "pageNO" : "pageNo"));
            }
            case "unripe/save": return toggle(need(me), req(q, "vocabularyId"), true);
            case "cooked/save": return toggle(need(me), req(q, "vocabularyId"), false);
            case "learnRecord/list": {
                User u = need(me);
                Set<String> seen = new LinkedHashSet<>();
                for (int i = u.events.size() - 1; i >= 0; i--) seen.add(u.events.get(i)[0]);
                return ok(page(seen.stream().map(id -> brief(st.words.get(id))).collect(Collectors.toList()), q, "pageNo"));
            }
            case "learnRecord/update": {
                long[] s = need(me).sessions.get(req(q, "id"));
                if (s == null) throw fail(1003, "学习记录不存在");
                s[1] = Math.min(now, s[0] + 2 * 3600000L);
                return ok(null);
            }
            case "learnRecord/save": {
                User u = need(me);
                Word w = word(req(q, "vocabularyId"));
                u.events.add(new String[]{w.id, req(q, "unitId"), String.valueOf(now)});
                return ok(null);
            }
            case "learnRecord/create": {
                String id = String.valueOf(++st.seq);
                need(me).sessions.put(id, new long[]{now, 0});
                return ok(id);
            }
            case "cooked/list": return wordList(need(me).cooked, q);
            case "unripe/list": return wordList(need(me).unripe, q);
            case "cooked/del": {
                User u = need(me);
                String ids = q.p.getOrDefault("id", "").trim();
                if (ids.isEmpty()) throw fail(400, "请选择要删除的单词");
                for (String id : ids.split(",")) u.cooked.remove(id.trim());
                return ok(null);
            }
            case "unripe/getNum": return ok(String.valueOf(need(me).unripe.size()));
            case "Statistical/countToday": return ok(String.valueOf(learned(need(me), w -> true, true)));
            case "Statistical/info": return ok(statInfo(need(me)));
            case "user/changeInfo": {
                User u = need(me);
                if (q.p.containsKey("nickname")) u.nickname = q.p.get("nickname");
                if (q.p.containsKey("gender")) {
                    if (!q.p.get("gender").matches("[01]")) throw fail(400, "性别有误");
                    u.gender = q.p.get("gender");
                }
                if (q.p.containsKey("birth")) u.birth = ms(q.p.get("birth"));
                if (q.p.containsKey("photo")) u.photo = q.p.get("photo");
                return ok(userJson(u, q.token));
            }
            case "activity/list": {
                List<JsonObject> l = st.seed.activities.stream().sorted(Comparator.comparing((Act a) -> a.start).reversed())
                        .map(a -> actJson(a, me)).collect(Collectors.toList());
                return ok(page(l, q, "pageNo"));
            }
            case "activity/actApply": {
                User u = need(me);
                Act a = act(req(q, "activityId"));
                String wx = q.p.get("wechatNum");
                if (blank(wx)) throw fail(400, "请输入微信号");
                if (a.type != 1) throw fail(400, "该活动无需报名");
                if (applied(u, a)) throw fail(202, "您已报名该活动");
                st.applies.add(new String[]{u.id, a.id, wx, time(now)});
                Push m = new Push();
                m.id = String.valueOf(++st.seq);
                m.title = "报名成功";
                m.content = "你已报名“" + a.title + "”，学习规划老师会在24小时内联系你。";
                m.time = time(now);
                m.userId = u.id;
                st.pushes.add(m);
                return ok(null);
            }
            case "activity/myActs": {
                User u = need(me);
                List<JsonObject> l = new ArrayList<>();
                for (int i = st.applies.size() - 1; i >= 0; i--) if (st.applies.get(i)[0].equals(u.id)) l.add(actJson(act(st.applies.get(i)[1]), u));
                return ok(page(l, q, "pageNo"));
            }
            case "article/getOption": {
                Article a = article();
                return ok(o("id", a.id, "option", a.title));
            }
            case "activity/actDetail": return ok(actJson(act(req(q, "activityId")), me));
        }
        return notFound();
    }

    static User need(User u) {
        if (u == null) throw fail(1005, "请先登录");
        return u;
    }

    static String req(Req q, String k) {
        String v = q.p.get(k);
        if (blank(v)) throw fail(400, "缺少参数" + k);
        return v;
    }

    static int num(Req q, String k, int def) {
        try {
            return q.p.containsKey(k) ? Integer.parseInt(q.p.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            throw fail(400, "参数有误" + k);
        }
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static <T> List<T> page(List<T> l, Req q, String noKey) {
        int no = Math.max(1, num(q, noKey, 1)), size = Math.max(1, num(q, "pageSize", 10));
        int from = Math.min(l.size(), (no - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String time(long ms) { return TF.format(Instant.ofEpochMilli(ms).atZone(ZONE)); }

    static LocalDate day(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate(); }

    /** Epoch ms from digits, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". */
    static long ms(String s) {
        try {
            if (s.matches("\\d+")) return Long.parseLong(s);
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(ZONE).toInstant().toEpochMilli();
            return LocalDateTime.parse(s, TF).atZone(ZONE).toInstant().toEpochMilli();
        } catch (Exception e) {
            throw fail(400, "日期格式有误");
        }
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- users ----------
    static User byPhone(String phone) {
        for (User u : st.users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    static User byOpenid(String openid) {
        for (User u : st.users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    static User newUser(String phone, String area) {
        User u = new User();
        u.id = String.valueOf(++st.seq);
        u.phone = phone;
        u.areaCode = area;
        u.nickname = phone == null ? "GRE" + u.id : "GRE" + phone.substring(Math.max(0, phone.length() - 4));
        u.created = time(System.currentTimeMillis());
        st.users.put(u.id, u);
        return u;
    }

    static User wxUser(String area, String openid, Req q) {
        User u = newUser(q.p.get("phone"), area);
        u.openid = openid;
        u.isWx = 1;
        if (!blank(q.p.get("nickname"))) u.nickname = q.p.get("nickname");
        u.photo = q.p.getOrDefault("headimgurl", "");
        u.gender = "2".equals(q.p.get("sex")) ? "0" : "1";
        return u;
    }

    /** The code last sent to this phone must match, be unused and under 10 minutes old. */
    static Sms check(String phone, String code) {
        Sms s = st.sms.get(phone);
        if (s == null || s.used || code == null || !s.code.equals(code.trim()) || System.currentTimeMillis() - s.time > 10 * 60000)
            throw fail(1002, "验证码错误或已过期");
        s.used = true;
        return s;
    }

    static void device(User u, Req q) {
        if (q.p.containsKey("deviceType")) u.deviceType = num(q, "deviceType", 0);
        if (q.p.containsKey("jiguangId")) u.jiguangId = q.p.get("jiguangId");
    }

    static String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(u.token, u.id);
        return u.token;
    }

    static JsonObject userJson(User u, String token) {
        return o("id", u.id, "token", token, "isGuide", u.isGuide, "isWx", u.isWx, "phone", u.phone, "nickname", u.nickname,
                "photo", u.photo, "gender", u.gender, "birth", u.birth, "email", u.email, "openid", u.openid, "areaCode", u.areaCode,
                "examed", u.examed, "lastGrade", u.lastGrade, "applyNext", u.applyNext, "nextTime", u.nextTime, "target", u.target, "createTime", u.created);
    }

    // ---------- words and progress ----------
    static Word word(String id) {
        Word w = st.words.get(id);
        if (w == null) throw fail(1003, "单词不存在");
        return w;
    }

    static Unit unit(String id) {
        Unit n = st.units.get(id);
        if (n == null) throw fail(1003, "单元不存在");
        return n;
    }

    static Act act(String id) {
        for (Act a : st.seed.activities) if (a.id.equals(id)) return a;
        throw fail(1003, "活动不存在");
    }

    static Article article() { return st.seed.articles.get(st.seed.articles.size() - 1); }

    static List<Word> unitWords(User u, String unitId) {
        if (unitId.equals("unripe")) return u.unripe.stream().map(st.words::get).collect(Collectors.toList());
        return unit(unitId).words;
    }

    static JsonObject brief(Word w) { return o("id", w.id, "name", w.name, "meaning", w.meaning); }

    static JsonObject wordJson(Word w, User u) {
        return o("id", w.id, "name", w.name, "symbol", w.symbol, "meaning", w.meaning, "meanings", w.meanings, "sameWord", w.sameWord,
                "derive", w.derive, "memory", w.memory, "example", w.example, "status", 1, "thesaurusId", w.u.t.id, "unitId", w.u.id,
                "unirpe", u != null && u.unripe.contains(w.id), "cooked", u != null && u.cooked.contains(w.id));
    }

    /** Four options: the word's meaning and three other meanings of its thesaurus, shuffled. */
    static JsonArray options(Word w) {
        List<String> pool = new ArrayList<>(new LinkedHashSet<>((w.u.t.units.stream().mapToInt(n -> n.words.size()).sum() > 3
                ? w.u.t.units.stream().flatMap(n -> n.words.stream()) : st.words.values().stream()).map(x -> x.meaning).collect(Collectors.toList())));
        pool.remove(w.meaning);
        Collections.shuffle(pool, RND);
        List<String> l = new ArrayList<>(pool.subList(0, Math.min(3, pool.size())));
        l.add(w.meaning);
        Collections.shuffle(l, RND);
        JsonArray a = new JsonArray();
        for (int i = 0; i < l.size(); i++) a.add(o("id", w.id + "-" + i, "itemName", l.get(i), "isRight", l.get(i).equals(w.meaning) ? 1 : 0));
        return a;
    }

    interface WordTest { boolean test(Word w); }

    /** Distinct words the user has a learn record for, among those passing f; only today's records if today. */
    static int learned(User u, WordTest f, boolean today) {
        if (u == null) return 0;
        Set<String> s = new HashSet<>();
        for (String[] e : u.events) {
            if (f.test(st.words.get(e[0])) && (!today || day(Long.parseLong(e[2])).equals(LocalDate.now(ZONE)))) s.add(e[0]);
        }
        return s.size();
    }

    static List<JsonObject> books(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (Thesaurus t : st.thes.values()) {
            int no = u == null ? 0 : t.units.stream().mapToInt(n -> u.finish.getOrDefault(n.id, 0)).min().orElse(0);
            l.add(o("id", t.id, "name", t.name, "path", t.path, "color", t.color, "total", t.units.stream().mapToInt(n -> n.words.size()).sum(),
                    "num", learned(u, w -> w.u.t == t, false), "no", no, "today", learned(u, w -> w.u.t == t, true)));
        }
        return l;
    }

    static JsonObject statInfo(User u) {
        Set<LocalDate> days = new HashSet<>();
        for (String[] e : u.events) days.add(day(Long.parseLong(e[2])));
        long secs = 0;
        for (long[] s : u.sessions.values()) {
            days.add(day(s[0]));
            if (s[1] > 0) secs += (s[1] - s[0]) / 1000;
        }
        return o("today_repeat_count", learned(u, w -> true, true), "learn_days_count", days.size(), "learn_count", secs);
    }

    static Resp toggle(User u, String id, boolean unripe) {
        word(id);
        LinkedList<String> a = unripe ? u.unripe : u.cooked, b = unripe ? u.cooked : u.unripe;
        if (a.remove(id)) return ok(false);
        a.addFirst(id);
        b.remove(id);
        return ok(true);
    }

    static Resp wordList(List<String> ids, Req q) {
        String s = q.p.get("search");
        return ok(page(ids.stream().map(st.words::get).filter(w -> s == null || w.name.contains(s)).map(StandIn::brief).collect(Collectors.toList()), q, "pageNo"));
    }

    static boolean applied(User u, Act a) {
        for (String[] x : st.applies) if (x[0].equals(u.id) && x[1].equals(a.id)) return true;
        return false;
    }

    static JsonObject actJson(Act a, User u) {
        return o("id", a.id, "title", a.title, "plainContent", a.plainContent, "content", a.content, "coverImage", a.coverImage,
                "applyImage", a.applyImage, "startTime", ms(a.start), "endTime", ms(a.end), "createTime", a.created, "type", a.type,
                "applied", u != null && applied(u, a));
    }

    static JsonObject learnData(User u) { return o("id", u.id, "nickname", u.nickname, "info", statInfo(u), "books", books(u)); }

    static JsonObject resultData(Result r) {
        Unit n = st.units.get(r.unitId);
        return o("right", r.right, "total", r.total, "costTime", r.cost, "createTime", r.time, "nickname", st.users.get(r.userId).nickname,
                "unitName", n == null ? "生词本" : n.name, "thesaurusName", n == null ? "" : n.t.name);
    }

    // ---------- files ----------
    Resp file(Req q) throws IOException {
        String p = q.path.substring(1);
        byte[] d = st.files.get(p);
        Matcher m = Pattern.compile("(zjgre|app)/mp3/(.+)\\.mp3").matcher(p);
        if (d == null && m.matches()) {
            for (Word w : st.words.values()) if (w.name.equals(m.group(2)) && !w.noAudio) d = mp3(w.name);
        }
        if (d == null && q.tls && p.matches("mp4/.+\\.mp4")) {
            for (Word w : st.words.values()) if (w.video && p.equals("mp4/" + w.name + ".mp4")) d = mp4(w.name);
        }
        if (d == null && p.matches("zjgre/zip/[^/]+\\.zip") && st.thes.containsKey(p.substring(10, p.length() - 4))) d = zip(st.thes.get(p.substring(10, p.length() - 4)));
        if (d == null) return notFound();
        String ext = p.substring(p.lastIndexOf('.') + 1).toLowerCase();
        Map<String, String> types = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "mp3", "audio/mpeg", "zip", "application/zip", "mp4", "video/mp4");
        Resp r = resp(200, types.getOrDefault(ext, "application/octet-stream"), d);
        r.hdr.put("Accept-Ranges", "bytes");
        String range = q.h.getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*")) {
            String[] a = range.substring(6).split("-", -1);
            int len = d.length, from = a[0].isEmpty() ? Math.max(0, len - Integer.parseInt(a[1])) : Integer.parseInt(a[0]);
            int to = a[0].isEmpty() || a[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(a[1]));
            if (from >= len || from > to) {
                r = resp(416, r.type, new byte[0]);
                r.hdr.put("Content-Range", "bytes */" + len);
            } else {
                r.status = 206;
                r.data = Arrays.copyOfRange(d, from, to + 1);
                r.hdr.put("Content-Range", "bytes " + from + "-" + to + "/" + len);
            }
        }
        return r;
    }

    /** Multipart upload: "file" parts are stored under <area>/<date>/, "area" names the folder. */
    Resp upload(Req q) {
        if (st.users.get(st.tokens.get(q.token)) == null) return json(o("error_code", 1005, "msg", "请先登录"));
        String ct = String.valueOf(q.h.getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!m.find()) return json(o("error_code", 400, "msg", "请用 multipart 上传"));
        byte[] b = q.body, delim = ("--" + m.group(1)).getBytes(ISO_8859_1);
        List<Object[]> files = new ArrayList<>();
        String area = "zjgre";
        int i = indexOf(b, delim, 0);
        while (i >= 0 && i + delim.length + 2 <= b.length && b[i + delim.length] != '-') {
            int hs = i + delim.length + 2, he = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), hs);
            int next = he < 0 ? -1 : indexOf(b, delim, he + 4);
            if (next < 0) break;
            String head = new String(b, hs, he - hs, UTF_8);
            byte[] data = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            String name = attr(head, "name"), fn = attr(head, "filename");
            if (fn != null) files.add(new Object[]{fn, data});
            else if ("area".equals(name) && !blank(new String(data, UTF_8))) area = new String(data, UTF_8).trim();
            i = next;
        }
        if (files.isEmpty()) return json(o("error_code", 400, "msg", "没有上传文件"));
        JsonArray out = new JsonArray();
        for (Object[] f : files) {
            String fn = (String) f[0], ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : "";
            String path = area + "/" + LocalDate.now(ZONE).toString().replace("-", "") + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
            st.files.put(path, (byte[]) f[1]);
            out.add(o("sourcePath", path, "name", fn, "size", ((byte[]) f[1]).length));
        }
        return json(o("error_code", 0, "msg", "上传成功", "body", out));
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Audio pack of a thesaurus: wordaudio/<name>.mp3 for each of its words. */
    static byte[] zip(Thesaurus t) throws IOException {
        byte[] z = st.zips.get(t.id);
        if (z != null) return z;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zo = new ZipOutputStream(b)) {
            zo.putNextEntry(new ZipEntry("wordaudio/"));
            zo.closeEntry();
            for (Unit n : t.units) {
                for (Word w : n.words) {
                    if (w.noAudio) continue;
                    zo.putNextEntry(new ZipEntry("wordaudio/" + w.name + ".mp3"));
                    zo.write(mp3(w.name));
                    zo.closeEntry();
                }
            }
        }
        st.zips.put(t.id, z = b.toByteArray());
        return z;
    }

    /** An ID3v2.3 tag titled with the word, then silent MPEG-1 Layer III frames (32 kbps, 44.1 kHz, mono), longer for longer words. */
    static byte[] mp3(String name) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] t = name.getBytes(ISO_8859_1);
        int fs = 10 + 1 + t.length;
        b.writeBytes(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) (fs >> 21 & 127), (byte) (fs >> 14 & 127), (byte) (fs >> 7 & 127), (byte) (fs & 127)});
        b.writeBytes("TIT2".getBytes(ISO_8859_1));
        b.writeBytes(ByteBuffer.allocate(4).putInt(1 + t.length).array());
        b.writeBytes(new byte[]{0, 0, 0});
        b.writeBytes(t);
        byte[] frame = new byte[104];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = 0x10;
        frame[3] = (byte) 0xC0;
        for (int i = 0; i < 20 + 2 * name.length(); i++) b.writeBytes(frame);
        return b.toByteArray();
    }

    /** The start of an MP4 file for a word's video (media.example): an ftyp box, then a free box naming the word. */
    static byte[] mp4(String name) {
        byte[] t = name.getBytes(ISO_8859_1);
        ByteBuffer b = ByteBuffer.allocate(28 + t.length).putInt(20).put("ftypisom".getBytes(ISO_8859_1)).putInt(0x200).put("isom".getBytes(ISO_8859_1));
        return b.putInt(8 + t.length).put("free".getBytes(ISO_8859_1)).put(t).array();
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(String hex, int w, int h) throws IOException {
        int c = Integer.parseInt(hex.substring(1), 16);
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (w * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (c >> 16);
                raw[i + 1] = (byte) (c >> 8);
                raw[i + 2] = (byte) c;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(b);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return b.toByteArray();
    }

    static void chunk(DataOutputStream o, String type, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(d);
        o.writeInt(d.length);
        o.write(type.getBytes(ISO_8859_1));
        o.write(d);
        o.writeInt((int) crc.getValue());
    }

    // ---------- WeChat sign-in (api.weixin.qq.com) ----------
    Resp wx(Req q) {
        if (q.path.equals("/sns/oauth2/access_token")) {
            Wx w = st.wx.get(q.p.get("code"));
            // Only the code and grant_type are checked here: the appid and secret that WeChat
            // requires are ignored. A seeded code can be exchanged any number of times, whereas
            // WeChat accepts each code once and lets it lapse after five minutes.
            if (w == null || !"authorization_code".equals(q.p.get("grant_type"))) return json(o("errcode", 40029, "errmsg", "invalid code"));
            String at = UUID.randomUUID().toString().replace("-", "");
            st.wxTokens.put(at, w);
            // The access token kept here never expires, despite the expires_in of 7200; WeChat's
            // token lapses after that many seconds. The refresh_token is random and no path here
            // accepts it.
            return json(o("access_token", at, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""), "openid", w.openid, "scope", "snsapi_userinfo"));
        }
        if (q.path.equals("/sns/userinfo")) {
            Wx w = st.wxTokens.get(q.p.get("access_token"));
            // The lang parameter that WeChat's userinfo call takes is ignored; only the token and
            // openid pair is checked.
            if (w == null || !w.openid.equals(q.p.get("openid"))) return json(o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid"));
            return json(o("openid", w.openid, "nickname", w.nickname, "sex", w.sex, "province", "", "city", "", "country", "CN", "headimgurl", w.headimgurl, "privilege", new JsonArray()));
        }
        // Other WeChat paths get a plain 404 here, while WeChat also offers
        // /sns/oauth2/refresh_token for renewing a token and /sns/auth for checking one.
        return notFound();
    }

    // ---------- pages ----------
    static Resp info(String key) {
        List<String> pg = st.seed.pages.get(key);
        return html(pg.get(0), pg.get(1));
    }

    static Resp html(String title, String body) {
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;margin:16px;color:#333;line-height:1.6}b{color:#2a7ae2}td{padding:4px 8px}</style>"
                + "</head><body><h3 id=\"t\">" + title + "</h3>" + body + "</body></html>";
        return resp(200, "text/html; charset=UTF-8", h.getBytes(UTF_8));
    }

    // api(path, body): GET when body is null, else a form POST; sends the token as the app does.
    static final String JS = """
            <script>
            var A=window.AndroidNative,T=A&&A.getToken?A.getToken():'';
            function $(i){return document.getElementById(i)}
            function e(s){return String(s==null?'':s).replace(/[&<>"]/g,function(c){return '&#'+c.charCodeAt(0)+';'})}
            function api(p,b){return fetch('/zjgre-api/'+p,{method:b==null?'GET':'POST',headers:{token:T||'','Content-Type':'application/x-www-form-urlencoded'},body:b==null?undefined:b})
              .then(function(r){return r.json()}).then(function(j){if(j.code==1005){if(A)A.noLogin();throw '请先登录'}if(j.code!=200)throw j.msg;return j.body})}
            """;

    static final String PAGE_COUNT = "<div id=\"b\">加载中…</div><p id=\"c\"></p><button onclick=\"A.share()\" id=\"s\">分享</button>" + JS + """
            var Q=%s,D=%s;
            if(!A)$('s').style.display='none';
            function show(d){if(!d){$('b').textContent='记录不存在';return}var i=d.info,h='<p>'+e(d.nickname)+' 已学习 <b>'+i.learn_days_count+'</b> 天，累计 <b>'
              +Math.floor(i.learn_count/60)+'</b> 分钟，今日背词 <b>'+i.today_repeat_count+'</b> 个</p><table>';
              d.books.forEach(function(x){h+='<tr><td>'+e(x.name)+'</td><td>'+x.num+' / '+x.total+' 词</td><td>遍数 '+x.no+'</td><td>今日 '+x.today+'</td></tr>'});
              $('b').innerHTML=h+'</table>'}
            if(Q)show(D);else if(!T){$('b').textContent='请先登录';if(A)A.noLogin()}
            else Promise.all([api('user/findById'),api('Statistical/info',''),api('thesaurus/list')]).then(function(r){
              if(A)A.getAppUrlId(r[0].id);show({nickname:r[0].nickname,info:r[1],books:r[2]})},function(x){$('b').textContent=x});
            </script>""";

    static final String PAGE_CONTEST = "<div id=\"b\">加载中…</div><p id=\"c\"></p><button onclick=\"A.share()\" id=\"s\">分享</button>" + JS + """
            var Q=%s,D=%s;
            if(!A)$('s').style.display='none';
            if(!Q){var id=A&&A.getId?A.getId():'';if(id)location.replace('?queryId='+encodeURIComponent(id));else $('b').textContent='没有答题记录'}
            else if(!D)$('b').textContent='记录不存在';
            else{if(A)A.getAppUrlId(Q);
              $('b').innerHTML='<p>'+e(D.nickname)+' · '+e(D.thesaurusName)+' '+e(D.unitName)+'</p><p>答对 <b>'+D.right+'</b> / '+D.total+' 题，正确率 <b>'
                +Math.round(100*D.right/Math.max(D.total,1))+'%%</b>，用时 '+Math.round(D.costTime/1000)+' 秒</p><p>'+e(D.createTime)+'</p>';
              if(T)api('Statistical/countToday','').then(function(n){$('c').textContent='今日已学 '+n+' 词'})}
            </script>""";

    static final String PAGE_ACT = "<div id=\"b\">加载中…</div>" + JS + """
            var id=new URLSearchParams(location.search).get('id')||'';
            api('activity/actDetail','activityId='+encodeURIComponent(id)+'&device=android').then(function(a){$('t').textContent=a.title;
              var img=a.coverImage?(a.coverImage.indexOf('http')>=0?a.coverImage:'http://203.0.113.10:5888/'+a.coverImage):'';
              $('b').innerHTML=(img?'<img src="'+e(img)+'" style="width:100%">':'')+'<p>'+new Date(a.startTime).toLocaleString()+'</p>'+a.content},
              function(x){$('b').textContent=x});
            </script>""";
}
