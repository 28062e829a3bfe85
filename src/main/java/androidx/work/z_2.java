package androidx.work;

import android.os.Build;

import java.util.HashSet;
import java.util.UUID;

import androidx.work.impl.model.WorkSpec;

/**
 * Each build takes the current id and spec, then the builder moves to a new id.
 */
public abstract class z_2 {
    public final HashSet c = new HashSet();
    public UUID a;
    public WorkSpec b;

    public z_2(Class workerClass) {
        UUID randomUUID = UUID.randomUUID();
        this.a = randomUUID;
        this.b = new WorkSpec(randomUUID.toString(), workerClass.getName());
        this.c.add(workerClass.getName());
    }

    /**
     * Subclasses must be r_2, or the cast throws ClassCastException.
     */
    public final s_2 a() {
        s_2 request = new s_2((r_2) this);
        Constraints constraints = this.b.constraints;
        int sdkInt = Build.VERSION.SDK_INT;
        // Content URI triggers count only on API 24+, device idle only on API 23+; battery not low and
        // charging count on all levels.
        boolean hasUnsupportedConstraints = ((sdkInt >= 24 && constraints.getContentUriTriggers().size() > 0) || constraints.requiresBatteryNotLow() || constraints.requiresCharging() || (sdkInt >= 23 && constraints.requiresDeviceIdle()));
        WorkSpec spec = this.b;
        // On this failure the builder keeps its id and spec.
        if (spec.expedited && hasUnsupportedConstraints) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // The builder gets a fresh id and its own copy of the spec for the next request.
        this.a = UUID.randomUUID();
        this.b = new WorkSpec(this.b);
        this.b.id = this.a.toString();
        return request;
    }
}
