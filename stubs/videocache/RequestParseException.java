// Stand-in for Pangle's video proxy request error.
package videocache;

public class RequestParseException extends Exception {
    public RequestParseException(String message) {
        super(message);
    }
}
