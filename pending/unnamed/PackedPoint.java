/*
 * Layout item whose measured size packs the width into the high 32 bits and the masked height into
 * the low 32.
 */
package unnamed;

public final class PackedPoint extends LayoutItem {
    public PackedPoint(int width, int height) {
        setMeasuredSize((long) width << 32 | height & 0xffffffffL);
    }
}
