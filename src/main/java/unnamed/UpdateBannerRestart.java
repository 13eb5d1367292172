/*
 * Holds the arguments of one UpdateBanner call and replays that call with a new composer when the
 * group restarts. The kind byte records which restart point built it, but invoke does not read it.
 */
package unnamed;

import java.util.Locale;

/** The restart block of {@link MiscUtilKt#UpdateBanner} (kind 0 after the idle state, kind 1 after a chip). */
public final class UpdateBannerRestart implements SuspendFunction2 {
    public final InstallState updateState;
    public final Locale locale;
    public final boolean interactive;
    public final Supplier2 onAction;
    public final Supplier2 onDismiss;
    public final Combinable modifier;
    public final int changed;
    public final byte kind;

    public UpdateBannerRestart(InstallState updateState, Locale locale, boolean interactive, Supplier2 onAction,
            Supplier2 onDismiss, Combinable modifier, int changed, byte kind) {
        this.updateState = updateState;
        this.locale = locale;
        this.interactive = interactive;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Bit 1 is ORed into the saved changed flags before they pass through updateChangedFlags.
        // The changedValue argument is not read.
        MiscUtilKt.UpdateBanner(updateState, locale, interactive, onAction, onDismiss, modifier, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
