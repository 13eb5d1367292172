/*
 * A minimal ResultSink with an empty coroutine context. setCompletion records a completion, and
 * resume drops it and keeps the delivered value in result for later reading.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class FlowCollectorAdapter2 implements ResultSink {
   public SinkOwner owner;
   public ResultSink completion;
   public Object result;

   @Override
   public final CoroutineContext getContext() {
      return EmptyContext.INSTANCE;
   }

   public final void setCompletion(SinkContinuation completion) {
      this.completion = completion;
   }

   @Override
   public final void resume(Object resTmp) {
      this.completion = null;
      this.result = resTmp;
   }
}
