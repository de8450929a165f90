package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's server, on this machine. It tells the app's four requests apart by
 * their form fields and answers each with the JSON of a data file in its folder: postData.json
 * (the config poll), login.json (code login), withfrawal.json and withfrawalLog.json.
 */
public class GameServer {
    private final HttpServer server;

    public GameServer(final Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = requestName(form);
            System.out.println("GameServer: " + name + " " + exchange.getRequestURI().getQuery() + " " + form);
            byte[] body = Files.readAllBytes(dataDir.resolve(name + ".json"));
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give the app as its request base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/game/";
    }

    public void stop() {
        server.stop(0);
    }

    public static String requestName(Map<String, String> form) {
        if (form.containsKey("withfrawal_log")) {
            return "withfrawalLog";
        }
        if (form.containsKey("withfrawal_amount")) {
            return "withfrawal";
        }
        if (form.containsKey("code") || form.containsKey("tmpTokenLoginCode")) {
            return "login";
        }
        return "postData";
    }

    public static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
