/*
 * Holds the suspended state of PublicGuideSync.fetchPublicGuide, with spilled fields and a label
 * across suspension.
 */
package unnamed;

public final class SuspendingContinuation13 extends Continuation3 {

   public boolean spilledFlag;

   public long spilledLong;

   public Object result;

   public int label;

   public final PublicGuideSync owner;

   public SuspendingContinuation13(PublicGuideSync owner, ResultSink completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering fetchPublicGuide, which resumes with this
      // object and false.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchPublicGuide(false, this);
   }
}
