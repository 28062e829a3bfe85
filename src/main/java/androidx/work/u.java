/*
 * In-progress operation state, whose text form is "IN_PROGRESS".
 */
package androidx.work;

public final class u extends Operation.State {
   @Override
   public final String toString() {
      return "IN_PROGRESS";
   }
}
