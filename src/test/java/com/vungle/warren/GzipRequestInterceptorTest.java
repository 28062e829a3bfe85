/*
 * Sends two POSTs through an OkHttp client with GzipRequestInterceptor to a local server and
 * records the encoding and decoded body of each. A body without Content-Encoding arrives gzipped,
 * and one already marked "identity" passes through unchanged.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

public class GzipRequestInterceptorTest {
    @Test
    public void gzipsBodiesThatAreNotAlreadyEncoded() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            InputStream in = new ByteArrayInputStream(body);
            // Decompresses only when the header says gzip, so any other body is recorded as sent.
            received.add(encoding + ":" + new String(("gzip".equals(encoding) ? new GZIPInputStream(in) : in).readAllBytes(), "UTF-8"));
            // A 204 status with length -1 sends no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).build();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            RequestBody json = RequestBody.create("{\"a\":1}", MediaType.get("application/json"));
            client.newCall(new Request.Builder().url(url).post(json).build()).execute().close();
            client.newCall(new Request.Builder().url(url).post(json).header("Content-Encoding", "identity").build()).execute().close();
            // The same JSON arrives in both cases; only the encoding differs.
            assertEquals(List.of("gzip:{\"a\":1}", "identity:{\"a\":1}"), received);
        } finally {
            server.stop(0);
        }
    }
}
