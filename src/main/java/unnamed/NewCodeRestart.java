package unnamed;

/** Restart lambda of {@link PairingScreen#newCodeButton}: composes it again with the arguments it had. */
public final class NewCodeRestart implements SuspendFunction2 {
    public final boolean visible;
    public final Deferred2 focusHandle;
    public final Deferred2 exitFocus;
    public final Deferred2 neighbourFocus;
    public final Supplier2 onClick;
    public final int changed;
    public final byte kind;

    public NewCodeRestart(boolean visible, Deferred2 focusHandle, Deferred2 exitFocus, Deferred2 neighbourFocus,
            Supplier2 onClick, int changed, byte kind) {
        this.visible = visible;
        this.focusHandle = focusHandle;
        this.exitFocus = exitFocus;
        this.neighbourFocus = neighbourFocus;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        PairingScreen.newCodeButton(visible, focusHandle, exitFocus, neighbourFocus, onClick, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
