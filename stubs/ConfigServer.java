/*
 * Stand-in for the ad configuration server that the app's ad wrapper (com.lorreria.adsdk.utils.HttpApi)
 * talks to; the real server is not available. A single-file JDK program:
 *
 *     java stubs/ConfigServer.java <config.json> [port]        (port 18765 by default)
 *
 * POST /config  answers with the JSON of <config.json> (read again for every request; same schema as
 *               src/main/assets/ad_config.json) and prints the request (uuid, package, channel, Feature ...).
 * POST /report  prints the reported event (type 0 init or show with its ecpm, 1 click, 2 payment) and answers {}.
 * The app finds the server through the <meta-data android:name="xzy_ad_server"> of its manifest
 * (http://localhost:18765); when nothing answers there it uses assets/ad_config.json.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/ConfigServer.java <config.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18765;
        HttpServer server = start(Path.of(args[0]), new InetSocketAddress(port), System.out::println);
        System.out.println("ConfigServer: http://localhost:" + server.getAddress().getPort() + " serving " + args[0]);
    }

    /** Starts the server (port 0 = any free port); each request and event is passed to log as one line. */
    public static HttpServer start(Path config, InetSocketAddress address, Consumer<String> log) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/config", exchange -> {
            log.accept("CONFIG " + body(exchange));
            answer(exchange, Files.readAllBytes(config));
        });
        server.createContext("/report", exchange -> {
            String event = body(exchange);
            log.accept("EVENT type=" + field(event, "type") + " ecpm=" + field(event, "ecpm") + " extra=" + field(event, "extra")
                    + " channel=" + field(event, "channelId") + " " + event);
            answer(exchange, "{}".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, byte[] json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }
}
