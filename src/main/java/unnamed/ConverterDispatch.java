package unnamed;

import kotlin.Unit;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Single-argument lambdas merged into one class; kind selects the body that runs.
public final class ConverterDispatch implements Invokable {
    public final byte kind;

    public ConverterDispatch(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Each kind casts input to its own type, and a wrong type ends in ClassCastException.
        // Kinds 0 and 4 run the same body, as do kinds 2 and 3. Kinds 3 and 4 are the rail top bar's tab that takes
        // no input (TabRailItems): it is left out of accessibility (the lines' BuilderHelper.configure, BuilderHelper's
        // reset) and can't take focus.
        switch (this.kind) {
            case 0: {
                Builder builder = (Builder) input;
                // getClass() serves as a null check, so a null input throws NullPointerException
                // before any side effect.
                builder.getClass();
                builder.setEnabled(false);
                return Unit.INSTANCE;
            }
            case 2: {
                Builder2 builder = (Builder2) input;
                builder.getClass();
                BuilderHelper.reset(builder);
                return Unit.INSTANCE;
            }
            case 3: {
                Builder2 builder = (Builder2) input;
                builder.getClass();
                BuilderHelper.reset(builder);
                return Unit.INSTANCE;
            }
            case 4: {
                Builder builder = (Builder) input;
                builder.getClass();
                builder.setEnabled(false);
                return Unit.INSTANCE;
            }
            case 5: {
                String message = (String) input;
                message.getClass();
                ReplaceSettleLog.record(message);
                return Unit.INSTANCE;
            }
            // Kind 6 runs the given i53 for its side effect and discards its result.
            case 6: {
                ((Supplier2) input).invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                ((String) input).getClass();
                // Any non-null string maps to 0.
                return 0;
            }
            case 9: {
                // The canvas is neither used nor null-checked, so null is accepted here.
                Canvas2 canvas = (Canvas2) input;
                return Unit.INSTANCE;
            }
            case 11:
                // Identity: the input is returned unchanged, null included.
                return input;
            default:
                // Kinds 1, 7, 10 and 12-28 and the default body (with kind 7's constructor) are split off into
                // ConverterDispatchCases (pending/): each names a class with no file yet.
                throw new IllegalArgumentException("ConverterDispatch kind " + this.kind + " is in ConverterDispatchCases");
        }
    }
}
