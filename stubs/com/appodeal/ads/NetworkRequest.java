// Stands in for Appodeal's NetworkRequest: one HTTP request to getBaseUrl(), its body from the data binder, its outcome to the callback.
package com.appodeal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public abstract class NetworkRequest<Res, Err> {
    public enum Method { Get, Post }

    public interface Callback<Res, Err> {
        void onSuccess(Res result, boolean isCache);

        void onFail(Err error);
    }

    public interface RequestDataBinder {
        void bind(URLConnection connection, Object data) throws IOException;
    }

    private final String path;
    private final Method method;
    private final Object data;
    private boolean emptyResponseAllowed;
    private RequestDataBinder dataBinder;
    private Callback<Res, Err> callback;

    public NetworkRequest(String path, Method method, Object data) {
        this.path = path;
        this.method = method;
        this.data = data;
    }

    public abstract String getBaseUrl();

    public abstract Err obtainError(URLConnection connection, InputStream errorStream, int code);

    public abstract Err obtainError(URLConnection connection, Res result, int code);

    public abstract Err obtainError(URLConnection connection, Exception e);

    public void setEmptyResponseAllowed(boolean allowed) {
        emptyResponseAllowed = allowed;
    }

    public void setDataBinder(RequestDataBinder binder) {
        dataBinder = binder;
    }

    public void setCallback(Callback<Res, Err> callback) {
        this.callback = callback;
    }

    /**
     * Sends the request on the calling thread. Only requests with a Void result use this stand-in,
     * so a successful answer's body is not parsed.
     */
    public void request() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(path == null ? getBaseUrl() : getBaseUrl() + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method == Method.Post ? "POST" : "GET");
            if (method == Method.Post && dataBinder != null) {
                connection.setDoOutput(true);
                dataBinder.bind(connection, data);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                fail(obtainError(connection, connection.getErrorStream(), code));
                return;
            }
            boolean empty;
            try (InputStream in = connection.getInputStream()) {
                empty = in.read() == -1;
            }
            if (empty && !emptyResponseAllowed) {
                fail(obtainError(connection, (Res) null, code));
            } else if (callback != null) {
                callback.onSuccess(null, false);
            }
        } catch (Exception e) {
            fail(obtainError(connection, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(Err error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
