package unnamed;

import androidx.compose.ui.graphics.Shape;

/** The size and background modifiers under the names one group of compiled composables uses ({@link SizeModifiers}). */
public final class Modifiers {
    /** The empty modifier chain ({@code Modifier} itself). */
    public static final Combinable base = IdentityModifier.INSTANCE;
    public static final Combinable EMPTY = SizeModifiers.EMPTY;
    public static final Combinable Fill = SizeModifiers.FILL;
    public static final Combinable filled = SizeModifiers.FILL;

    private Modifiers() {
    }

    /** {@code modifier} filling the available height. */
    public static Combinable fillMaxHeight(Combinable modifier) {
        return modifier.combine(SizeModifiers.fillMaxHeight);
    }

    /** {@code modifier} followed by a background of the packed {@code color} in {@code shape}. */
    public static Combinable background(Combinable modifier, long color, Shape shape) {
        return ComposeHelpers.background(modifier, color, shape);
    }
}
