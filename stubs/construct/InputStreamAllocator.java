// Stand-in for Gson UnsafeAllocator's ObjectInputStream strategy.
package construct;

import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Method;

public final class InputStreamAllocator extends UnsafeAllocator {
    private final Method newInstance;

    public InputStreamAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        // Lacks Gson's interface and abstract-class check.
        return (T) newInstance.invoke(null, c, Object.class);
    }
}
