// Stand-in for the app's back end (the HTTP API at the app's api_url), which is not part of this
// source: a small server on localhost that keeps users, the channel list with its link counts, the
// settings record and push tokens, seeded from backend.json, for as long as it runs. It answers in
// the shape the app's Callback classes read: status "0" is success, with message and data / posts.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    public static final int PORT = 8089;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on localhost with the data of backend.json. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Back end stand-in on http://localhost:" + (args.length > 0 ? args[0] : PORT));
    }

    public void stop() {
        server.stop(0);
    }

    /** The live data: users, channels, settings, tokens. */
    public JsonObject data() {
        return data;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        if (path.equals("/register.php")) {
            reply = registerToken(params.get("token"));
        } else if (path.startsWith("/upload/")) {
            sendFile(exchange, path);
            return;
        } else if (!path.startsWith("/api/")) {
            send(exchange, 404, "{}");
            return;
        } else if (!data.get("api_key").getAsString().equals(params.get("api_key"))) {
            reply = answer("2", "Invalid API key");
        } else {
            switch (path) {
                case "/api/get_single_channel":
                    reply = answer("0", "");
                    reply.add("posts", data.getAsJsonArray("channels"));
                    break;
                case "/api/get_settings":
                    reply = answer("0", "");
                    reply.add("data", data.get("settings"));
                    break;
                case "/api/insert_link_count":
                    reply = insertLinkCount(params);
                    break;
                case "/api/login":
                    reply = login(params);
                    break;
                case "/api/register":
                    reply = register(params);
                    break;
                case "/api/change_password":
                    reply = changePassword(params);
                    break;
                default:
                    send(exchange, 404, "{}");
                    return;
            }
        }
        send(exchange, 200, gson.toJson(reply));
    }

    private JsonObject registerToken(String token) {
        if (token == null || token.isEmpty()) {
            return answer("1", "Token is missing");
        }
        data.getAsJsonArray("tokens").add(token);
        return answer("0", "Token saved");
    }

    private JsonObject insertLinkCount(Map<String, String> params) {
        JsonArray channels = data.getAsJsonArray("channels");
        if (channels.size() == 0) {
            return answer("1", "No channel");
        }
        JsonObject channel = channels.get(0).getAsJsonObject();
        int link1 = Integer.parseInt(params.getOrDefault("link1", "0"));
        int link2 = Integer.parseInt(params.getOrDefault("link2", "0"));
        channel.addProperty("link1_count", channel.get("link1_count").getAsInt() + link1);
        channel.addProperty("link2_count", channel.get("link2_count").getAsInt() + link2);
        channel.addProperty("total_count", channel.get("total_count").getAsInt() + link1 + link2);
        JsonObject counts = new JsonObject();
        for (String key : new String[]{"total_count", "link1_count", "link2_count"}) {
            counts.add(key, channel.get(key));
        }
        JsonObject reply = answer("0", "Count added");
        reply.add("data", counts);
        return reply;
    }

    private JsonObject login(Map<String, String> params) {
        JsonObject user = findUser(params.get("username"));
        if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
            return answer("1", "Invalid username or password");
        }
        return withUser(answer("0", "Login successful"), user);
    }

    private JsonObject register(Map<String, String> params) {
        String username = params.getOrDefault("username", "");
        if (findUser(username) != null) {
            return answer("1", "Username already exists");
        }
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("username", username);
        user.addProperty("password", params.getOrDefault("password", ""));
        user.addProperty("email", params.getOrDefault("email", ""));
        user.addProperty("user_role", "user");
        users.add(user);
        return withUser(answer("0", "Registration successful"), user);
    }

    private JsonObject changePassword(Map<String, String> params) {
        JsonObject user = findUser(params.get("username"));
        if (user == null || !user.get("email").getAsString().equals(params.get("email"))) {
            return answer("1", "User not found");
        }
        if (!user.get("password").getAsString().equals(params.get("old_password"))) {
            return answer("1", "Old password is incorrect");
        }
        user.addProperty("password", params.getOrDefault("new_password", ""));
        return withUser(answer("0", "Password changed successfully"), user);
    }

    private JsonObject findUser(String username) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user goes back without its password. */
    private static JsonObject withUser(JsonObject reply, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        reply.add("data", copy);
        return reply;
    }

    private static JsonObject answer(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    /** The channel images, shipped beside backend.json. */
    private static void sendFile(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = path.contains("..") ? null : BackendServer.class.getResourceAsStream(path)) {
            if (in == null) {
                send(exchange, 404, "{}");
                return;
            }
            send(exchange, 200, in.readAllBytes(), "image/png");
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
