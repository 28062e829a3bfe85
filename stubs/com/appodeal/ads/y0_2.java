// Stand-in for an Appodeal loaded-ad object.
package com.appodeal.ads;

public class y0_2 {
}
