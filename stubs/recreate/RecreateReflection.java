// Stand-in for the reflection that androidx.core's ActivityRecreator looks up in the platform's ActivityThread: its own.
package recreate;

import androidx.core.app.RecreatorAccess;

public final class RecreateReflection extends RecreatorAccess {
}
