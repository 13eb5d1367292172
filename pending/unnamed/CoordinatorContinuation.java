/*
 * Keeps the resumable state of CacheStore.updateExpiry: a step label, the saved strings, sources
 * and long, the latest result and the store. On resume it records the result, sets label's top bit
 * and calls updateExpiry again with itself and null arguments.
 */
package unnamed;

// Continuation state for CacheStore.updateExpiry
public final class CoordinatorContinuation extends Continuation3 {
   public int label;
   public String spilledString;
   public Source2 spilledSource;
   public Source2 spilledSource2;
   public Long spilledLong;
   public Object result;
   public final CacheStore store;

   public CoordinatorContinuation(CacheStore store, Continuation3 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -2147483648;
      return this.store.updateExpiry(null, null, null, null, this);
   }
}
