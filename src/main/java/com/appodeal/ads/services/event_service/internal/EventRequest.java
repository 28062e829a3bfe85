/*
 * Posts a JSON body to a URL given per instance and maps failures to RequestError values: the two
 * response overloads both wrap the connection code with a fixed message, while thrown exceptions
 * are sorted by type.
 */
package com.appodeal.ads.services.event_service.internal;

import com.appodeal.ads.NetworkRequest;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public final class EventRequest extends NetworkRequest<Void, RequestError> {

    public final String url;

    public EventRequest(String url, JSONObject json) {
        super(null, Method.Post, json);
        this.url = url;
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    @Override
    public RequestError obtainError(URLConnection urlConnection, InputStream inputStream, int connectionCode) {
        return new RequestError(connectionCode, "(server response code)");
    }

    @Override
    public RequestError obtainError(URLConnection connection, Void object, int connectionCode) {
        return new RequestError(connectionCode, "(server response code)");
    }

    /**
     * An unknown host yields the shared CONNECTION_ERROR (code 2), a socket or connect timeout
     * yields the shared TIMEOUT (408), and any other exception yields UNKNOWN (-1).
     */
    @Override
    public RequestError obtainError(URLConnection urlConnection, Exception e) {
        if (e instanceof UnknownHostException) {
            return RequestError.CONNECTION_ERROR;
        }
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            return RequestError.TIMEOUT;
        }
        return RequestError.UNKNOWN;
    }
}
