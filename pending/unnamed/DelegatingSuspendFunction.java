/*
 * Holds the arguments of one of two film detail composables and replays them when invoked as a
 * two-argument composable callback. Each constructor fixes kind, and the three loosely typed
 * fields source, extra and payload take different types per kind. invoke reads kind, casts those
 * fields back, turns the two stored flag words into change flags and calls
 * MediaUtil2.FilmDetailRoute for kind 0 or MediaUtil2.FilmDetailScreen otherwise. Both paths then
 * return the unit value.
 */
package unnamed;

import java.time.Clock;

public final class DelegatingSuspendFunction implements SuspendFunction2 {
    /**
     * 0 from the SourceA constructor, 1 from the FilmPageContent one; invoke handles any value
     * other than 0 as the screen form.
     */
    public final byte kind;
    /**
     * A SourceA for kind 0 and a FilmPageContent for kind 1; a mismatch would fail with
     * ClassCastException in invoke.
     */
    public final Object source;
    public final Supplier2 onBack;
    public final Supplier2 onPlay;
    public final Supplier2 onInfo;
    public final Supplier2 onSubtitles;
    public final Supplier2 onAudio;
    public final Supplier2 onFavorite;
    public final Combinable combinable;
    public final Supplier2 onRetry;
    public final boolean autoPlay;
    public final Options options;
    /**
     * A Clock for kind 0 and an Invokable for kind 1.
     */
    public final Object extra;
    public final SuspendFunction2 callback;
    /**
     * A ChannelSource for kind 0 and a String for kind 1.
     */
    public final Object payload;
    /**
     * Goes first to the callee with its lowest bit set, and defaultBits goes second unchanged;
     * both pass through updateChangedFlags.
     */
    public final int changedBits;
    public final int defaultBits;

    public DelegatingSuspendFunction(SourceA source, Supplier2 onBack, Supplier2 onPlay, Supplier2 onInfo,
            Supplier2 onSubtitles, Supplier2 onAudio, Supplier2 onFavorite, Clock clock,
            Combinable combinable, Supplier2 onRetry, boolean autoPlay, Options options,
            SuspendFunction2 callback, ChannelSource events, int changedBits, int defaultBits) {
        this.kind = 0;
        this.source = source;
        this.onBack = onBack;
        this.onPlay = onPlay;
        this.onInfo = onInfo;
        this.onSubtitles = onSubtitles;
        this.onAudio = onAudio;
        this.onFavorite = onFavorite;
        this.extra = clock;
        this.combinable = combinable;
        this.onRetry = onRetry;
        this.autoPlay = autoPlay;
        this.options = options;
        this.callback = callback;
        this.payload = events;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public DelegatingSuspendFunction(FilmPageContent source, Supplier2 onBack, Supplier2 onPlay, Supplier2 onInfo,
            Supplier2 onSubtitles, Supplier2 onAudio, Supplier2 onFavorite, Combinable combinable,
            Supplier2 onRetry, boolean autoPlay, Options options, Invokable extra,
            SuspendFunction2 callback, String payload, int changedBits, int defaultBits) {
        this.kind = 1;
        this.source = source;
        this.onBack = onBack;
        this.onPlay = onPlay;
        this.onInfo = onInfo;
        this.onSubtitles = onSubtitles;
        this.onAudio = onAudio;
        this.onFavorite = onFavorite;
        this.combinable = combinable;
        this.onRetry = onRetry;
        this.autoPlay = autoPlay;
        this.options = options;
        this.extra = extra;
        this.callback = callback;
        this.payload = payload;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches return this unit value; the composable call's own result is not used.
        Object container = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                SourceA streams = (SourceA) this.source;
                Clock clock = (Clock) this.extra;
                ChannelSource events = (ChannelSource) this.payload;
                // composerArg must be a Composer and changedArg a non-null Integer, or the following
                // statements throw.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // changedBits 0x10 becomes 0x11 before updateChangedFlags.
                int changedValue = Assertions.updateChangedFlags(this.changedBits | 1);
                int changed = Assertions.updateChangedFlags(this.defaultBits);
                // The route form passes a literal true between combinable and onRetry, an argument
                // the screen form has no slot for.
                MediaUtil2.FilmDetailRoute(streams, this.onBack, this.onPlay, this.onInfo, this.onSubtitles,
                        this.onAudio, this.onFavorite, clock, this.combinable, true, this.onRetry,
                        this.autoPlay, this.options, this.callback, events, composer, changedValue, changed);
                return container;
            }
            default: {
                FilmPageContent content = (FilmPageContent) this.source;
                Invokable action = (Invokable) this.extra;
                String text = (String) this.payload;
                // The same Composer cast and non-null Integer check as in kind 0 apply here.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = Assertions.updateChangedFlags(this.changedBits | 1);
                int changedValue = Assertions.updateChangedFlags(this.defaultBits);
                MediaUtil2.FilmDetailScreen(content, this.onBack, this.onPlay, this.onInfo, this.onSubtitles,
                        this.onAudio, this.onFavorite, this.combinable, this.onRetry, this.autoPlay, this.options,
                        action, this.callback, text, composer, changed, changedValue);
                return container;
            }
        }
    }
}
