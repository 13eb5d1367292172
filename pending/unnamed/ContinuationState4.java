/*
 * Holds the resume state of a suspended PhoneSourceManager.removeSource call. Each resumption
 * stores the incoming value and re-enters removeSource, passing this object as its continuation.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationState4 extends Continuation3 {
   /**
    * The value the previous suspension point resumed with, stored by invokeSuspend before
    * re-entry.
    */
   public Object result;
   public int index;
   public int flags;
   public Mutex session;
   public String token;
   public SourceSwitcher request;
   public Long expiresAt;
   public StoredSource response;
   public long timeout;
   public int count;
   public final PhoneSourceManager owner;

   public ContinuationState4(PhoneSourceManager owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks this call as a resumption before re-entering the suspending method.
      this.flags |= Integer.MIN_VALUE;
      return this.owner.removeSource(0L, this);
   }
}
