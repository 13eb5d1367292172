package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** Compose foundation's column for the compiled layouts. */
public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    /** The measure policy of a column with {@code arrangement} and its children at {@code alignment}. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.real, changed);
        composer.sync();
        return policy;
    }
}
