/*
 * Stand-in for the app's back-end server, which is not in the tree. A plain Java program on the
 * JDK's HttpServer, on loopback only: it answers the calls of the app's ApiService from its own
 * data (every *.json of its data folder, merged, then kept in memory) and serves the files under
 * files/ in that folder.
 * Every answer is the envelope {code, message, data}; code 0 is success.
 * Start: see README (standin.server.StandInServer [port] [data folder]).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Wraps the JDK HttpServer on loopback. The constructor loads the Store and registers every Routes
 * class, so all names exist before start. Calls under /api/ are looked up by the rest of their
 * path. An empty body counts as {}, and the token header becomes a user id through the Store.
 * Whatever a route returns, or whatever it throws, is wrapped in the envelope. Paths under /files/
 * are served from the Store's files folder, and single byte ranges are honoured.
 */
public class StandInServer {

    /** One API call: its JSON body and the user its token names (null without a valid token). */
    public interface Route {
        Object handle(JsonObject body, String userId) throws ApiError;
    }

    /** An answer with a code other than 0. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final String DEFAULT_DATA = "stubs/standin/server/data";

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    public final Store store;

    public StandInServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        RechargeRoutes.register(this);
        ThemeRoutes.register(this);
        FaceRoutes.register(this);
        MakeRoutes.register(this);
        CrashRoutes.register(this);
        LearnRoutes.register(this);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + "/";
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(exchange.getRequestURI().getPath().substring("/api/".length()));
            if (route == null) throw new ApiError(404, "没有这个接口");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Object data = route.handle(body, store.userOf(exchange.getRequestHeaders().getFirst("token")));
            answer.addProperty("code", 0);
            answer.addProperty("message", "ok");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (ApiError error) {
            answer.addProperty("code", error.code);
            answer.addProperty("message", error.getMessage());
        } catch (RuntimeException error) {
            answer.addProperty("code", 400);
            answer.addProperty("message", String.valueOf(error));
        }
        // Errors go out with HTTP status 200 as well, so only the envelope's code tells a failure.
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = store.file(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                // A part "bytes=from-[to]", as a downloader (Aria) asks for to learn the size and resume.
                String[] ends = range.substring(6).split("-", -1);
                int from = Math.min(Integer.parseInt(ends[0]), bytes.length);
                // With "bytes=10-" on a 100-byte file, from is 10 and to is 99, giving
                // Content-Range bytes 10-99/100 and 90 bytes. A start past the end is clamped to
                // 100 and sends an empty 206.
                int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                send(exchange, 206, Arrays.copyOfRange(bytes, from, Math.max(from, to + 1)), "application/octet-stream");
            } else {
                send(exchange, 200, bytes, file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        StandInServer server = new StandInServer(port, dataDir).start();
        System.out.println("stand-in server on " + server.url());
    }
}
