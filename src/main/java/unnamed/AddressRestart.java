/*
 * Re-runs the pairing screen's address section with the same pairing each time this restart lambda
 * is invoked, passing through the composer it is given.
 */
package unnamed;

/** Restart lambda of {@link PairingScreen#addressSection}. */
public final class AddressRestart implements SuspendFunction2 {
    public final ActivePairing active;
    public final int changed;
    public final byte kind;

    public AddressRestart(ActivePairing active, int changed, byte kind) {
        this.active = active;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Bit 1 is set on the saved change flags on every call, even when changed is zero.
        PairingScreen.addressSection(active, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
