/*
 * Continuation frame for StepOwner.step that stores the result, sets the sign bit of applyScheme,
 * and passes itself back. The parent field is not touched here.
 */
package unnamed;

public final class ContinuationState10 extends Continuation3 {
public Object result;
public int applyScheme;
public StepItem parent;
public final StepOwner owner;

public ContinuationState10(StepOwner owner, Continuation3 completion) {
   super(completion);
   this.owner = owner;
}

@Override
public final Object invokeSuspend(Object result) {
   this.result = result;
   this.applyScheme |= Integer.MIN_VALUE;
   return this.owner.step(this);
}
}
