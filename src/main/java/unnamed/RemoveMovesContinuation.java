/*
 * Continuation for ProgramRepository.removeMoves: it stores the resumed result and call flags,
 * then calls removeMoves again with itself.
 */
package unnamed;

public final class RemoveMovesContinuation extends Continuation3 {
   public Object result;
   public int suspendCallMask;
   public final ProgramRepository repository;

   public RemoveMovesContinuation(ProgramRepository repository, Continuation3 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark as a resumed call
      this.suspendCallMask |= Integer.MIN_VALUE;
      // The repository given at construction is re-entered with a null first argument, and this
      // object carries the stored result back into that call.
      return this.repository.removeMoves(null, this);
   }
}
