/*
 * Resumption state for SuspendRunner.runExclusive. Besides result and label, it holds slots for a
 * cancel token, a suspend lambda and a Mutex. invokeSuspend re-enters runExclusive with null
 * arguments and itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ResumeContinuation9 extends Continuation3 {
   public CancelToken dataSource;
   public SuspendLambda2 sessionHolder;
   public Mutex scope;
   public Object result;
   public int label;
   public final SuspendRunner owner;

   public ResumeContinuation9(SuspendRunner exclusiveRunner, Continuation3 continuation3) {
      super(continuation3);
      this.owner = exclusiveRunner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runExclusive(null, null, this);
   }
}
