// Stand-in for Gson UnsafeAllocator's ObjectStreamClass strategy.
package construct;

import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Method;

public final class StreamClassAllocator extends UnsafeAllocator {
    private final int constructorId;
    private final Method newInstance;

    public StreamClassAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        // Unlike Gson, no check rejects interfaces or abstract classes first.
        return (T) newInstance.invoke(null, c, constructorId);
    }
}
