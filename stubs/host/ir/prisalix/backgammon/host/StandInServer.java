// Stand-in for the game's server and for the country lookup service, which can't be had here: a
// small HTTP server on localhost (the JDK's com.sun.net.httpserver). It answers the variables request
// with the line it was started with and the country request with {"countryCode":"XX"}, and prints and
// keeps each event and crash report sent to it.
package ir.prisalix.backgammon.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    public final List<String> events = new CopyOnWriteArrayList<String>();
    public final List<String> crashes = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    /** Port 0 takes a free port. */
    public StandInServer(int port, final String variables, final String countryCode) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/variables", ex -> reply(ex, variables));
        server.createContext("/country", ex -> reply(ex, "{\"countryCode\":\"" + countryCode + "\"}"));
        server.createContext("/event", ex -> {
            events.add(ex.getRequestURI().getQuery());
            System.out.println("server: event " + ex.getRequestURI().getQuery());
            reply(ex, "OK");
        });
        server.createContext("/crash", ex -> {
            String report = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            crashes.add(report);
            System.out.println("server: crash report\n" + report);
            reply(ex, "OK");
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
