/*
 * Stand-in for the composition site (the pages ArticleApi fetches): not the site's code; a small
 * HTTP server on 127.0.0.1 that serves the files of a folder (stubs/site) as they are. "/" and
 * paths ending in "/" give that folder's index.html; a missing file gives 404.
 *
 * Run: java ... com.android.homework.stub.SiteServer [folder] [port]
 *      (defaults: stubs/site, 8093), then point the app at it with
 *      -Darticle.base.url=http://127.0.0.1:<port>/
 */
package com.android.homework.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class SiteServer {

    public static final int DEFAULT_PORT = 8093;

    private final HttpServer server;
    private final Path root;

    private SiteServer(File folder, int port) throws IOException {
        root = folder.getCanonicalFile().toPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Serves folder on a free port of 127.0.0.1.
     */
    public static SiteServer start(File folder) throws IOException {
        return new SiteServer(folder, 0);
    }

    /**
     * The stubs/site folder: under the "stubs.dir" system property when set, else ./stubs.
     */
    public static File defaultFolder() {
        return new File(System.getProperty("stubs.dir", "stubs"), "site");
    }

    /**
     * e.g. http://127.0.0.1:8093/
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/")) {
            path = path + "index.html";
        }
        Path file = root.resolve(path.substring(1)).normalize();
        byte[] body;
        int code;
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            code = HttpURLConnection.HTTP_OK;
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            body = ("404 Not Found: " + path).getBytes("UTF-8");
            code = HttpURLConnection.HTTP_NOT_FOUND;
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        File folder = args.length > 0 ? new File(args[0]) : defaultFolder();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        SiteServer site = new SiteServer(folder, port);
        System.out.println("composition site: " + site.getBaseUrl() + " serving " + site.root);
    }
}
