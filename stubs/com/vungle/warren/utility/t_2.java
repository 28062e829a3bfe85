// Stand-in for Vungle's executors.
package com.vungle.warren.utility;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class t_2 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
