/*
 * Holds a suspended write's saved locals (owner, buffer, offset, index) and resumes it:
 * invokeSuspend stores the resumed value, sets the sign bit of state and calls
 * WriteOwner.write(cache, 0L, null, this) again.
 */
package unnamed;

public final class ByteCacheContinuation extends Continuation3 {
   public int state;
   public WriteOwner owner;
   public byte[] buffer;
   public long offset;
   public int index;
   public Object result;
   public final WriteOwner cache;

   public ByteCacheContinuation(WriteOwner cache, Continuation3 completion) {
      super(completion);
      this.cache = cache;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return WriteOwner.write(this.cache, 0L, null, this);
   }
}
