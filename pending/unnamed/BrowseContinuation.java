/*
 * Saved state of a suspended BrowseRepository.loadNextPage call: invokeSuspend stores the resumed
 * value, sets label's top bit and re-enters loadNextPage with this object to continue.
 */
package unnamed;

public final class BrowseContinuation extends Continuation3 {

   public Object result;
   public Dispatcher dataSource;
   public ByteSource2 pageState;
   public boolean hasMore;
   public boolean isLoading;
   public boolean isRefreshing;
   public int label;
   public long startTime;
   public int savedValue;


   public BrowseContinuation(ResultSink completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return BrowseRepository.loadNextPage(null, this);
   }
}
