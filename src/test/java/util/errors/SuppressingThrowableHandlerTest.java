/*
 * Checks that SuppressingThrowableHandler.addSuppressed attaches the second throwable as the
 * first's only suppressed one, and that a null second one throws NullPointerException, as
 * Throwable.addSuppressed does.
 */
package util.errors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SuppressingThrowableHandlerTest {
    @Test
    public void addsSuppressedAndRefusesNull() {
        Throwable cause = new IllegalStateException("write");
        Throwable closing = new IllegalStateException("close");
        new SuppressingThrowableHandler().addSuppressed(cause, closing);
        assertArrayEquals(new Throwable[] {closing}, cause.getSuppressed());
        try {
            new SuppressingThrowableHandler().addSuppressed(cause, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
