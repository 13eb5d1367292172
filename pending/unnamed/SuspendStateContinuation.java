/*
 * Carries the locals of a suspending GenreWriter.resumeSuspend call across suspension points. On
 * resume it saves the incoming value, sets the top bit of resumeBits and calls resumeSuspend again
 * with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateContinuation extends Continuation3 {
   public int index;
   public Object pendingValue;
   public GenreFiller owner;
   public GenreQuery query;
   public TimedValue2 timed;
   public Job3 job;
   public SourceState sourceState;
   public long resumeBitsLong;
   public long resumeMarkLong;
   public int resumeBits;

   @Override public final Object invokeSuspend(Object x) {
      pendingValue = x;
      int hi = resumeBits;
      hi |= 0x80000000;
      resumeBits = hi;
      return GenreWriter.resumeSuspend(null, null, null, null, 0, this);
   }


   public SuspendStateContinuation(Continuation completion) {
      super(completion);
   }
}
