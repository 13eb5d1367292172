/*
 * Continuation that carries handle, error, dispatcher and timestamp fields besides result and
 * label; on resumption it stores the result, sets label's sign bit and re-enters Share.share with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelayContinuation extends Continuation3 {
   public CoroutineHandle handle;
   public Throwable error;
   public Dispatcher dispatcher;
   public long timestamp;
   public Object result;
   public int label;

   public DelayContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return Share.share(null, null, this);
   }
}
