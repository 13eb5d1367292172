/*
 * Continuation for ThrottledLoader.fetchThrottled: on resume it stores the result, sets label's
 * top bit, and calls fetchThrottled again with itself.
 */
package unnamed;

public final class ResultContinuation2 extends Continuation3
{

	public Object result;
	public int label;
	public final ThrottledLoader owner;

	public ResultContinuation2(ThrottledLoader owner, Continuation3 continuation)
	{
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		label |= 0x80000000;
		return owner.fetchThrottled(null, null, this);
	}
}
