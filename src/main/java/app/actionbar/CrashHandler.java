/*
 * Wraps an uncaught-exception handler chosen by mode. Mode 0 forwards to a wrapped
 * Thread.UncaughtExceptionHandler and rewrites drawable-related Resources.NotFoundException
 * messages with a vector-resource hint. Any other mode passes the throwable to an f_2 instance,
 * then to that instance's c handler.
 */
package app.actionbar;

import android.content.res.Resources;

import com.appodeal.ads.services.crash_hunter.internal.f_2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * UncaughtExceptionHandler wrapper
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final int mode;
    public final Object handler;

    public CrashHandler(Object handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void uncaughtException(Thread thr, Throwable ex) {
        switch (mode) {
            case 0: {
                Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) this.handler;

                String message;
                // Only a NotFoundException whose message contains "drawable" or "Drawable" is
                // rewritten; a null message or any other exception type is forwarded unchanged.
                if (ex instanceof Resources.NotFoundException && (message = ex.getMessage()) != null
                        && (message.contains("drawable") || message.contains("Drawable"))) {
                    Throwable ex2 = new Resources.NotFoundException(ex.getMessage()
                            + ". If the resource you are trying to use is a vector resource,"
                            + " you may be referencing it in an unsupported way. See"
                            + " AppCompatDelegate.setCompatVectorFromResourcesEnabled() for more info.");

                    // The replacement copies the original's cause and stack trace, so only the
                    // message differs; the original exception itself is not attached as the cause.
                    ex2.initCause(ex.getCause());
                    ex2.setStackTrace(ex.getStackTrace());

                    handler.uncaughtException(thr, ex2);
                } else {
                    handler.uncaughtException(thr, ex);
                }
                return;
            }
            default: {
                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                final f_2 crashHunter = (f_2) handler;

                crashHunter.d(ex);
                // The equals check skips forwarding when c is this very handler, which would
                // otherwise re-enter this method; anything thrown by c is swallowed.
                if (crashHunter.c != null && !crashHunter.c.equals(this)) {
                    try {
                        crashHunter.c.uncaughtException(thr, ex);
                    } catch (Throwable ignore) { }
                }
            }
        }
    }
}
