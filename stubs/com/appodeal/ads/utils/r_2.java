// Stands in for an Appodeal utils task that androidx.activity.d_2 kind 12 hands on: c(task) runs the task's step.
package com.appodeal.ads.utils;

public abstract class r_2 {
    protected abstract void step();

    public static void c(r_2 task) {
        task.step();
    }
}
