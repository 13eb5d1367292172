/*
 * Holds the arguments of one scanPanel call so the composer can run that call again when its scope
 * restarts; each invocation repeats the call with the same state, resources, scale, callbacks and
 * defaults.
 */
package unnamed;

/** Restart lambda of {@link PairingScreen#scanPanel}, with the defaults it had resolved. */
public final class ScanRestart implements SuspendFunction2 {
    public final PairingState state;
    public final int supportRes;
    public final int qrDescriptionRes;
    public final float scale;
    public final DisplayCallback waitingAction;
    public final int lockedLineRes;
    public final Object[] supportArgs;
    public final DisplayCallback footer;
    /**
     * changed holds the caller's $changed bits, and defaults is the bitmask of parameters left at
     * their defaults.
     */
    public final int changed;
    public final int defaults;

    public ScanRestart(PairingState state, int supportRes, int qrDescriptionRes, float scale, DisplayCallback waitingAction,
            int lockedLineRes, Object[] supportArgs, DisplayCallback footer, int changed, int defaults) {
        this.state = state;
        this.supportRes = supportRes;
        this.qrDescriptionRes = qrDescriptionRes;
        this.scale = scale;
        this.waitingAction = waitingAction;
        this.lockedLineRes = lockedLineRes;
        this.supportArgs = supportArgs;
        this.footer = footer;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The composer's flags argument is unused. changed | 1 sets the force bit, so the
        // restarted call recomposes instead of skipping.
        PairingScreen.scanPanel(state, supportRes, qrDescriptionRes, scale, waitingAction, lockedLineRes, supportArgs, footer,
                (Composer) composer, Assertions.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }
}
