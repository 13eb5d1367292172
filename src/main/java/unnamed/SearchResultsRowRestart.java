/*
 * Captures the arguments of one SearchResultsRow call, the last being its changed flags, so that
 * invoke can run the row again with a fresh composer. Nothing is recomputed: each field is handed
 * back exactly as it was stored.
 */
package unnamed;

/** The restart block of {@link SearchComposablesKt#SearchResultsRow}: runs it again with the same inputs. */
public final class SearchResultsRowRestart implements SuspendFunction2 {
    public final String countText;
    public final EnumRanges layout;
    public final ChannelList2 channels;
    public final int flaggedFromIndex;
    public final ChannelList2 films;
    public final ChannelList2 series;
    public final ClockSource nowProvider;
    public final GuideTextFormatter guideFormatter;
    public final boolean showPrograms;
    public final int changed;

    public SearchResultsRowRestart(String countText, EnumRanges layout, ChannelList2 channels, int flaggedFromIndex, ChannelList2 films,
            ChannelList2 series, ClockSource nowProvider, GuideTextFormatter guideFormatter, boolean showPrograms, int changed) {
        this.countText = countText;
        this.layout = layout;
        this.channels = channels;
        this.flaggedFromIndex = flaggedFromIndex;
        this.films = films;
        this.series = series;
        this.nowProvider = nowProvider;
        this.guideFormatter = guideFormatter;
        this.showPrograms = showPrograms;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The flags argument from the caller is unused, and composer must be a Composer or the
        // cast fails. The stored changed value is OR-ed with 1 before
        // Assertions.updateChangedFlags sees it.
        SearchComposablesKt.SearchResultsRow(countText, layout, channels, flaggedFromIndex, films, series, nowProvider,
                guideFormatter, showPrograms, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
