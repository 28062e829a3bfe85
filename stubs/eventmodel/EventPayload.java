// Stand-in for an ad SDK's analytics event, as DispatchTask kind 2 sends it.
package eventmodel;

public interface EventPayload {
    String serialize();
}
