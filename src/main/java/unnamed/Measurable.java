/*
 * Wraps a Compose runtime measurable so Java-compiled layouts can measure it with constraints
 * packed into a long, and can query its intrinsic sizes and parent data. Every call goes straight
 * to the wrapped measurable, except measure, which goes through MeasureBridge and wraps the
 * resulting placeable in a LayoutItem.
 */
package unnamed;

/**
 * A child to measure, as the compiled layouts call it: the runtime's {@link androidx.compose.ui.layout.Measurable},
 * measured with packed constraints into a {@link LayoutItem}.
 */
public final class Measurable {
    public final androidx.compose.ui.layout.Measurable measurable;

    public Measurable(androidx.compose.ui.layout.Measurable measurable) {
        this.measurable = measurable;
    }

    /**
     * MeasureBridge turns the long back into Compose Constraints, and each call wraps the
     * placeable in a new LayoutItem.
     */
    public LayoutItem measure(long constraints) {
        return new LayoutItem(MeasureBridge.measure(measurable, constraints));
    }

    public Object parentData() {
        return measurable.getParentData();
    }

    public Object getParentData() {
        return measurable.getParentData();
    }

    public int minIntrinsicWidth(int height) {
        return measurable.minIntrinsicWidth(height);
    }

    public int maxIntrinsicWidth(int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    public int minIntrinsicHeight(int width) {
        return measurable.minIntrinsicHeight(width);
    }

    public int maxIntrinsicHeight(int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    /**
     * s, l, c and T repeat the four intrinsic queries under the short names that some callers use.
     */
    public int s(int height) {
        return minIntrinsicWidth(height);
    }

    public int l(int height) {
        return maxIntrinsicWidth(height);
    }

    public int c(int width) {
        return minIntrinsicHeight(width);
    }

    public int T(int width) {
        return maxIntrinsicHeight(width);
    }
}
