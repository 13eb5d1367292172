/*
 * Continuation for ChannelRepository3.resolveStream that stores the latest result and call flags,
 * then re-enters resolveStream with itself on resume.
 */
package unnamed;

public final class SuspendWrapper3 extends Continuation3 {
   public Object result;
   public int suspendCallMask;
   public final ChannelRepository3 repository;

   public SuspendWrapper3(ChannelRepository3 repository, Continuation3 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark as a resumed call
      this.suspendCallMask |= Integer.MIN_VALUE;
      // The same repository instance given at construction is re-entered, and this object is
      // passed back so that call can read the stored result.
      return this.repository.resolveStream(this);
   }
}
