/*
 * Holds the ten arguments of one PairingScreen.welcomeScreen call so that the call can be
 * replayed; invoke passes them again with the composer it is given and returns the unit value.
 */
package unnamed;

import java.time.Clock;

/** Restart lambda of {@link PairingScreen#welcomeScreen}. */
public final class WelcomeRestart implements SuspendFunction2 {
    public final PairingState state;
    public final Clock clock;
    public final Supplier2 onBack;
    public final Combinable modifier;
    public final Supplier2 onPrimaryAction;
    public final Supplier2 onSecondaryAction;
    public final Supplier2 onTertiaryAction;
    public final boolean timerEnabled;
    public final int resetKey;
    public final boolean showTrialDisclosure;
    /**
     * The caller's changed flags, kept so the replayed call gets them back.
     */
    public final int changed;

    public WelcomeRestart(PairingState state, Clock clock, Supplier2 onBack, Combinable modifier, Supplier2 onPrimaryAction,
            Supplier2 onSecondaryAction, Supplier2 onTertiaryAction, boolean timerEnabled, int resetKey,
            boolean showTrialDisclosure, int changed) {
        this.state = state;
        this.clock = clock;
        this.onBack = onBack;
        this.modifier = modifier;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.timerEnabled = timerEnabled;
        this.resetKey = resetKey;
        this.showTrialDisclosure = showTrialDisclosure;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        PairingScreen.welcomeScreen(state, clock, onBack, modifier, onPrimaryAction, onSecondaryAction, onTertiaryAction,
                timerEnabled, resetKey, showTrialDisclosure, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        // SuspendFunction2.invoke returns Object, so the unit value stands for no result.
        return UnitValue.INSTANCE;
    }
}
