/*
 * Continuation frame that holds the state of GenreFillWorker2.runStateMachine across suspension:
 * lists, sets, loop index and size, a saved time, params, supplier, action and entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class StateMachineContinuation3 extends Continuation3 {
   public List items;
   public ArrayList collected;
   public HashSet pendingSet;
   public int index;
   public int size;
   public Object result;
   public int label;
   public long savedTime;
   public WorkerParams params;
   public Supplier2 supplier;
   public Invokable action;
   public WorkerEntry entry;
   public HashSet seenSet;
   public final GenreFillWorker2 worker;

   public StateMachineContinuation3(GenreFillWorker2 worker, Continuation3 completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // On resume, runStateMachine is re-entered with zero and null arguments plus this frame,
      // after result is stored and the sign bit of label is set.
      return this.worker.runStateMachine(0L, null, null, null, null, this);
   }
}
