/*
 * Successful operation state, whose text form is "SUCCESS".
 */
package androidx.work;

public final class v_2 extends Operation.State {
   @Override
   public final String toString() {
      return "SUCCESS";
   }
}
