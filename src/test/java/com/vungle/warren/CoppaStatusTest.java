/*
 * Checks the Boolean flag that each CoppaStatus constant carries, with null for the not-set
 * status.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CoppaStatusTest {
    @Test
    public void statusGivesItsFlagAndNotSetGivesNone() {
        assertEquals(Boolean.TRUE, CoppaStatus.COPPA_ENABLED.flag);
        assertEquals(Boolean.FALSE, CoppaStatus.COPPA_DISABLED.flag);
        assertNull(CoppaStatus.COPPA_NOTSET.flag);
    }
}
