/*
 * Tests WorkManager's operation and work states and the r_2 builder. The assertions expect a build
 * to hand the builder's current id and spec to the s_2 request and then give the builder a fresh
 * id and spec for the next build. An expedited request is built only when its constraints allow
 * it.
 */
package androidx.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkRequestTest {
    @Test
    public void operationAndWorkStates() {
        assertEquals("SUCCESS", Operation.SUCCESS.toString());
        assertEquals("IN_PROGRESS", Operation.IN_PROGRESS.toString());
        // A FAILURE state prints its exception's message in parentheses after the state name.
        assertEquals("FAILURE (disk full)", new Operation.State.FAILURE(new IllegalStateException("disk full")).toString());
        assertTrue(WorkInfo.State.CANCELLED.isFinished());
        assertFalse(WorkInfo.State.BLOCKED.isFinished());
    }

    @Test
    public void buildHandsOverTheSpecAndRenewsTheBuilder() {
        r_2 builder = new r_2(Worker.class);
        UUID first = builder.a;
        s_2 request = builder.a();
        assertEquals(first, request.id);
        assertEquals(first.toString(), request.spec.id);
        assertTrue(request.tags.contains(Worker.class.getName()));
        // After a build the builder holds a new UUID and a separate spec object that carries that
        // id and the same worker class, so the built request keeps its own spec.
        assertNotEquals(first, builder.a);
        assertEquals(builder.a.toString(), builder.b.id);
        assertNotSame(request.spec, builder.b);
        assertEquals(Worker.class.getName(), builder.b.workerClassName);
    }

    @Test
    public void expeditedWorkRefusesChargingButTakesNetwork() {
        r_2 builder = new r_2(Worker.class);
        builder.b.expedited = true;
        builder.b.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        UUID id = builder.a;
        // Building an expedited request that needs charging throws IllegalArgumentException, and
        // the id stays the same, so the failed build does not renew the builder.
        try {
            builder.a();
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(id, builder.a);
        }
        // A network constraint is accepted for expedited work, and the build then uses the id that
        // the failed build left unchanged.
        builder.b.constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        assertEquals(id, builder.a().id);
    }
}
