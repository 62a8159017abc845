// Stand-in for the app's backend HTTP API (NetUrlUtils: BASEURL plus an id per endpoint), which can't be had here.
// It listens on 127.0.0.1 (a free port), answers with the envelope OkHttpManager reads ({code, msg, data}: "1"
// success, other codes errors with a message, "-201" for a missing or unknown token) and keeps its state in memory,
// seeded from seed.json beside it. Each area registers its endpoints in its own *Api class (see start()).
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    /** An error answer: the envelope's code and msg. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A data answer with its own msg. */
    public static class Reply {
        final Object data;
        final String msg;

        public Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    public static class Upload {
        public final String field, fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters (query, form or multipart fields), files, and the user its token names. */
    public static class Req {
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public JSONObject user;

        Req(String method) {
            this.method = method;
        }

        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String need(String key, String msg) {
            String v = str(key).trim();
            if (v.isEmpty()) throw new ApiError("0", msg);
            return v;
        }

        public int uid() {
            return user.getIntValue("id");
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Serves the paths under a prefix as they come (object storage): the body to answer, or null for 404. */
    public interface RawHandler {
        byte[] handle(String method, String path, com.sun.net.httpserver.Headers headers, byte[] body) throws Exception;
    }

    private static class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static Backend shared;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, RawHandler> rawRoutes = new ConcurrentHashMap<>();
    /** Tables of the store: users, posts, comments, orders ... each a list of JSON objects with an "id". */
    public final Map<String, JSONArray> tables = new ConcurrentHashMap<>();
    /** Reference data from the seed files (lists such as cities, tags, gifts; pages), read-only. */
    public JSONObject seed;
    /** seed.json, then the files the *Api classes add: {"tables": {...}, "lists": {...}, "pages": {...}}. */
    private final List<String> seedFiles = new ArrayList<>(java.util.Collections.singletonList("seed.json"));
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** SMS codes issued by GAIN_CODE, by phone number; tests read them here. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Every request's path and parameters, in order, for tests. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private int nextId = 1000;

    /** The backend for this process, started once; NetUrlUtils.DOMAIN reads the partypark.domain property. */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        // before any endpoint names a NetUrlUtils URL, which is fixed when that class initializes
        System.setProperty("partypark.domain", domain());
        AccountApi.register(this);
        HomeApi.register(this);
        ChannelApi.register(this);
        MineApi.register(this);
        PayApi.register(this);
        MessageApi.register(this);
        DynamicsApi.register(this);
        reset();
    }

    public String domain() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seeded state: every table, token, code, upload and the log. */
    public synchronized void reset() {
        seed = new JSONObject();
        tables.clear();
        for (String file : seedFiles) {
            JSONObject part;
            try (InputStream in = Backend.class.getResourceAsStream(file)) {
                part = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String key : part.keySet()) {
                if (key.equals("tables")) continue;
                seed.computeIfAbsent(key, k -> new JSONObject());
                seed.getJSONObject(key).putAll(part.getJSONObject(key));
            }
            JSONObject t = part.getJSONObject("tables");
            if (t != null) for (String key : t.keySet()) table(key).addAll(JSON.parseArray(t.getJSONArray(key).toJSONString()));
        }
        tokens.clear();
        smsCodes.clear();
        uploads.clear();
        log.clear();
        nextId = 1000;
    }

    /** Adds a seed file (beside this class) that reset() merges in. */
    public void seedFile(String name) {
        seedFiles.add(name);
    }

    /** A reference list of the seed ("lists"). */
    public JSONArray list(String name) {
        return seed.getJSONObject("lists").getJSONArray(name);
    }

    /** Registers an endpoint by its NetUrlUtils URL; auth endpoints answer -201 without a known token. */
    public void route(String url, boolean auth, Handler handler) {
        routes.put(path(url), new Route(auth, handler));
    }

    /** Registers a RawHandler for the paths under the prefix. */
    public void rawRoute(String prefix, RawHandler handler) {
        rawRoutes.put(prefix, handler);
    }

    public static String path(String url) {
        return url.replaceFirst("^https?://[^/]+", "");
    }

    public synchronized int newId() {
        return nextId++;
    }

    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public JSONObject user(int id) {
        return find("users", "id", id);
    }

    /** Issues a new token for the user and stores it on the user record. */
    public String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("id"));
        user.put("user_token", token);
        return token;
    }

    /** Stores an uploaded file and returns the URL it is served back at. */
    public String store(Upload file) {
        String name = newId() + "-" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file.bytes);
        return domain() + "uploads/" + name;
    }

    /** One page of a list: page counts from 1. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void serve(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        try {
            if (p.startsWith("/uploads/") && uploads.containsKey(p.substring(9))) {
                send(ex, 200, "application/octet-stream", uploads.get(p.substring(9)));
                return;
            }
            if (p.endsWith(".html")) {
                String page = seed.getJSONObject("pages").getString(p.substring(1));
                if (page != null) {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            for (Map.Entry<String, RawHandler> raw : rawRoutes.entrySet()) {
                // as sent: the OSS SDK puts to an IP endpoint at "//key", which getPath() reads as a host
                String q = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
                if (!q.startsWith(raw.getKey())) continue;
                byte[] out = raw.getValue().handle(ex.getRequestMethod(), q, ex.getRequestHeaders(), readAll(ex.getRequestBody()));
                send(ex, out == null ? 404 : 200, "application/octet-stream", out == null ? new byte[0] : out);
                return;
            }
            Route route = routes.get(p);
            if (route == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Req r = parse(ex);
            log.add(p + " " + r.params);
            String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            r.user = uid == null ? null : user(Integer.parseInt(uid));
            JSONObject env = new JSONObject(true);
            if (route.auth && r.user == null) {
                env.put("code", "-201");
                env.put("msg", "请先登录");
            } else {
                try {
                    Object out;
                    synchronized (this) {
                        out = route.handler.handle(r);
                    }
                    env.put("code", "1");
                    env.put("msg", out instanceof Reply ? ((Reply) out).msg : "成功");
                    env.put("data", out instanceof Reply ? ((Reply) out).data : out);
                } catch (ApiError e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                            .getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod());
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the boundary and CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) r.files.add(new Upload(name, fileName, content));
            else r.params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

}
