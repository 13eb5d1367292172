/*
 * Keeps the resumable state of VodBrowseModel.fetchSearchResults: a saved Job3, the latest result
 * and the step label. Resuming stores the result, sets label's top bit and calls
 * fetchSearchResults again with itself and null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

// Continuation state for VodBrowseModel.fetchSearchResults
public final class RepositoryContinuation2 extends Continuation3 {
   public Job3 spilledJob;
   public Object result;
   public int label;
   public final VodBrowseModel repository;

   public RepositoryContinuation2(VodBrowseModel repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -2147483648;
      return this.repository.fetchSearchResults(null, null, this);
   }
}
