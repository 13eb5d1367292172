/*
 * Saves the resumed result, sets bit 31 of labelBits, and re-enters evictor.evict with null and
 * itself as the continuation.
 */
package unnamed;

public final class DelegatingContinuation5 extends Continuation3 {

public Object result;

public int labelBits;

public final Evictor evictor;

public DelegatingContinuation5(Evictor evictor, Continuation3 completion) {
super(completion);
this.evictor = evictor;
}

@Override
public final Object invokeSuspend(Object result) {
this.result = result;
this.labelBits |= Integer.MIN_VALUE;
return this.evictor.evict(null, this);
}
}
