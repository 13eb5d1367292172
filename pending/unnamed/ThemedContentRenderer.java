package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/// Recomposition callback that invokes the themed content composable with the captured arguments.
public final class ThemedContentRenderer implements SuspendFunction2 {
    public final Float spacing;
    public final SuspendFunction3 state;
    public final Combinable layout;
    public final Invokable content;
    public final bw9 colors;
    public final int flags;
    public final byte style;

    public ThemedContentRenderer(Float spacing, SuspendFunction3 state, Combinable layout, Invokable content, bw9 colors, int flags, int style) {
        this.spacing = spacing;
        this.state = state;
        this.layout = layout;
        this.content = content;
        this.colors = colors;
        this.flags = flags;
        // The value is narrowed to a byte, so values outside -128..127 wrap. For example, 200
        // becomes -56.
        this.style = (byte) style;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Sets the low bit of flags before passing it through updateChangedFlags. arg1 must be a Composer, and arg2
        // is ignored.
        BadRequests.render(this.spacing, this.state, this.layout, this.content, this.colors, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.style);
        return Unit.INSTANCE;
    }
}
