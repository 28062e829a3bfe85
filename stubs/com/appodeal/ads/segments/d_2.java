// Stand-in for the switch map javac made for Appodeal's segment-rule types.
package com.appodeal.ads.segments;

public final class d_2 {
    public static final int[] $SwitchMap$com$appodeal$ads$segments$i_2 = new int[i_2.values().length];

    static {
        $SwitchMap$com$appodeal$ads$segments$i_2[i_2.String.ordinal()] = 1;
        $SwitchMap$com$appodeal$ads$segments$i_2[i_2.StringArray.ordinal()] = 2;
        $SwitchMap$com$appodeal$ads$segments$i_2[i_2.Mask.ordinal()] = 3;
    }
}
