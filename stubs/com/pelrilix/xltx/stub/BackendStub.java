// Stands in for the app's backend: the servers behind CommonConstant.baseUrl, appUrl and fireWant.
// A plain HTTP server on 127.0.0.1 at the port of the setting xltx.server (CommonConstant.server).
// Each POST is answered by its action (form field "code", or "cmType" for the coin market) with the
// JSON reply stored for that action; an action with no reply gets {"success":0,"message":"..."}.
// Every request is recorded with its decoded form fields. It computes nothing of the app's own.
package com.pelrilix.xltx.stub;

import com.pelrilix.xltx.util.CommonConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendStub {
    private static HttpServer server;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> received = new ArrayList<>();

    private BackendStub() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = URI.create(CommonConstant.server).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == -1 ? 80 : port), 0);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }
        }));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Stores the JSON answered for an action. */
    public static void reply(String action, String json) {
        replies.put(action, json);
    }

    /** Loads every file <action>.json of a folder as the reply for that action. */
    public static void load(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + dir);
        }
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(".json")) {
                String action = f.getName().substring(0, f.getName().length() - 5);
                reply(action, new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            }
        }
    }

    /** Forgets all replies and recorded requests. */
    public static void clear() {
        replies.clear();
        synchronized (received) {
            received.clear();
        }
    }

    /** The form fields of every request received for an action, oldest first. */
    public static List<Map<String, String>> requests(String action) {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (received) {
            for (Map<String, String> fields : received) {
                if (action.equals(actionOf(fields))) {
                    list.add(fields);
                }
            }
        }
        return list;
    }

    /** The form fields of the latest request for an action, or null. */
    public static Map<String, String> last(String action) {
        List<Map<String, String>> list = requests(action);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static String actionOf(Map<String, String> fields) {
        return fields.containsKey("code") ? fields.get("code") : fields.get("cmType");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        synchronized (received) {
            received.add(fields);
        }
        String action = actionOf(fields);
        String json = action == null ? null : replies.get(action);
        if (json == null) {
            json = "{\"success\":0,\"message\":\"no reply for action " + action + "\"}";
        }
        byte[] body = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
