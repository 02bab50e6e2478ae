// Stand-in for the outside network time service that the channel's play-time check asks. A small
// HTTP server on 127.0.0.1 that answers any path with {"data":{"t":"<millis>"}} from the clock it
// is given; the app reaches it through the net.time.url system property.
package nettime;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;

public class NetTimeServer implements AutoCloseable {
    private final HttpServer server;

    /**
     * Binds a free port on 127.0.0.1 and starts answering at once.
     */
    public NetTimeServer(Clock clock) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"data\":{\"t\":\"" + clock.millis() + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * Runs on the system clock until stopped, and prints the setting that points the app here.
     */
    public static void main(String[] args) throws IOException {
        System.out.println("-Dnet.time.url=" + new NetTimeServer(Clock.systemUTC()).getUrl());
    }
}
