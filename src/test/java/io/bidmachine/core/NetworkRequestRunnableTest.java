/*
 * Runs NetworkRequestRunnable synchronously against a local server that echoes the request's
 * Content-Type and body. /ok answers 200 and any other path answers 500. The callback records a
 * success with the echoed body, a failure as "HTTP 500", and nothing for a request canceled before
 * it runs.
 */
package io.bidmachine.core;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;

public class NetworkRequestRunnableTest {
    @Test
    public void postsJsonAndReportsSuccessFailureOrNothingWhenCanceled() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply is the Content-Type header, a space, then the request body.
            byte[] reply = (exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            List<Object> results = new CopyOnWriteArrayList<>();
            NetworkRequest.Callback<Object, Object> callback = new NetworkRequest.Callback<Object, Object>() {
                @Override
                public void onSuccess(Object result) {
                    results.add("ok " + result);
                }

                @Override
                public void onFail(Object error) {
                    results.add("fail " + error);
                }
            };
            // An anonymous binder with only its default behaviour, which posts the JSON with the
            // Content-Type shown below.
            JsonRequestDataBinder binder = new JsonRequestDataBinder() {};
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject data = new JSONObject().put("id", 7);
            new NetworkRequestRunnable(new NetworkRequest<>(base + "/ok", data, binder, callback), null).run();
            new NetworkRequestRunnable(new NetworkRequest<>(base + "/bad", data, binder, callback), null).run();
            NetworkRequest<JSONObject, Object, Object> canceled = new NetworkRequest<>(base + "/ok", data, binder, callback);
            canceled.cancel();
            // Canceled before running, so neither callback fires.
            new NetworkRequestRunnable(canceled, null).run();
            // Two results from three runs, in call order.
            assertEquals(List.of("ok application/json; charset=UTF-8 {\"id\":7}", "fail HTTP 500"), results);
        } finally {
            server.stop(0);
        }
    }
}
