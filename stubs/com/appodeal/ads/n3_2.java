// Stand-in for Appodeal's network init parameters.
package com.appodeal.ads;

public class n3_2 {
}
