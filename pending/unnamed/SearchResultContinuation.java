/*
 * Resumption state for PlaybackResolver.resolvePosition. invokeSuspend stores the incoming result,
 * sets label's top bit and re-enters resolvePosition with null, null, false and this object,
 * returning that call's value. The remaining public fields are not set in this class;
 * resolvePosition can read and write them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultContinuation extends Continuation3 {
   public boolean force;
   public Object result;
   public int label;
   public PlaybackRequest request;
   public PlaybackOptions options;
   public List entries;
   public ArrayList results;
   public byte[] payload;
   public PlaybackSession session;
   public final PlaybackResolver owner;

   public SearchResultContinuation(PlaybackResolver owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolvePosition(null, null, false, this);
   }
}
