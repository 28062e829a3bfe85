// Stands in for Pangle's prioritised FutureTask (priority b, kind c).
package com.bytedance.sdk.component.f;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class f_2<V> extends FutureTask<V> {
    public final int b;
    public final int c;

    public f_2(Callable<V> callable, int priority, int kind) {
        super(callable);
        this.b = priority;
        this.c = kind;
    }
}
