/*
 * Callback that turns each search result into a launched UpdateTask. It carries the channel,
 * timeout, query, filters, three state holders and the result, error and completion handlers. On
 * each call it passes them all, together with the result and the caller's done callback, to a new
 * task launched on the channel's scope.
 */
package unnamed;

import java.util.List;

public final class StateUpdateCollector implements SuspendFunction2 {
   public final PagedSearch channel;
   public final long timeoutMs;
   public final String query;
   public final List filters;
   public final Invokable onResult;
   public final Holder2 firstState;
   public final Holder2 secondState;
   public final Holder2 thirdState;
   public final MediaKind repository;
   public final ResultTable scheduler;
   public final PagedSearch errorChannel;
   public final Invokable onError;
   public final Supplier2 onComplete;

   public StateUpdateCollector(PagedSearch channel, long timeoutMs, String query, List filters, Invokable onResult, Holder2 firstState, Holder2 secondState, Holder2 thirdState, MediaKind repository, ResultTable scheduler, PagedSearch errorChannel, Invokable onError, Supplier2 onComplete) {
      this.channel = channel;
      this.timeoutMs = timeoutMs;
      this.query = query;
      this.filters = filters;
      this.onResult = onResult;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.repository = repository;
      this.scheduler = scheduler;
      this.errorChannel = errorChannel;
      this.onError = onError;
      this.onComplete = onComplete;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      SearchResult result = (SearchResult)arg1;
      Supplier2 onDone = (Supplier2)arg2;
      // A null onDone throws NullPointerException before anything is launched.
      onDone.getClass();
      BooleanHolder found = new BooleanHolder();
      // found starts true only for a non-null result, so a null result gives false; the same
      // holder object is passed into the task.
      found.enabled = result != null;
      PagedSearch channel = this.channel;
      UpdateTask task = new UpdateTask(channel, this.timeoutMs, result, this.query, this.filters, this.onResult, this.firstState, this.secondState, this.thirdState, found, this.repository, onDone, this.scheduler, this.errorChannel, this.onError, this.onComplete);
      ((SessionScope)channel.scope).launch(task);
      // The value is read from the holder after launch returns, not kept from the earlier null
      // check.
      return found.enabled;
   }
}
