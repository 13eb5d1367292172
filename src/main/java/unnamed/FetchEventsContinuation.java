/*
 * A four-argument suspend lambda that joins a channel's filtered events with an optional extra
 * fetch config. invoke makes a new instance carrying the captured alarm floor, repository and
 * channel key, and stores the three arguments in its fields. It then runs invokeSuspend, which
 * returns ChannelRepository.filterEvents(events, pending, alarmFloor) followed by the extra item.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class FetchEventsContinuation extends SuspendLambda2 implements Function4 {
    public CategoryCount config;
    public List events;
    public List pending;
    public final long $alarmFloor;
    public final String $channelKey;
    public final ChannelRepository repository;

    public FetchEventsContinuation(long j, ChannelRepository channelRepository, Continuation continuation, String str) {
        super(4, continuation);
        this.repository = channelRepository;
        this.$alarmFloor = j;
        this.$channelKey = str;
    }

    @Override
    public final Object invoke(Object l, Object e, Object l2, Object continuation) {
        // A fresh copy for each call leaves this instance's fields untouched, so calls never see
        // each other's arguments; the fourth argument is the caller's continuation.
        FetchEventsContinuation fetchEventsContinuation = new FetchEventsContinuation(this.$alarmFloor, this.repository, (Continuation) continuation, this.$channelKey);
        fetchEventsContinuation.events = (List) l;
        fetchEventsContinuation.config = (CategoryCount) e;
        fetchEventsContinuation.pending = (List) l2;
        return fetchEventsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List list = this.events;
        CategoryCount categoryCount = this.config;
        List list2 = this.pending;
        // Rethrows if the resumed value holds a failure, before any list is built.
        ResultChecks.throwOnFailure($result);
        long j = this.$alarmFloor;
        // With a config, one extra FetchConfig is built with id -2, the channel key, the config's
        // count and the alarm floor. Without a config, the list stays empty.
        List listOfSingle = categoryCount != null ? EffectsAndCollections.listOf(new FetchConfig(-2L, this.$channelKey, AgeRating.ADULT, ChannelRepository.label, categoryCount.getChannelCount(), new Long(j), 64)) : null;
        if (listOfSingle == null) {
            listOfSingle = EmptyList.INSTANCE;
        }
        // The filtered events come first; the extra config, if there is one, comes last.
        return CollectionsKt.plus(ChannelRepository.filterEvents(list, list2, j), listOfSingle);
    }
}
