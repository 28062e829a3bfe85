// Stand-in for an Appodeal ad request (waterfall lists, ids and flags).
package com.appodeal.ads;

import java.util.List;

public class n2_2 extends b2_2 {
    public List a;
    public List b;
    public String j;
    public String k;
    public boolean h;
    public boolean i;
}
