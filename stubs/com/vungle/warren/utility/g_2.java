// Stand-in for Vungle's placement-bound callback.
package com.vungle.warren.utility;

public interface g_2 {
    String getPlacementId();
}
