// Stand-in for an Appodeal ad request object.
package com.appodeal.ads;

public class b2_2 {
}
