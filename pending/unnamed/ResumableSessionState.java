/*
 * Keeps the locals of ComposeContainer.resumeSession across suspensions; on resume, invokeSuspend
 * stores the result in outcome, flags stateBits and calls resumeSession again with this object as
 * its state.
 */
package unnamed;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;

public final class ResumableSessionState extends Continuation3 {
   public int labelBits;
   public Object lastResult;
   public Invokable requestParams;
   public ChannelRepository3 retryPolicy;
   public StatusCode currentPage;
   public String title;
   public StatusCode nextPage;
   public GuideScheduleRepository sourceItems;
   public HashSet seenKeys;
   public List pendingItems;
   public List selectedItems;
   public LabeledText pageRef;
   public Object tempValue;
   public Object pendingValue;
   public long startTime;
   public long endTime;
   public long elapsedTime;
   public String errorMessage;
   public Object outcome;
   public int stateBits;
   public int resumeLabel;
   public Instant updatedAt;

   public ResumableSessionState(Continuation3 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.outcome = result;
      // The flag is the top bit of stateBits, not labelBits; the other arguments to the call are
      // zeros and nulls, with this object last.
      this.stateBits = this.stateBits | -2147483648;
      return ComposeContainer.resumeSession(0L, null, 0L, null, null, null, null, this);
   }
}
