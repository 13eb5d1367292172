package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The box layout under the short names of the compiled layouts, handing on to {@link BoxLayouts}. */
public final class o80 {
    private o80() {
    }

    /** The measure policy of a box whose children sit at {@code alignment}. */
    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints) {
        return BoxLayouts.measurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxLayouts.measurePolicy(alignment, propagateMinConstraints);
    }

    /** An empty box with {@code modifier}. */
    public static void a(Combinable modifier, Composer composer, int changed) {
        BoxLayouts.box(modifier, composer, changed);
    }
}
