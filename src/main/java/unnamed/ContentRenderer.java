/*
 * Holds the values captured for one call and replays them when invoked, passing on the composer
 * and recomputed change flags.
 */
package unnamed;

/**
 * Restart lambda that calls PairingScreen.screenWakeEffect again with the captured state, timer
 * flag, reset key and change bits.
 */
public final class ContentRenderer implements SuspendFunction2 {
    public final PairingState scope;
    public final boolean enabled;
    public final int index;
    public final int changed;

    public ContentRenderer(
            PairingState scope,
            boolean enabled,
            int index,
            int changed
    ) {
        this.scope = scope;
        this.enabled = enabled;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The composer must be a Composer and flags a non-null Integer; the flags value itself is
        // not used.
        Composer composerRef = (Composer) composer;
        ((Integer) flags).getClass();

        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them, so the
        // replayed call derives its flags from the captured ones rather than from the caller.
        int updated = Assertions.updateChangedFlags(this.changed | 1);

        PairingScreen.screenWakeEffect(
                this.scope,
                this.enabled,
                this.index,
                composerRef,
                updated
        );

        return UnitValue.INSTANCE;
    }
}
