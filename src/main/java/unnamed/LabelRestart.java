/*
 * Keeps the arguments of one PairingScreen.sectionLabel call so that the composer can run that
 * call again when its scope restarts.
 */
package unnamed;

/** Restart lambda of {@link PairingScreen#sectionLabel}. */
public final class LabelRestart implements SuspendFunction2 {
    public final int labelRes;
    public final int changed;
    public final String tag;

    public LabelRestart(int labelRes, int changed, String tag) {
        this.labelRes = labelRes;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The flags argument is ignored; the saved changed value gets bit 0 set before it goes
        // through updateChangedFlags.
        PairingScreen.sectionLabel(labelRes, tag, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
