/*
 * Checks RetryAfterInterceptor against a local server that sends Retry-After: 30 on every reply
 * but answers 503 only for /busy. Only the 503 is remembered, in the ApiClient's map keyed per
 * URL. While that wait runs, a request to the same URL is answered locally, and other URLs still
 * reach the server.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class RetryAfterInterceptorTest {
    @Test
    public void keepsRetryAfterPerUrlAndAnswersLocallyWhileItRuns() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean busy = exchange.getRequestURI().getPath().equals("/busy");
            // Also sent with the 200 for /ok, which the map size below shows is not stored.
            exchange.getResponseHeaders().add("Retry-After", "30");
            exchange.sendResponseHeaders(busy ? 503 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            ApiClient apiClient = new ApiClient();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryAfterInterceptor(apiClient)).build();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            client.newCall(new Request.Builder().url(base + "/busy").build()).execute().close();
            client.newCall(new Request.Builder().url(base + "/ok").build()).execute().close();
            assertEquals(1, apiClient.retryAfterDataMap.size());
            // Answered by the interceptor without reaching the server.
            try (Response local = client.newCall(new Request.Builder().url(base + "/busy").build()).execute()) {
                assertEquals(500, local.code());
                assertEquals("Server is busy", local.message());
                // The header carries the remaining seconds, so it is just under 30 here.
                assertTrue(Long.parseLong(local.header("Retry-After")) > 25);
                assertEquals("{\"Error\":\"Retry-After\"}", local.body().string());
            }
            client.newCall(new Request.Builder().url(base + "/ok").build()).execute().close();
            // Hits: /busy, /ok and /ok again. The second /busy never arrived.
            assertEquals(3, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
