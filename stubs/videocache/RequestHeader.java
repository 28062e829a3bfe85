// Stand-in for Pangle's video proxy request header.
package videocache;

public final class RequestHeader {
    public final String name;
    public final String value;

    public RequestHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
