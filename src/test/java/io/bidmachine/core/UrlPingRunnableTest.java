/*
 * Checks that UrlPingRunnable sends a single GET to its URL, query string included, when run
 * synchronously against a local server.
 */
package io.bidmachine.core;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class UrlPingRunnableTest {
    @Test
    public void pingsTheUrlWithAGet() throws Exception {
        List<String> pings = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the method and the request URI, which includes the query string.
            pings.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            new UrlPingRunnable("http://127.0.0.1:" + server.getAddress().getPort() + "/track?e=1").run();
            // Exactly one request arrived, with the query unchanged.
            assertEquals(List.of("GET /track?e=1"), pings);
        } finally {
            server.stop(0);
        }
    }
}
