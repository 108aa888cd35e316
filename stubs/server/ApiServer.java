/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver. It answers in the app's BaseResponse envelope ({code, message, data},
 * code 200 for success), opens and seals the app's digital envelope (Envelope.java), and keeps its
 * state in memory. Content comes from stubs/server/data.json.
 *
 * Each part adds its endpoints in its own Handler file and one line in handlers() below.
 * Tests start it in-process (ApiServer.shared() for the app's tests, start(0) for one's own);
 * `main` runs it standalone.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** The setting that points every host the app names at this server: -Dsmy.server=http://127.0.0.1:PORT/ */
    public static final String PROPERTY = "smy.server";

    /** A part's endpoints: register calls server.route(path, answer) for each. */
    public interface Handler {
        void register(ApiServer server);
    }

    /** The handlers of every part; a part adds its own here. */
    private static Handler[] handlers() {
        return new Handler[]{
            new KeyHandler(),
            new StartHandler(),
            new ServiceHandler(),
            new AccountHandler(),
            new LoginHandler(),
            new PrivacyHandler(),
            new CityHandler(),
            new SearchHandler(),
            new AiHandler(),
            new StatisticsHandler(),
            new CertificationHandler(),
            new WebHandler(),
            new HomeHandler(),
            new ShareHandler(),
            new MineHandler(),
            new UnregisterHandler(),
        };
    }

    /** Answers one call: the returned value goes out as the envelope's data (a Raw goes out as is). */
    public interface Route {
        Object answer(Call call) throws ApiError;
    }

    /** A failed call: goes out as {code, message} without data. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is (images, files). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request as a handler sees it: its parameters are already out of the envelope. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The files of a multipart call, by field name. */
        public final Map<String, byte[]> files;
        public final byte[] body;
        final HttpExchange exchange;

        Call(HttpExchange exchange, String path, Map<String, String> params, Map<String, byte[]> files, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.params = params;
            this.files = files;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter the call can't do without. */
        public String required(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new ApiError(400, "缺少参数 " + name);
            return value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The session token, in whichever header or field the caller put it. */
        public String token() {
            for (String name : new String[]{"token", "tgt", "Authorization"}) {
                String value = header(name);
                if (value == null) value = params.get(name);
                if (value != null && !value.isEmpty()) return value.replaceFirst("^Bearer ", "");
            }
            return null;
        }
    }

    /** Where data.json and files/ are: stubs/server under the project (the working directory). */
    private static final Path HOME = Paths.get("stubs", "server");

    public final Gson gson = new Gson();
    public final Envelope envelope = new Envelope();
    /** stubs/server/data.json: the content the server hands out. */
    public final JsonObject data;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Handler> parts = new HashMap<>();
    private final HttpServer http;
    private final AtomicInteger busy = new AtomicInteger();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // "{server}" in data.json stands for this server's URL (images, web pages).
        String json = new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{server}", url())).getAsJsonObject();
        for (Handler handler : handlers()) {
            parts.put(handler.getClass(), handler);
            handler.register(this);
        }
        http.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                busy.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private static ApiServer shared;

    /**
     * One server for the whole JVM, its URL put in PROPERTY: what tests of the app start, before
     * the app's classes load, since the app reads the URL once, where it makes its base URLs.
     */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty(PROPERTY, shared.url());
        }
        return shared;
    }

    /** The base URL to put in PROPERTY, with its closing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** How many requests the server is answering now (a run waits until the app's are answered). */
    public int busy() {
        return busy.get();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(trim(path), route);
    }

    /** The answer registered for a path (to wrap or restore it). */
    public Route route(String path) {
        return routes.get(trim(path));
    }

    /** Another part's handler, to share its state (e.g. the signed-in user). */
    @SuppressWarnings("unchecked")
    public <T extends Handler> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    /** A content section of data.json. */
    public JsonElement data(String name) {
        return data.get(name);
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = trim(exchange.getRequestURI().getPath());
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), params, files);
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            Route route = routes.get(path);
            Path file = HOME.resolve(path).normalize();
            if (route == null && path.startsWith("files/") && file.startsWith(HOME.resolve("files")) && Files.isRegularFile(file)) {
                send(exchange, 200, String.valueOf(Files.probeContentType(file)), Files.readAllBytes(file));
                return;
            }
            if (route == null) {
                send(exchange, 404, "application/json", envelope(404, "no such endpoint: " + path, null));
                return;
            }
            String aesKey = null;
            if (Envelope.isSealed(params)) {
                Envelope.Opened opened = envelope.open(params);
                if (opened == null) {
                    // The key that sealed it is not ours (any more): the app fetches the key again and retries.
                    send(exchange, 200, "application/json", envelope(203, "公钥已过期", null));
                    return;
                }
                aesKey = opened.aesKey;
                params = opened.params;
            }
            Object result;
            try {
                result = route.answer(new Call(exchange, path, params, files, body));
            } catch (ApiError e) {
                send(exchange, 200, "application/json", envelope(e.code, e.getMessage(), null));
                return;
            }
            if (result instanceof Raw) {
                send(exchange, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                return;
            }
            byte[] answer = envelope(200, "success", result);
            if (aesKey != null) {
                Map<String, Object> sealed = new LinkedHashMap<>();
                sealed.put("code", 200);
                sealed.put("message", "success");
                sealed.put("data", envelope.seal(new String(answer, StandardCharsets.UTF_8), aesKey));
                answer = gson.toJson(sealed).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, "application/json", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", envelope(500, String.valueOf(e), null));
        }
    }

    private byte[] envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        if (data != null) map.put("data", data);
        return gson.toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, parts with a file name to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (headers.contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.contains("json") ? type + ";charset=UTF-8" : type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs it standalone: java server.ApiServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url() + "  (run the app with -D" + PROPERTY + "=" + server.url() + ")");
    }
}
