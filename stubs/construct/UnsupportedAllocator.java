// Stand-in for Gson UnsafeAllocator's last resort.
package construct;

import com.google.gson.internal.UnsafeAllocator;

public final class UnsupportedAllocator extends UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }
}
