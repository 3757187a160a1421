/*
 * Both routes run on one JDK HttpServer held in a static field and created on the first start
 * call, so later calls reuse its port; handlers parse the query and form with parse and reply
 * through send.
 */
package com.android.homework.stub;

/*
 * Stand-in for the cloud OCR service the app calls at Constants.API_SERVER_URL (its OAuth token
 * call and its general text recognition call): not the vendor's code. The token call is a plain
 * sign-in stand-in that accepts any client id/secret and hands out a fresh random token; the
 * recognition call decodes the base64 "image" field and hands it to Debian's tesseract
 * (`tesseract <file> stdout -l chi_sim+eng`), answering its non-empty lines in the API's JSON shape.
 * Point the app at it with -Docr.base.url=<baseUrl()>.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class OcrServer {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;

    /**
     * Starts the server once on 127.0.0.1 (port 0: a free one) and gives its base address.
     */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/oauth/2.0/token", OcrServer::token);
            server.createContext("/rest/2.0/ocr/v1/general_basic", OcrServer::generalBasic);
            server.start();
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /**
     * client_id and client_secret are never read, unlike the real token endpoint, which rejects
     * unknown credentials; only grant_type is checked.
     */
    private static void token(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        readAll(exchange.getRequestBody());
        JsonObject json = new JsonObject();
        if (!"client_credentials".equals(query.get("grant_type"))) {
            json.addProperty("error", "unsupported_grant_type");
            json.addProperty("error_description", "The authorization grant type is not supported");
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, json);
            return;
        }
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder("24.");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        json.addProperty("access_token", token.toString());
        json.addProperty("expires_in", 2592000);
        json.addProperty("scope", "public brain_ocr_scope");
        send(exchange, HttpURLConnection.HTTP_OK, json);
    }

    private static void generalBasic(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        long logId = RANDOM.nextLong() & Long.MAX_VALUE;
        // Any non-empty access_token passes, unlike the real service, which accepts only valid
        // tokens it has issued.
        if (query.get("access_token") == null || query.get("access_token").isEmpty()) {
            send(exchange, HttpURLConnection.HTTP_OK, error(110, "Access token invalid or no longer valid", logId));
            return;
        }
        if (form.get("image") == null || form.get("image").isEmpty()) {
            send(exchange, HttpURLConnection.HTTP_OK, error(216101, "param image not exist", logId));
            return;
        }
        File image = File.createTempFile("ocr-", ".img");
        try {
            Files.write(image.toPath(), Base64.getMimeDecoder().decode(form.get("image")));
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                send(exchange, HttpURLConnection.HTTP_OK, error(216201, "image format error", logId));
                return;
            }
            JsonArray lines = new JsonArray();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    JsonObject words = new JsonObject();
                    words.addProperty("words", line.trim());
                    lines.add(words);
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("log_id", logId);
            json.addProperty("words_result_num", lines.size());
            json.add("words_result", lines);
            send(exchange, HttpURLConnection.HTTP_OK, json);
        } catch (InterruptedException | IllegalArgumentException e) {
            send(exchange, HttpURLConnection.HTTP_OK, error(216201, "image format error", logId));
        } finally {
            image.delete();
        }
    }

    private static JsonObject error(int code, String message, long logId) {
        JsonObject json = new JsonObject();
        json.addProperty("log_id", logId);
        json.addProperty("error_code", code);
        json.addProperty("error_msg", message);
        return json;
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (encoded == null) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
