package unnamed;

/**
 * Every kind behaves the same way: clear the flag to false, then run the wrapped action.
 */
public final class FlagResetAction implements Action {
    public final byte kind;

    public FlagResetAction(Action action, LazyValue2 tmpResult, byte b) {
        this.kind = b;
        this.action = action;
        this.flag = tmpResult;
    }

    public final Action action;
    public final LazyValue2 flag;

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0: {
                // The flag is cleared first, so the action sees false and the flag stays false
                // even if the action throws.
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return nn9.a;
            }
            case 1: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return nn9.a;
            }
            case 2: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return nn9.a;
            }
            case 3: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return nn9.a;
            }
            default: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return nn9.a;
            }
        }
    }
}
