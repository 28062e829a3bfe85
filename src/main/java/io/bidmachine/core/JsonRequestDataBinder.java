/*
 * Supplies JSON request bodies to NetworkRequest. The headers declare UTF-8 JSON content, and the
 * body is the JSONObject's string form encoded as UTF-8.
 */
package io.bidmachine.core;

import java.net.URLConnection;

import org.json.JSONObject;

/**
 * An implementation of {@link NetworkRequest.RequestDataBinder} for json data
 */
public abstract class JsonRequestDataBinder extends NetworkRequest.RequestDataBinder<JSONObject, Object, Object> {

    @Override public void prepareHeaders(NetworkRequest<JSONObject, Object, Object> request, URLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
    }

    @Override public byte[] obtainData(NetworkRequest<JSONObject, Object, Object> request, URLConnection connection, JSONObject data) throws Exception {
        // Null data gives a null body, not an empty array.
        return data != null ? data.toString().getBytes("UTF-8") : null;
    }

}
