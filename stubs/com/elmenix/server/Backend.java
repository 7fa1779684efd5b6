// Stand-in for the app's backend server: serves the ApiService paths over HTTP (NanoHTTPD) from the in-memory Store.
package com.elmenix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Listens on 127.0.0.1; the API lives under /api/ (point ApiURL.BASE_URL at {@link #baseUrl()}).
 * Uploaded photos and videos are copied to dir/uploads and served back at /api/uploads/NAME.
 * Everything it logs, OTPs included, goes to System.out and to dir/server.log. The folder is the
 * system property elmenix.server.dir, else a new temp folder.
 */
public final class Backend {

    private final Path dir;
    private final Path uploads;
    private final Store store;
    private final NanoHTTPD http;
    private int fileSeq;

    private Backend(int port, Path dir) throws IOException {
        this.http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession s) {
                return Backend.this.serve(s);
            }
        };
        this.dir = dir;
        this.uploads = Files.createDirectories(dir.resolve("uploads"));
        this.store = new Store(this::log, this::saveUpload);
    }

    /** Starts a server on the port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        String d = System.getProperty("elmenix.server.dir");
        Path dir = d != null ? Files.createDirectories(Paths.get(d)) : Files.createTempDirectory("elmenix-server");
        Backend b = new Backend(port, dir);
        b.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        b.log("server started at " + b.baseUrl() + ", log " + b.logFile());
        return b;
    }

    /** Base URL of the API, ending in a slash, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getListeningPort() + "/api/";
    }

    public void stop() {
        http.stop();
    }

    public Path logFile() {
        return dir.resolve("server.log");
    }

    /** Usage: Backend [port]; keeps running until the process ends. */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Set -Delmenix.api.base.url=" + b.baseUrl() + " ; OTPs are written to " + b.logFile());
        Thread.currentThread().join();
    }

    synchronized void log(String line) {
        System.out.println("[server] " + line);
        try {
            Files.write(logFile(), (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("[server] cannot write log: " + e);
        }
    }

    /** Copies an upload out of NanoHTTPD's temp file (deleted after the reply) and returns its URL. */
    private synchronized String saveUpload(Store.Upload u) throws IOException {
        String name = (++fileSeq) + "_" + u.name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.copy(u.tmp, uploads.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        return baseUrl() + "uploads/" + name;
    }

    private Response serve(IHTTPSession s) {
        String uri = s.getUri();
        if (!uri.startsWith("/api/")) return text(Response.Status.NOT_FOUND, "Not found");
        String path = uri.substring(5);
        if (path.startsWith("uploads/")) return file(path.substring(8));

        Map<String, String> headers = s.getHeaders();
        String type = headers.getOrDefault("content-type", "");
        // NanoHTTPD decodes text with US-ASCII unless the request names a charset; the app sends UTF-8.
        if (!type.isEmpty() && !type.toLowerCase().contains("charset")) headers.put("content-type", type + "; charset=UTF-8");
        boolean multipart = type.toLowerCase().startsWith("multipart/");
        Map<String, String> tmpFiles = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        Map<String, List<Store.Upload>> files = new HashMap<>();
        try {
            if (s.getMethod() == Method.POST || s.getMethod() == Method.PUT) s.parseBody(tmpFiles);
            String body = tmpFiles.remove("postData");
            if (body != null && body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            }
            // NanoHTTPD keeps every part that has a Content-Type as a temp file (Retrofit's String parts
            // too, with no file name) and names the n-th uploaded file of a request "field" + n.
            for (Map.Entry<String, List<String>> e : new TreeMap<>(s.getParameters()).entrySet()) {
                String value = e.getValue().isEmpty() ? null : e.getValue().get(0);
                String tmp = tmpFiles.get(e.getKey());
                if (tmp != null && value != null) {
                    files.computeIfAbsent(e.getKey().replaceFirst("\\d+$", ""), k -> new ArrayList<>()).add(new Store.Upload(Paths.get(tmp), value));
                } else if (tmp != null) {
                    params.put(e.getKey(), partText(new String(Files.readAllBytes(Paths.get(tmp)), StandardCharsets.UTF_8)));
                } else if (value != null) {
                    params.put(e.getKey(), multipart ? partText(value) : value);
                }
            }
            JsonObject reply = store.handle(path, params, files, headers.get("authorization"));
            if (reply == null) return text(Response.Status.NOT_FOUND, "Not found");
            log(s.getMethod() + " /api/" + path + " -> " + reply.get("status") + " " + reply.get("message"));
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", reply.toString());
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            log(s.getMethod() + " /api/" + path + " failed: " + trace);
            return text(Response.Status.BAD_REQUEST, "Bad request: " + e.getMessage());
        }
    }

    /** Retrofit's Gson converter sends a String @Part as a JSON string literal ("\"text\""). */
    private static String partText(String v) {
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            try {
                return JsonParser.parseString(v).getAsString();
            } catch (RuntimeException ignored) {
                // not JSON: keep the text as sent
            }
        }
        return v;
    }

    private Response file(String name) {
        Path f = uploads.resolve(name);
        if (name.contains("/") || name.contains("..") || !Files.isRegularFile(f)) return text(Response.Status.NOT_FOUND, "Not found");
        try {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, NanoHTTPD.getMimeTypeForFile(name), Files.newInputStream(f), Files.size(f));
        } catch (IOException e) {
            return text(Response.Status.INTERNAL_ERROR, e.toString());
        }
    }

    private static Response text(Response.Status status, String message) {
        return NanoHTTPD.newFixedLengthResponse(status, "text/plain; charset=utf-8", message);
    }
}
