package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

/**
 * Makes Compose layout constraints, packed in a long as the compiled callers pass them. The five-argument forms take
 * the compiled default-argument mask: a parameter whose bit is set is left at its default (0 for a minimum,
 * unbounded for a maximum).
 */
public final class ConstraintFactory {
    private ConstraintFactory() {}

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        return create((defaults & 1) != 0 ? 0 : minWidth, (defaults & 2) != 0 ? Constraints.Infinity : maxWidth,
                (defaults & 4) != 0 ? 0 : minHeight, (defaults & 8) != 0 ? Constraints.Infinity : maxHeight);
    }

    public static long createDefault(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        return create(minWidth, maxWidth, minHeight, maxHeight, defaults);
    }

    public static long ofDefaults(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        return create(minWidth, maxWidth, minHeight, maxHeight, defaults);
    }

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long build(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long fixed(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long exact(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long exactWidth(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** {@code width} coerced into the constraints' width range. */
    public static int constrainWidth(int width, long constraints) {
        return ConstraintsUtil.constrainWidth(constraints, width);
    }

    public static int fixedWidth(int width, long constraints) {
        return constrainWidth(width, constraints);
    }

    /** {@code height} coerced into the constraints' height range. */
    public static int constrainHeight(int height, long constraints) {
        return ConstraintsUtil.constrainHeight(constraints, height);
    }

    public static int fixedHeight(int height, long constraints) {
        return constrainHeight(height, constraints);
    }
}
