// Server replacement: stands in for the app's HTTP server (the current API of api/ApiClient, paths
// "api/<Name>"), for tests and the start command. State lives in memory, seeded from seed.json.
// One table routes paths; groups of handlers (AccountHandlers, ...) register into it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** The shared secret of the auth tokens: the SALT of api/AuthHelper.kt. */
    static final String SALT = "YOUR_AUTH_SALT";
    /** Business error: no such thing (service, call, audit). */
    static final int NOT_FOUND = 1012;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static volatile StubServer latest;

    /** Serves one path from the raw exchange and the request body. */
    public interface Route {
        void serve(HttpExchange exchange, byte[] body) throws IOException;
    }

    /** Serves one endpoint of the current API: returns the response Data or throws a Refusal. */
    public interface Handler {
        Object handle(Call call);
    }

    /** The whole state: the seed's users, orders and catalogues, changed in place by the handlers. */
    public final JsonObject db;
    /** Access code -> phone of the user it was issued to. */
    final Map<String, String> sessions = new HashMap<>();
    /** SMS serial -> {PNum, Code, Type}, in the order they were sent. */
    final Map<String, JsonObject> smsSent = new LinkedHashMap<>();
    /** Phone of the user who logged in last: the session of calls the app sends without an access code. */
    String lastLogin;
    /** Uploaded images by path ("upload/<n>.png"). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = parse(readSeed().replace("{url}", url())).getAsJsonObject();
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
        AccountHandlers.register(this);
        MainHandlers.register(this);
        OrderHandlers.register(this);
        InfoHandlers.register(this);
        WalletHandlers.register(this);
        KsHandlers.register(this);
        KsAlarmHandlers.register(this);
        KsProfileHandlers.register(this);
        http.start();
    }

    /** Starts a fresh server on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            latest = new StubServer(port);
            return latest;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server started last (tests that hold no reference). */
    public static StubServer latest() {
        return latest;
    }

    /** Starts the server on the port of the first argument (default 8080); its threads keep running. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }

    /** The base URL the app's API URL setting points at: "http://127.0.0.1:<port>/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds (or replaces) the route of one path, e.g. "api/ks/Login/POST". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds the current-API endpoint "api/<name>": KS_AUTH checked, access code read, answer enveloped. */
    public void api(String name, Handler handler) {
        route("api/" + name, (exchange, body) -> {
            String lan = exchange.getRequestHeaders().getFirst("KS_LAN");
            if (!verifyToken(exchange.getRequestHeaders().getFirst("KS_AUTH"))) {
                send(exchange, 401, "application/json; charset=utf-8", envelope("401", text(1401, lan), null));
                return;
            }
            String json;
            int code = 0;
            try {
                Call call = new Call(this, lan, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                Object data;
                synchronized (this) {
                    data = handler.handle(call);
                }
                json = envelope("\"0\"", text(0, lan), data);
            } catch (Refusal refusal) {
                code = refusal.code;
                json = envelope(String.valueOf(code), text(code, lan), refusal.data);
            }
            System.err.println("stub server: api/" + name + " -> " + code);
            send(exchange, 200, "application/json; charset=utf-8", json);
        });
    }

    // ---- state accessors for tests and handlers ----

    /** The last SMS code sent to a phone, or null. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (JsonObject sms : smsSent.values())
            if (sms.get("PNum").getAsString().equals(phone)) code = sms.get("Code").getAsString();
        return code;
    }

    /** The last SMS code sent to a phone by the server started last. */
    public static String lastSmsCode(String phone) {
        return latest.smsCode(phone);
    }

    /** The user with this phone number, or null. */
    public synchronized JsonObject user(String phone) {
        return find(db.getAsJsonArray("Users"), "UserPhone", phone);
    }

    /** The phone of the user an access code was issued to, or null. */
    public synchronized String sessionPhone(String accessCode) {
        return sessions.get(accessCode);
    }

    /** Whether the password (plain text) is the user's. */
    public synchronized boolean passwordIs(String phone, String password) {
        JsonObject user = user(phone);
        return user != null && user.get("Password").getAsString().equalsIgnoreCase(md5(password));
    }

    public synchronized double balance(String phone) {
        return user(phone).get("Balance").getAsDouble();
    }

    /** The order with this Sid, or null. */
    public synchronized JsonObject order(String sid) {
        return find(db.getAsJsonArray("Orders"), "Sid", sid);
    }

    public synchronized int orderState(String sid) {
        return order(sid).get("State").getAsInt();
    }

    /** The numbered order state of the seed's "States" table, e.g. state("Taken"). */
    public int state(String name) {
        return db.getAsJsonObject("States").get(name).getAsInt();
    }

    @SuppressWarnings("deprecation")
    static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The ReturnMessage of a code, in the request's language (seed "Texts"). */
    String text(int code, String lan) {
        JsonObject texts = db.getAsJsonObject("Texts").getAsJsonObject(String.valueOf(code));
        if (texts == null) return "";
        JsonElement text = texts.get(lan != null && lan.startsWith("zh") ? "zh" : "en");
        return text.getAsString();
    }

    // ---- envelope and auth token ----

    private String envelope(String code, String message, Object data) {
        return "{\"Auth\":" + GSON.toJson(createToken()) + ",\"ReturnCode\":" + code + ",\"ReturnMessage\":"
                + GSON.toJson(message) + ",\"Data\":" + GSON.toJson(data) + "}";
    }

    /** A token as api/AuthHelper.kt makes and verifies it. */
    static String createToken() {
        String timeSpan = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        String bag = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder customId = new StringBuilder();
        for (int i = 0; i < 6; i++) customId.append(bag.charAt(RANDOM.nextInt(bag.length())));
        JsonObject auth = new JsonObject();
        auth.addProperty("TimeSpan", timeSpan);
        auth.addProperty("CustomId", customId.toString());
        auth.addProperty("Sign", sign(timeSpan, customId.toString()));
        auth.addProperty("Type", 1);
        return Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8));
    }

    static boolean verifyToken(String token) {
        try {
            JsonObject auth = parse(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8)).getAsJsonObject();
            return auth.get("Sign").getAsString().equals(sign(auth.get("TimeSpan").getAsString(), auth.get("CustomId").getAsString()));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String sign(String timeSpan, String customId) {
        return md5(SALT + "_" + timeSpan + "@" + customId + "_" + SALT);
    }

    /** MD5 as 32 upper-case hex digits, as the app's MD5Utils.ToMD5 makes it. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- transport ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = exchange.getRequestBody().readAllBytes();
            Route route = routes.get(path);
            if (route != null) {
                route.serve(exchange, body);
            } else if (path.startsWith("web/")) {
                String title = path.substring(4).replace(".html", "");
                send(exchange, 200, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
            } else if (path.startsWith("img/") || path.startsWith("upload/")) {
                send(exchange, 200, "image/png", files.getOrDefault(path, PLACEHOLDER_PNG));
            } else {
                send(exchange, 404, "text/plain", "no route " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) exchange.getResponseBody().write(body);
    }

    /** The image served for the seed's "img/..." paths: an 8x8 grey square. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYhwMwDC0JAE16doHOStijAAAAAElFTkSuQmCC");

    private static String readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path file = Paths.get(System.getProperty("stubserver.seed", "stubs/server/stubserver/seed.json"));
        return Files.readString(file);
    }
}
