/*
 * Checks that running UserAgentLoader sets Utils.httpAgentString and counts the given latch down,
 * which lets a thread waiting on it proceed.
 */
package io.bidmachine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentLoaderTest {
    @Test
    public void storesTheWebViewUserAgentAndReleasesTheLatch() {
        CountDownLatch latch = new CountDownLatch(1);
        // Run synchronously, so both effects are visible at once.
        new UserAgentLoader(RuntimeEnvironment.getApplication(), latch).run();
        assertNotNull(Utils.httpAgentString);
        assertEquals(0, latch.getCount());
    }
}
