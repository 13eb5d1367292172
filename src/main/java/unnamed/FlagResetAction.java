/*
 * Callback that clears a Compose boolean state and then runs a wrapped action, returning Unit. The
 * kind byte selects among five branches, and each branch does the same two steps in the same
 * order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class FlagResetAction implements Supplier2 {
    public final byte kind;

    public FlagResetAction(Supplier2 action, MutableState tmpResult, byte b) {
        this.kind = b;
        this.action = action;
        this.flag = tmpResult;
    }

    public final Supplier2 action;
    public final MutableState flag;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The flag is cleared before the action runs, so if the action reads it, it
                // already sees false.
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            }
            case 1: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            }
            case 2: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            }
            case 3: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            }
            default: {
                this.flag.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            }
        }
    }
}
