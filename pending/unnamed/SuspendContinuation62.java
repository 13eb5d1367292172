/*
 * Resumes ABLifecycleEffectScope.onABExitAfterDelay: the result goes into self, isActive gets its
 * top bit set, and then the static call repeats with itself.
 */
package unnamed;

public final class SuspendContinuation62 extends Continuation3 {
   public Object self;
   public int isActive;

   public SuspendContinuation62(Continuation3 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.self = result;
      this.isActive |= Integer.MIN_VALUE;
      return ABLifecycleEffectScope.onABExitAfterDelay(null, 0L, null, this);
   }
}
