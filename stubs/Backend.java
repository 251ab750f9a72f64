// Stand-in for the app's servers (every .example host): one HTTPS process on 127.0.0.1:443.
// It keeps what the app sends in memory and serves content from the JSON files in stubs/data.
// Billing: every verify/check answers unpaid; only a test's POST /__stub/paid marks a reference paid.
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    public static final Gson GSON = new Gson();
    /** References a test marked paid. */
    public static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final Map<String, Function<Request, Object>> ROUTES = new ConcurrentHashMap<>();
    private static int nextReference = 1000;

    /** One request: path, query and body fields (JSON or form) in one map, and the raw body. */
    public static class Request {
        public final String method, path;
        public final Map<String, String> params = new HashMap<>();
        public JsonObject json = new JsonObject();

        Request(String method, String path) { this.method = method; this.path = path; }

        public String get(String name) { return params.getOrDefault(name, ""); }
    }

    /** Registers a handler for a path (any host); its result is sent as JSON. */
    public static void on(String path, Function<Request, Object> handler) { ROUTES.put(path, handler); }

    public static JsonElement data(String file) {
        try (FileReader reader = new FileReader("stubs/data/" + file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static synchronized String newReference(String prefix) { return prefix + "_" + (nextReference++); }

    /** A payment start: a checkout URL and a reference, never paid until a test marks it. */
    public static Map<String, Object> checkout(String prefix) {
        String reference = newReference(prefix);
        return map("authorization_url", "https://payments.example/checkout/" + reference, "reference", reference);
    }

    public static boolean paid(String key) { return key != null && PAID.contains(key); }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("//+", "/");
        Request request = new Request(exchange.getRequestMethod(), path);
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String body;
        try (InputStream in = exchange.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        if (body.trim().startsWith("{")) {
            request.json = JsonParser.parseString(body).getAsJsonObject();
            request.json.entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) request.params.put(e.getKey(), e.getValue().getAsString()); });
        } else {
            parse(body, request.params);
        }
        Function<Request, Object> handler = ROUTES.get(path);
        int status = handler == null ? 404 : 200;
        Object result;
        try {
            result = handler == null ? map("success", false, "status", false, "message", "Not found: " + path) : handler.apply(request);
        } catch (RuntimeException e) {
            status = 500;
            result = map("success", false, "status", false, "message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof String ? "text/plain; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) { keys.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        on("/__stub/paid", r -> { PAID.add(r.get("key")); return map("success", true, "key", r.get("key")); });
        on("/__stub/ping", r -> map("success", true));
        Endpoints.register();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(args.length > 1 ? args[1] : "127.0.0.1", 443), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        server.createContext("/", exchange -> {
            try { handle(exchange); } catch (Exception e) { e.printStackTrace(); exchange.close(); }
        });
        server.start();
        System.out.println("backend stand-in listening on " + (args.length > 1 ? args[1] : "127.0.0.1") + ":443");
    }
}
