/*
 * Keeps the arguments of one PairingScreen.qrCard call so that invoke can repeat that call on
 * whichever composer it is given; the second invoke argument is never read.
 */
package unnamed;

/** Restart lambda of {@link PairingScreen#qrCard}. */
public final class QrCardRestart implements SuspendFunction2 {
    public final PairingState state;
    public final int descriptionRes;
    public final float scale;
    public final DisplayCallback waitingAction;
    public final int lockedLineRes;
    /**
     * The changed mask of the captured call, stored unmodified.
     */
    public final int changed;

    public QrCardRestart(PairingState state, int descriptionRes, float scale, DisplayCallback waitingAction,
            int lockedLineRes, int changed) {
        this.state = state;
        this.descriptionRes = descriptionRes;
        this.scale = scale;
        this.waitingAction = waitingAction;
        this.lockedLineRes = lockedLineRes;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Only the composer comes from the caller; the stored changed mask goes on with its lowest
        // bit set, through Assertions.updateChangedFlags.
        PairingScreen.qrCard(state, descriptionRes, scale, waitingAction, lockedLineRes, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
