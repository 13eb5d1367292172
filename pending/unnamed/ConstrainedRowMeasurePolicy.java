/*
 * Measures only the first child, with constraints built from 864 dp converted to pixels. It places
 * that child with the stored spacing inside a layout the size of the incoming constraints.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.List;

public final class ConstrainedRowMeasurePolicy extends MeasurePolicyBase {
    public final float spacing;

    public ConstrainedRowMeasurePolicy(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final MeasureResult measure(MeasurePolicyContext ScaffoldLayout, List list, long j) {
        list.getClass();
        DaslModel3 first = (DaslModel3) CollectionUtils.first(list);
        LayoutItem measured = first.measure(ConstraintFactory.create(0, ScaffoldLayout.toPx(864.0f), 0, 0, 13));
        // The layout size comes from j alone, not from the measured child.
        int constraints = ConstraintsUtil.width(j);
        int constraints2 = ConstraintsUtil.height(j);
        return ScaffoldLayout.layout(constraints, constraints2, Alignment.EMPTY, new OffsetPlacer(measured, this.spacing, (byte) 2));
    }
}
