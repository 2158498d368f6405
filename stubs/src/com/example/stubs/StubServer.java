/*
 * A small stand-in for the app's content server, which can't be had here. It serves on loopback the
 * three endpoints the app calls (config, article list, questions) in the HttpResponse envelope
 * {"success","errorCode","message","data"}, answering from a JSON data file (default stubs/data.json),
 * plus the image files in the "images" directory beside that data file.
 * Run: java -cp <classes>:<gson.jar> com.example.stubs.StubServer [port] [dataFile]
 */
package com.example.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Path imageDir;
    private final HttpServer server;

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        imageDir = dataFile.toAbsolutePath().getParent().resolve("images").normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/web/common/get-config.htm",
                ex -> sendJson(ex, lookup("configs", query(ex).get("key"), "未找到配置 key=")));
        server.createContext("/api/web/article/get-article-list.htm",
                ex -> sendJson(ex, lookup("articles", query(ex).get("tagId"), "未找到文章列表 tagId=")));
        server.createContext("/api/web/question/get-question.htm", ex -> sendJson(ex, questions(query(ex))));
        server.createContext("/images/", this::sendImage);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on (useful when constructed with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    private JsonObject lookup(String section, String id, String notFound) {
        JsonObject map = data.getAsJsonObject(section);
        JsonElement found = id == null || map == null ? null : map.get(id);
        return found == null ? envelope(404, notFound + id, null) : envelope(0, "ok", found);
    }

    private JsonObject questions(Map<String, String> q) {
        String app = q.get("_appName"), type = q.get("type");
        JsonObject all = data.getAsJsonObject("questions");
        JsonArray pool = app == null || all == null || !all.has(app) ? null : all.getAsJsonArray(app);
        if (pool == null || pool.size() == 0) return envelope(404, "未找到应用的题目 _appName=" + app, null);
        JsonArray picked = new JsonArray();
        if ("0".equals(type)) {
            picked.add(pool.get(LocalDate.now().getDayOfYear() % pool.size()));
        } else if ("1".equals(type)) {
            List<JsonElement> list = new ArrayList<>();
            pool.forEach(list::add);
            Collections.shuffle(list);
            list.stream().limit(10).forEach(picked::add);
        } else {
            return envelope(400, "不支持的题目类型 type=" + type, null);
        }
        JsonObject result = new JsonObject();
        result.add("itemList", picked);
        return envelope(0, "ok", result);
    }

    private static JsonObject envelope(int errorCode, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("success", errorCode == 0);
        o.addProperty("errorCode", errorCode);
        o.addProperty("message", message);
        o.add("data", payload);
        return o;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        Path file = imageDir.resolve(name).normalize();
        if (name.isEmpty() || !imageDir.equals(file.getParent()) || !Files.isRegularFile(file)) {
            send(ex, 404, ("no image " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        send(ex, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        StubServer stub = new StubServer(port, dataFile);
        stub.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.getPort() + "/ with data "
                + dataFile.toAbsolutePath());
    }
}
