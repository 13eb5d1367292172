/*
 * Continuation for GuideScheduleRepository.hasEntry: on resume it stores the result, sets label's
 * top bit, and calls hasEntry again with itself.
 */
package unnamed;

public final class FlowContinuation extends Continuation3
{

	public Object result;
	public int label;
	public final GuideScheduleRepository owner;

	public FlowContinuation(GuideScheduleRepository owner, Continuation3 continuation)
	{
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		label |= 0x80000000;
		return owner.hasEntry(null, this);
	}
}
