/*
 * A callback that takes a LayoutItem and packs its measured width and height into an IntPair2
 * value, using 0 and 0 when the item is null, then returns UnitValue.INSTANCE. The two variant
 * branches run the same steps, so the byte passed to the constructor does not change the outcome.
 */
package unnamed;

public final class SizeCallback implements Invokable {
    public final byte variant;
    public final SizeSource source;
    public final SizeSink sink;

    public SizeCallback(SizeSource sizeSource, SizeSink sizeSink, byte variant) {
        this.variant = variant;
        this.source = sizeSource;
        this.sink = sizeSink;
    }

    @Override
    public final Object invoke(Object obj) {
        long packed;
        switch (this.variant) {
            case 0:
                LayoutItem layoutItem = (LayoutItem) obj;
                if (layoutItem != null) {
                    SizeSink sizeSink = this.sink;
                    // The sink is null-checked only when an item is present; the source check
                    // further down runs on every call, so a null source throws even for a null
                    // item.
                    sizeSink.getClass();
                    packed = IntPair2.pack(layoutItem.measuredWidth(), layoutItem.measuredHeight());
                } else {
                    // A null item packs to width 0 and height 0 rather than failing.
                    packed = IntPair2.pack(0, 0);
                }
                new IntPair2(packed);
                SizeSource sizeSource = this.source;
                sizeSource.getClass();
                return UnitValue.INSTANCE;
            default:
                LayoutItem layoutItem2 = (LayoutItem) obj;
                if (layoutItem2 != null) {
                    SizeSink sizeSink2 = this.sink;
                    sizeSink2.getClass();
                    packed = IntPair2.pack(layoutItem2.measuredWidth(), layoutItem2.measuredHeight());
                } else {
                    packed = IntPair2.pack(0, 0);
                }
                new IntPair2(packed);
                SizeSource sizeSource2 = this.source;
                sizeSource2.getClass();
                return UnitValue.INSTANCE;
        }
    }
}
