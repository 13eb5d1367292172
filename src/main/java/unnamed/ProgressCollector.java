/*
 * Continuation for ProgrammeRepository.shiftChannelStartTimes: on resume it records the value in
 * result, sets the top bit of bits and calls shiftChannelStartTimes again with null, zeros and
 * itself. Its state, iterator, items, offset and limit fields are not set here.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ProgressCollector extends Continuation3 {

    public int bits;

    public ProgrammeRepository state;

    public Iterator iterator;

    public List items;

    public long offset;

    public long limit;

    public Object result;

    public final ProgrammeRepository owner;

    public ProgressCollector(ProgrammeRepository programmeRepository, Continuation3 completion) {
        super(completion);
        this.owner = programmeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bits |= Integer.MIN_VALUE;
        return ProgrammeRepository.shiftChannelStartTimes(this.owner, null, 0L, 0L, this);
    }
}
