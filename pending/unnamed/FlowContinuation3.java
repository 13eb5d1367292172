/*
 * Keeps the suspended state of ExportRepository.runExport. Its fields hold the values that
 * runExport needs after a suspension. invokeSuspend stores the resumed result, sets the sign bit
 * of label and calls runExport again with this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlowContinuation3 extends Continuation3 {
   public Iterator secondIterator;
   public String name;
   public Object result;
   public int label;
   public byte[] bytes;
   public Long size;
   public ExportItem item;
   public ArrayList results;
   public Iterator iterator;
   public ExportTarget target;
   public final ExportRepository owner;

   public FlowContinuation3(ExportRepository owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The null arguments are passed as they stand; runExport gets its state from this
      // continuation.
      return this.owner.runExport(this, null, null);
   }
}
