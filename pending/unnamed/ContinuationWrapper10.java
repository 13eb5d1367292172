/*
 * Holds the suspended state of PayloadProcessor.process between resumptions. Each resume stores
 * the incoming result, marks the label and re-enters process with this object as its continuation.
 */
package unnamed;

public final class ContinuationWrapper10 extends Continuation3 {

   public int label;
   public int index;
   public Object input;
   public Payload fragment;
   public Object result;
   public int state;
   public final PayloadProcessor owner;

   public ContinuationWrapper10(PayloadProcessor owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override public final Object invokeSuspend(Object x) {
      result = x;
      int hi = label;
      // The top bit is set while the low bits keep the saved label.
      hi |= 0x80000000;
      label = hi;
      return owner.process(null, null, this);
   }
}
