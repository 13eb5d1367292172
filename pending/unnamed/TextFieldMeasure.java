/*
 * Measures the children of a text field and hands them to a TextFieldPlacement. The first child is
 * measured every time. Then a label, suffix, padded and style child are each measured only when
 * the matching field is non-null, taking the next list entry. The caller must therefore pass the
 * children in that order and only for the parts that are set. The layout is as large as the
 * incoming constraints allow and does not depend on the children's sizes.
 */
package unnamed;

import java.util.List;

public final class TextFieldMeasure implements IntrinsicSizeCalculator {
    public final float minWidth;
    public final float paddingTop;
    public final float prefix;
    public final String label;
    public final String suffix;
    public final Float paddingBottom;
    public final FieldStyle style;

    public TextFieldMeasure(float minWidth, float paddingTop, float prefix, String label, String suffix, Float paddingBottom, FieldStyle style) {
        this.minWidth = minWidth;
        this.paddingTop = paddingTop;
        this.prefix = prefix;
        this.label = label;
        this.suffix = suffix;
        this.paddingBottom = paddingBottom;
        this.style = style;
    }

    @Override
    public final MeasureOutcome measure(MeasurePolicyContext context, List list, long constraints) {
        list.getClass();
        // 16 is converted to pixels once and passed to the placement twice.
        int spacing = context.roundToPx(16.0F);
        int minWidthPx = context.roundToPx(this.minWidth);
        float paddingTop = this.paddingTop;
        // These constraints come from paddingTop and are shared by the label and suffix children.
        long childConstraints = ConstraintFactory.ofDefaults(0, context.roundToPx(paddingTop), 0, 0, 13);
        MeasuredChild firstChild = ((Measurable) list.get(0)).measure(ConstraintFactory.ofDefaults(0, context.roundToPx(this.prefix), 0, 0, 13));
        String label = this.label;
        // children after the first are present only for the optional parts that are set
        int index = 1;
        MeasuredChild labelChild;
        if (label != null) {
            labelChild = ((Measurable) list.get(1)).measure(childConstraints);
            index = 2;
        } else {
            labelChild = null;
        }
        MeasuredChild suffixChild;
        if (this.suffix != null) {
            suffixChild = ((Measurable) list.get(index)).measure(childConstraints);
            index++;
        } else {
            suffixChild = null;
        }
        MeasuredChild paddedChild;
        // Only whether paddingBottom is null matters; its value is not read.
        if (this.paddingBottom != null) {
            int next = index + 1;
            Measurable measurable = (Measurable) list.get(index);
            // Minimum and maximum width are both this value, so the child gets exactly this width
            // and any height.
            int fixedWidth = context.roundToPx(paddingTop);
            if (fixedWidth < 0) {
                RequireUtil.throwIllegalArgument("width must be >= 0");
            }
            paddedChild = measurable.measure(ConstraintFactory.of(fixedWidth, fixedWidth, 0, Integer.MAX_VALUE));
            index = next;
        } else {
            paddedChild = null;
        }
        MeasuredChild styleChild = this.style != null ? ((Measurable) list.get(index)).measure(ConstraintFactory.ofDefaults(0, 0, 0, 0, 15)) : null;
        // The layout size comes from the constraints passed in, not from the measured children.
        int width = ConstraintsUtil.width(constraints);
        int height = ConstraintsUtil.height(constraints);
        TextFieldPlacement placement = new TextFieldPlacement(styleChild, constraints, minWidthPx, spacing, firstChild, labelChild, spacing, suffixChild, paddedChild);
        return context.layout(width, height, Alignment.INSTANCE, placement);
    }
}
