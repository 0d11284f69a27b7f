package stub;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in (stubs/) for the Firebase Realtime Database and Storage servers that the app reads its
 * updates from. It serves one folder on loopback:
 *   GET /path/to/value.json        the value at that path in the folder's database.json
 *   GET /v0/b/BUCKET/o/OBJECT      {"size": bytes} of the folder's file OBJECT
 *   GET /v0/b/BUCKET/o/OBJECT?alt=media  that file
 * Run: FirebaseServer FOLDER [PORT] (9099 by default, as in the app's firebase_database_url).
 */
public final class FirebaseServer {
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            int status;
            try {
                body = answer(folder, exchange.getRequestURI());
                status = body == null ? 404 : 200;
            } catch (Exception e) {
                body = null;
                status = 500;
            }
            exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static byte[] answer(File folder, URI uri) throws Exception {
        String path = uri.getPath();
        if (path.startsWith("/v0/b/") && path.contains("/o/")) {
            File object = new File(folder, path.substring(path.indexOf("/o/") + 3));
            if (!object.isFile()) {
                return null;
            }
            return "alt=media".equals(uri.getQuery()) ? Files.readAllBytes(object.toPath())
                    : ("{\"size\":" + object.length() + "}").getBytes(StandardCharsets.UTF_8);
        }
        if (!path.endsWith(".json")) {
            return null;
        }
        Object value = new JSONTokener(Files.readString(new File(folder, "database.json").toPath())).nextValue();
        for (String key : path.substring(0, path.length() - ".json".length()).split("/")) {
            if (!key.isEmpty()) {
                value = value instanceof JSONObject object ? object.opt(key)
                        : value instanceof JSONArray array && key.matches("\\d+") ? array.opt(Integer.parseInt(key)) : null;
            }
        }
        String json = value == null ? "null" : value instanceof String text ? JSONObject.quote(text) : value.toString();
        return json.getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9099;
        start(new File(args[0]), port);
        System.out.println("FirebaseServer: serving " + args[0] + " on http://127.0.0.1:" + port);
    }
}
