/*
 * Resumption state for ReadAheadPageCache.updateCurrentPage. invokeSuspend saves the resumed
 * value, sets the top bit of label and calls updateCurrentPage again with null, zero and false as
 * its other arguments and this object last. No other field is touched here.
 */
package unnamed;

public final class FunctionCallContinuation extends Continuation3 {
	public final ReadAheadPageCache owner;
	public ReadAheadPageCache stepHolder;
	public int segmentIndex;
	public SegmentedSource pages;
	public ChannelInfo2 anchor;
	public ChannelList key;
	public boolean checkKeys;
	public int generation;
	public long position;
	public Object result;
	public int label;

	public FunctionCallContinuation(ReadAheadPageCache readAheadPageCache, kotlin.coroutines.Continuation continuation3) {
		super(continuation3);
		this.owner = readAheadPageCache;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.updateCurrentPage(null, 0L, null, null, 0, false, this);
	}
}
