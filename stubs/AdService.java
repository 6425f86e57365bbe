/*
 * A plain stand-in for the ad service, which is an outside server and is not rebuilt here. It runs
 * on the JDK's own HTTP server at 127.0.0.1:8765 (the app's mit_ads_service setting):
 *   java stubs/AdService.java stubs/ads.json
 * POST /display_ads logs the form fields it got and answers with the places file it was given;
 * POST /download_app logs them and answers with the package_name it got; GET /icons/NAME serves
 * the placeholder icons in the icons folder beside the places file. Tests start it with start().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdService {
    /** The places file that display_ads answers with. */
    public static volatile Path places;
    /** Every request logged, as "endpoint {field=value, ...}". */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]));
        System.out.println("Ad service stand-in on http://127.0.0.1:8765/ answering display_ads with " + args[0]);
    }

    /** Starts the server once; later calls only point display_ads at another places file. */
    public static synchronized void start(Path placesFile) throws IOException {
        places = placesFile;
        if (server != null) {
            return;
        }
        Path icons = placesFile.toAbsolutePath().resolveSibling("icons");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/display_ads", exchange -> {
            log(exchange);
            answer(exchange, places);
        });
        server.createContext("/download_app", exchange -> answer(exchange, log(exchange).get("package_name").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icons/", exchange -> answer(exchange, icons.resolve(exchange.getRequestURI().getPath().substring("/icons/".length()))));
        server.start();
    }

    private static Map<String, String> log(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        String entry = exchange.getRequestURI().getPath().substring(1) + " " + form;
        System.out.println("ad service: " + entry);
        received.add(entry);
        return form;
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        if (Files.exists(file)) {
            answer(exchange, Files.readAllBytes(file));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
