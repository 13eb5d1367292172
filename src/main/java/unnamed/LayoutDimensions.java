/*
 * Layout values where implementers give two long sizes and a fraction; elevation, corner size, an
 * unbounded max extent and padding have defaults.
 */
package unnamed;

public interface LayoutDimensions {

    long getPrimarySize();

    long getSecondarySize();

    float getFraction();

    default float getElevation() {
        return 2.0F;
    }

    default long getCornerSize() {
        return ComposeHelpers.packFloats(48.0F, 48.0F);
    }

    default float getMaxExtent() {
        return Float.MAX_VALUE;
    }

    default float getPadding() {
        return 16.0F;
    }
}
