// Stands in for WorkManager's OneTimeWorkRequest: the id, spec and tags its builder (r_2) held when built.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class s_2 {
    public final UUID id;
    public final WorkSpec spec;
    public final Set<String> tags;

    public s_2(r_2 builder) {
        this.id = builder.a;
        this.spec = builder.b;
        this.tags = new HashSet<String>(builder.c);
    }
}
