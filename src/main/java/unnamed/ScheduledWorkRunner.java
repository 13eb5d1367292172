/*
 * Replays a GuideHeader call. The constructor captures the eight arguments, and invoke, given a
 * Composer and an Integer, calls UiTypeUtils.GuideHeader with them in the same order and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import java.time.Clock;
import java.time.Instant;
import java.util.List;

/** The restart lambda of {@link UiTypeUtils#GuideHeader} (the channel list's header): its arguments, in order. */
public final class ScheduledWorkRunner implements SuspendFunction2 {
    public final String name;

    public final List first;

    public final List second;

    public final int retryCount;

    public final Clock clock;

    public final Instant startTime;

    public final Combinable policy;

    public final androidx.compose.foundation.layout.PaddingValues sink;

    public ScheduledWorkRunner(String str, List list, List list2, int i, Clock clock, Instant instant, Combinable combinable, androidx.compose.foundation.layout.PaddingValues sink, int mask) {
        this.name = str;
        this.first = list;
        this.second = list2;
        this.retryCount = i;
        this.clock = clock;
        this.startTime = instant;
        this.policy = combinable;
        this.sink = sink;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = Assertions.updateChangedFlags(1);
        UiTypeUtils.GuideHeader(this.name, this.first, this.second, this.retryCount, this.clock, this.startTime, this.policy, this.sink, composer, flags);
        return Unit.INSTANCE;
    }
}
