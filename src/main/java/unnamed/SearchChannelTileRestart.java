/*
 * Keeps the five inputs of one SearchChannelTile call in final fields and replays them into
 * SearchChannelTile with whichever composer invoke receives. The second invoke argument is
 * ignored.
 */
package unnamed;

/** The restart block of {@link SearchComposablesKt#SearchChannelTile}: runs it again with the same inputs. */
public final class SearchChannelTileRestart implements SuspendFunction2 {
    public final EntitlementState channel;
    public final boolean flagged;
    public final ClockSource nowProvider;
    public final GuideTextFormatter guideFormatter;
    public final boolean showPrograms;
    public final int changed;

    public SearchChannelTileRestart(EntitlementState channel, boolean flagged, ClockSource nowProvider, GuideTextFormatter guideFormatter,
            boolean showPrograms, int changed) {
        this.channel = channel;
        this.flagged = flagged;
        this.nowProvider = nowProvider;
        this.guideFormatter = guideFormatter;
        this.showPrograms = showPrograms;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The saved changed flags get bit 0 set before Assertions.updateChangedFlags, so a saved 0
        // becomes 1, which is the forced-run bit in Compose's scheme.
        SearchComposablesKt.SearchChannelTile(channel, flagged, nowProvider, guideFormatter, showPrograms, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
