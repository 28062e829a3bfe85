// Stand-in for Vungle's network call (parses a response with its converter).
package netcall;

import app.actionbar.MultiTypeHolder;
import http.HttpResponse;

public class NetworkCall {
    public static final int FLAG = 0;
    public final Converter converter;

    public NetworkCall(Converter converter) {
        this.converter = converter;
    }

    public static MultiTypeHolder parseResponse(HttpResponse response, Converter converter) throws Exception {
        return converter.convert(response);
    }

    /** Stand-in for the call's body converter. */
    public interface Converter {
        MultiTypeHolder convert(HttpResponse response) throws Exception;
    }
}
