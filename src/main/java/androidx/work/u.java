package androidx.work;

import operation.OperationState;

/**
 * In-progress state with no data; the shared instance is w_2.b0.
 */
public final class u extends OperationState {
   @Override
   public final String toString() {
      return "IN_PROGRESS";
   }
}
