// Stand-in for Gson UnsafeAllocator's sun.misc.Unsafe strategy.
package construct;

import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Method;

public final class UnsafeInstanceAllocator extends UnsafeAllocator {
    private final Object unsafe;
    private final Method allocateInstance;

    public UnsafeInstanceAllocator(Object unsafe, Method allocateInstance) {
        this.unsafe = unsafe;
        this.allocateInstance = allocateInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        // Unlike Gson, interfaces and abstract classes aren't rejected first.
        return (T) allocateInstance.invoke(unsafe, c);
    }
}
