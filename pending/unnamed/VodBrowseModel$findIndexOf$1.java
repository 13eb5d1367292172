/*
 * Continuation for the suspending findIndexOf: its L$, I$ and S$ fields keep that method's locals
 * across suspension. invokeSuspend stores the result, sets the sign bit of flags and re-enters
 * findIndexOf with this object, following the Kotlin resume convention.
 */
package unnamed;

public final class VodBrowseModel$findIndexOf$1 extends Continuation3 {
   public int I$3;
   public int I$4;
   public int I$5;
   public Object result;
   public int flags;
   public VodStream L$0;
   public String L$1;
   public int I$0;
   public int I$1;
   public short S$0;
   public int I$2;
   public final VodBrowseModel this$0;

   public VodBrowseModel$findIndexOf$1(VodBrowseModel model, Continuation3 $completion) {
      super($completion);
      this.this$0 = model;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.flags |= Integer.MIN_VALUE;
      return this.this$0.findIndexOf(null, 0, null, this);
   }
}
