/*
 * Checks that AdRequest equality and hashing depend on the placement, the markup and the second
 * constructor argument, but not on the third.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AdRequestTest {
    @Test
    public void comparesAndHashesByPlacementMarkupAndType() {
        AdRequest request = new AdRequest("p1", 1, 1L);
        // Only the third argument differs, and neither equality nor the hash code sees it.
        AdRequest sameButCount = new AdRequest("p1", 1, 5L);
        assertEquals(request, sameButCount);
        assertEquals(request.hashCode(), sameButCount.hashCode());
        // A different second argument or a different placement makes the requests unequal.
        assertNotEquals(request, new AdRequest("p1", 0, 1L));
        assertNotEquals(request, new AdRequest("p2", 1, 1L));
        AdMarkup markup = new AdMarkup("<bid/>");
        AdRequest withMarkup = new AdRequest("p1", markup);
        assertEquals(withMarkup, new AdRequest("p1", markup));
        // A request carrying markup never equals a plain request for the same placement.
        assertNotEquals(withMarkup, new AdRequest("p1", 0, 1L));
        assertEquals("<bid/>", withMarkup.getMarkup());
    }
}
