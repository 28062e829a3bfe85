// Stands in for Appodeal's event-service data binder: the request's JSON as the UTF-8 body.
package com.appodeal.ads.services.event_service.internal;

import com.appodeal.ads.NetworkRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class EventsDataBinder implements NetworkRequest.RequestDataBinder {
    @Override
    public void bind(URLConnection connection, Object data) throws IOException {
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
        }
    }
}
