// Stand-in for Vungle's ad loader (its repository f and executors g).
package com.vungle.warren;

import com.vungle.warren.persistence.Repository;
import com.vungle.warren.utility.t_2;

public class h_2 {
    public final Repository f;
    public final t_2 g;

    public h_2(Repository repository, t_2 executors) {
        f = repository;
        g = executors;
    }
}
