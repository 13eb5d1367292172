package unnamed;

/// Shape defaults and the clamped corner radius.
public abstract class ShapeDefaults {
    public static final ByteKeyHolder smallCornerShape = new ByteKeyHolder(new DefaultLocalProvider((byte) 7), (byte) 1);
    public static final ByteKeyHolder largeCornerShape = new ByteKeyHolder(new DefaultLocalProvider((byte) 8), (byte) 1);

    /// Returns the smaller of 31.5 and 16 when the slot is compact, else 31.5.
    public static final float clampedCornerRadius(CardSlot adaptive) {
        if (adaptive.compact) {
            BoxedDp byFraction = new BoxedDp(31.5F);
            BoxedDp byCeiling = new BoxedDp(16.0F);
            // compareTo keeps the smaller radius. With these constants, 31.5 against 16 gives 16,
            // so every compact slot gets 16.
            return (byFraction.compareTo(byCeiling) > 0 ? byCeiling : byFraction).value;
        }
        return 31.5F;
    }
}
