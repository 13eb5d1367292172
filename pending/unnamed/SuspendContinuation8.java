/*
 * Resumption state for ChannelRepository3.queryRecords. Its fields keep locals such as a name,
 * item lists and the playlist source. invokeSuspend stores the result, sets the sign bit of label
 * and re-enters queryRecords with this continuation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SuspendContinuation8 extends Continuation3 {
    public boolean flag;
    public Object result;
    public int label;
    public String name;
    public List items;
    public ArrayList buffer;
    public ArrayList pending;
    public PlaylistSource config;
    public boolean ready;
    public final ChannelRepository3 owner;

    public SuspendContinuation8(ChannelRepository3 owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return owner.queryRecords(null, this);
    }
}
