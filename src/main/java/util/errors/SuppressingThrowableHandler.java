/*
 * Kotlin platform hook that, after Kotlin's null checks throw on a null argument, attaches
 * exception to cause as a suppressed throwable through Throwable.addSuppressed.
 */
package util.errors;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableHandler extends PlatformImplementations {
    @Override // kotlin.internal.PlatformImplementations
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
