/*
 * Continuation frame that stores the resumed result, sets the sign bit of applyScheme, and
 * re-enters owner.getVisibleCount with itself.
 */
package unnamed;

import java.io.IOException;

public final class AeContinuation extends Continuation3 {
   public Object result;
   public int applyScheme;
   public final AeOwner owner;

   public AeContinuation(AeOwner owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws IOException {
      this.result = result;
      this.applyScheme |= Integer.MIN_VALUE;
      return this.owner.getVisibleCount(this);
   }
}
