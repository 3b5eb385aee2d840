/*
 * STAND-IN for the game's ad-config server, which cannot be had. A plain HTTP server on loopback that answers
 * R.string.data_app_php ("data_app.php") the way ApiClient.checkAppData expects: a request whose token it did not
 * issue gets a new token ({"token":"..."}); a request with a token it issued gets the configuration read from a
 * JSON file (by default config.json beside this file).
 * Start it alone from the project root: java stubs/configserver/ConfigServer.java [config.json] [port]
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {
    public static final int PORT = 8765;

    private final HttpServer server;
    private final File configFile;
    private final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());
    private final AtomicInteger requests = new AtomicInteger();

    public ConfigServer(int port, File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data_app.php", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String query = exchange.getRequestURI().getQuery();
        String token = param(query, "token");
        int status = 200;
        String reply;
        if (!"1".equals(param(query, "cek_data_aplikasi"))) {
            status = 400;
            reply = "{\"error\":\"unknown request\"}";
        } else if (token != null && issuedTokens.contains(token)) {
            reply = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
        } else {
            token = UUID.randomUUID().toString().replace("-", "");
            issuedTokens.add(token);
            reply = "{\"token\":\"" + token + "\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    /** How many requests this server has answered. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File config = new File(args.length > 0 ? args[0] : "stubs/configserver/config.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        new ConfigServer(port, config);
        System.out.println("Config server stand-in on http://127.0.0.1:" + port + "/data_app.php serving " + config);
    }
}
