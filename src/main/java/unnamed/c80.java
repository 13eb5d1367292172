package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.common.util.Assertions;

import com.google.common.base.Preconditions;

/**
 * Helpers the code calls under this name: condition checks (Media3's {@link Assertions}) and the
 * changed-flags update of a restarted composable (Compose runtime).
 */
public final class c80 {
    private c80() {
    }

    /** focusProperties: {@code block} sets the focus properties of {@code modifier}'s node. */
    public static Combinable L(Combinable modifier, Invokable block) {
        return modifier.then(androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(androidx.compose.ui.Modifier.Companion, properties -> {
            block.invoke(properties);
            return kotlin.Unit.INSTANCE;
        }));
    }

    /** Throws IllegalStateException when expression is false. */
    public static void E(boolean expression) {
        Assertions.checkState(expression);
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void t(boolean expression) {
        Assertions.checkArgument(expression);
    }

    /** Throws IllegalArgumentException, its message template filled with value, when expression is false. */
    public static void r(long value, String template, boolean expression) {
        Preconditions.checkArgument(expression, template, value);
    }

    /** The changed flags a restarted composable passes on: Compose runtime's updateChangedFlags. */
    public static int e0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Padding in dp on each side (start, top, end, bottom); a set bit of mask (1, 2, 4, 8) leaves that side 0. */
    public static Combinable b0(Combinable modifier, float start, float top, float end, float bottom, int mask) {
        return PaddingUtils.padding(modifier, start, top, end, bottom, mask);
    }

    /** padding(horizontal, vertical) in dp; a set bit of mask (1 horizontal, 2 vertical) leaves that pair 0. */
    public static Combinable Z(Combinable modifier, float horizontal, float vertical, int mask) {
        return PaddingUtils.padding(modifier, horizontal, vertical, mask);
    }
}
