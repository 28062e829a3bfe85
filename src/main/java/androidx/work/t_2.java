/*
 * Failed operation state holding its cause; toString shows FAILURE with the cause's message.
 */
package androidx.work;

public final class t_2 extends Operation.State {
   public final Throwable a;

   public t_2(Throwable a) {
      this.a = a;
   }

   @Override
   public final String toString() {
      return String.format("FAILURE (%s)", this.a.getMessage());
   }
}
