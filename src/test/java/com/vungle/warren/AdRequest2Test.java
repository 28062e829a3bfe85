package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AdRequest2Test {
    @Test
    public void comparesAndHashesByPlacementMarkupAndType() {
        AdRequest2 request = new AdRequest2("p1", 1, 1L);
        AdRequest2 sameButCount = new AdRequest2("p1", 1, 5L);
        assertEquals(request, sameButCount);
        assertEquals(request.hashCode(), sameButCount.hashCode());
        assertNotEquals(request, new AdRequest2("p1", 0, 1L));
        assertNotEquals(request, new AdRequest2("p2", 1, 1L));
        AdMarkup markup = new AdMarkup("<bid/>");
        AdRequest2 withMarkup = new AdRequest2("p1", markup);
        assertEquals(withMarkup, new AdRequest2("p1", markup));
        assertNotEquals(withMarkup, new AdRequest2("p1", 0, 1L));
        assertEquals("<bid/>", withMarkup.getMarkup());
    }
}
