/*
 * Keeps the five arguments of one WatchingViews.Hints call in final fields so that invoke can
 * repeat that exact call with the composer it is handed; nothing is computed, so each invoke
 * differs only in the composer.
 */
package unnamed;

/** The restart block of {@link WatchingViews#Hints}. */
public final class WatchingHintsRestart implements SuspendFunction2 {
    public final WatchingChannel upChannel;
    public final WatchingChannel downChannel;
    public final HintFlags hints;
    public final float scale;
    public final int changed;

    public WatchingHintsRestart(WatchingChannel upChannel, WatchingChannel downChannel, HintFlags hints, float scale, int changed) {
        this.upChannel = upChannel;
        this.downChannel = downChannel;
        this.hints = hints;
        this.scale = scale;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Bit 0 is forced on in changed before it goes through updateChangedFlags, so a stored 0
        // arrives there as 1 and 6 as 7.
        WatchingViews.Hints(upChannel, downChannel, hints, scale, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
