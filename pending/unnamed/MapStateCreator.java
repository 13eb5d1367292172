/*
 * Turns the inputs of a six-argument call into one MapState. invoke builds a fresh copy bound to
 * the sixth argument as its result sink, stores the first, fourth and fifth arguments on it, and
 * runs its invokeSuspend. invokeSuspend splits the pair into pin status and fetch config and
 * copies four fields of the mode state into the new MapState, along with the stored deadline,
 * source and enabled values. The second and third arguments are not read.
 */
package unnamed;

import java.util.List;

public final class MapStateCreator extends SuspendLambda2 implements SixArgFunction {

    public List items;
    public ModeRead state;
    public Pair3 context;
    public final Long deadline;
    public final ResultItem source;
    public final boolean enabled;

    public MapStateCreator(Long l, ResultItem resultItem, boolean z, ResultSink resultSink) {
        super(6, resultSink);
        this.deadline = l;
        this.source = resultItem;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        ResultItem resultItem = this.source;
        boolean z = this.enabled;
        // A new instance per call keeps the items, state and context fields of one call from being
        // seen by another.
        MapStateCreator responseStateOptions = new MapStateCreator(this.deadline, resultItem, z, (ResultSink) obj6);
        responseStateOptions.items = (List) obj;
        responseStateOptions.state = (ModeRead) obj4;
        responseStateOptions.context = (Pair3) obj5;
        return responseStateOptions.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PinTabStatus pinTabStatus;
        FetchConfig fetchConfig;
        List list = this.items;
        ModeRead responseState = this.state;
        Pair3 context = this.context;
        ResultChecks.throwIfFailure(obj);
        pinTabStatus = (PinTabStatus) context.first;
        fetchConfig = (FetchConfig) context.second;
        LoadState3 route = responseState.guide;
        boolean shortGuide = responseState.shortGuide;
        ModeAvailability modeAvailability = responseState.modeAvailability;
        Long mode = responseState.explicitReloadRunId;
        return new MapState(this.deadline, this.source, list, route, shortGuide, modeAvailability, mode, this.enabled, pinTabStatus, fetchConfig);
    }
}
