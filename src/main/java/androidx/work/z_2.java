package androidx.work;

import android.os.Build;

import java.util.HashSet;
import java.util.UUID;

import spec.JobSpec;

/**
 * Each build takes the current id and spec, then the builder moves to a new id.
 */
public abstract class z_2 {
    public final HashSet c = new HashSet();
    public UUID a;
    public JobSpec b;

    public z_2(Class workerClass) {
        UUID randomUUID = UUID.randomUUID();
        this.a = randomUUID;
        this.b = new JobSpec(randomUUID.toString(), workerClass.getName());
        this.c.add(workerClass.getName());
    }

    /**
     * Subclasses must be r_2, or the cast throws ClassCastException.
     */
    public final s_2 a() {
        s_2 request = new s_2((r_2) this);
        d_2 constraints = this.b.constraints;
        int sdkInt = Build.VERSION.SDK_INT;
        // h.a counts only on API 24+, c only on API 23+; d and b count on all levels.
        boolean hasUnsupportedConstraints = ((sdkInt >= 24 && constraints.h.a.size() > 0) || constraints.d || constraints.b || (sdkInt >= 23 && constraints.c));
        JobSpec spec = this.b;
        // On this failure the builder keeps its id and spec.
        if (spec.expedited && hasUnsupportedConstraints) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // The builder gets a fresh id and its own copy of the spec for the next request.
        this.a = UUID.randomUUID();
        this.b = new JobSpec(this.b);
        this.b.id = this.a.toString();
        return request;
    }
}
