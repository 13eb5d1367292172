/*
 * Captures the clock source, Clock, formatter and modifier of one SearchClockDate call and replays
 * them, unchanged, whenever invoke is called with a composer.
 */
package unnamed;

import java.time.Clock;

/** The restart block of {@link SearchComposablesKt#SearchClockDate}: runs it again with the same inputs. */
public final class SearchClockDateRestart implements SuspendFunction2 {
    public final ClockSource nowProvider;
    public final Clock clock;
    public final GuideTextFormatter guideFormatter;
    public final Combinable modifier;
    public final int changed;

    public SearchClockDateRestart(ClockSource nowProvider, Clock clock, GuideTextFormatter guideFormatter, Combinable modifier, int changed) {
        this.nowProvider = nowProvider;
        this.clock = clock;
        this.guideFormatter = guideFormatter;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The flags argument is unused, and changed has bit 0 set first, so a saved 4 is passed on
        // as 5.
        SearchComposablesKt.SearchClockDate(nowProvider, clock, guideFormatter, modifier, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
