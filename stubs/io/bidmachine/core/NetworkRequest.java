// Stands in for the BidMachine SDK's NetworkRequest: one HTTP POST of bound data, with its outcome.
package io.bidmachine.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetworkRequest<Req, Res, Err> {
    public enum State { Success, Fail }

    public interface Callback<Res, Err> {
        void onSuccess(Res result);

        void onFail(Err error);
    }

    public abstract static class RequestDataBinder<Req, Res, Err> {
        public abstract void prepareHeaders(NetworkRequest<Req, Res, Err> request, URLConnection connection);

        public abstract byte[] obtainData(NetworkRequest<Req, Res, Err> request, URLConnection connection, Req data) throws Exception;
    }

    private final String url;
    private final Req data;
    private final RequestDataBinder<Req, Res, Err> binder;
    private volatile boolean canceled;
    public Callback<Res, Err> callback;
    public State currentState;
    public Res requestResult;
    public Err errorResult;

    public NetworkRequest(String url, Req data, RequestDataBinder<Req, Res, Err> binder, Callback<Res, Err> callback) {
        this.url = url;
        this.data = data;
        this.binder = binder;
        this.callback = callback;
    }

    /** Posts the bound data; a 2xx reply's body is the result, anything else the error. */
    @SuppressWarnings("unchecked")
    public void process() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            binder.prepareHeaders(this, connection);
            byte[] body = binder.obtainData(this, connection, data);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(reply);
            }
            requestResult = (Res) reply.toString("UTF-8");
            currentState = State.Success;
        } catch (Exception e) {
            errorResult = (Err) e.getMessage();
            currentState = State.Fail;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
