/*
 * Holds a locale, resources, an item list and a flag for a suspended
 * ProgramRepository.loadPrograms call. When resumed it stores the result and calls loadPrograms
 * again with a null first argument, false, and itself.
 */
package unnamed;

import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

public final class ResolveLocaleContinuation extends Continuation3 {
   public int label;
   public Locale locale;
   public Resources resources;
   public List items;
   public boolean flag;
   public Object result;
   public final ProgramRepository owner;

   public ResolveLocaleContinuation(ProgramRepository owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed
      this.label |= Integer.MIN_VALUE;
      return owner.loadPrograms(null, false, this);
   }
}
