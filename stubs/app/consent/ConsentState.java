// Stand-in for the consent manager's consent.
package app.consent;

public class ConsentState {
    public enum Status { UNKNOWN, PERSONALIZED, NON_PERSONALIZED }

    public Status status = Status.UNKNOWN;

    public Status getStatus() {
        return status;
    }
}
