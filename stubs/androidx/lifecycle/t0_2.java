// Stand-in for lifecycle's ViewModelProvider.Factory (a = create, b = create with extras).
package androidx.lifecycle;

import extras.Extras;

public interface t0_2 {
    r0_2 a(Class<?> modelClass);

    default r0_2 b(Class<?> modelClass, Extras extras) {
        return a(modelClass);
    }
}
