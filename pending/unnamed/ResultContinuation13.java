/*
 * Stores the resumed result, sets the sign bit of labelBits and re-enters
 * OfflineLocalAdapter.notifySessionSubscribers with this object.
 */
package unnamed;

public final class ResultContinuation13 extends Continuation3 {

public Object result;

public int labelBits;

public ResultContinuation13(Continuation3 completion) {
super(completion);
}

@Override
public final Object invokeSuspend(Object result) {
this.result = result;
this.labelBits |= Integer.MIN_VALUE;
return OfflineLocalAdapter.notifySessionSubscribers(this);
}
}
