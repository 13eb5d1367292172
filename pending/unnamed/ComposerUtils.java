/*
 * Composition helpers: one remembers a per-composition item cache, one rounds a width and height
 * packed as float bits in a long, and one throws for a type that cannot be displayed.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ComposerUtils {

    /** Constraints with every bound at zero. */
    public static final long emptySize = Constraints.createDefault(0, 0, 0, 0, 5);

    public static final int emptyCount = 0;

    /**
     * Rebuilds the remembered cache only when "is factory the registry" differs from the last
     * composition or nothing is remembered yet. The registry gets the shared ItemCache.NONE; any
     * other factory gets a new ConstrainedItemCache with zero constraints and an empty list. Only
     * that boolean is tracked, so switching between two non-registry factories keeps the old
     * cache.
     */
    public static final ItemCache rememberCache(
        final LongCombiner factory,
        final Composer composer2
    ) {
        boolean isRegistry = factory.equals(ConstantHolder.registry);
        // changed runs on every pass so the composer records the boolean for the next comparison.
        boolean needsRefresh = composer2.changed(isRegistry);
        Object result = composer2.rememberedValue();

        if (needsRefresh || result == ComposerConstants.EMPTY) {
            if (isRegistry) {
                result = ItemCache.NONE;
            } else {
                var flashProgressCache = new ConstrainedItemCache();
                flashProgressCache.constraints = emptySize;
                flashProgressCache.items = new ArrayList<>();
                result = flashProgressCache;
            }

            composer2.updateRememberedValue(result);
        }

        return (ItemCache) result;
    }

    /**
     * Width is in the high 32 bits and height in the low 32 bits, each as float bits; both are
     * rounded by LazyFactory.roundToInt and packed back as ints into the same halves.
     */
    public static final long roundPackedSize(long packedSize) {
        long packedIntMask = 0xFFFFFFFFL;

        int width = (int)(packedSize >> 32);
        int height = (int)(packedSize & packedIntMask);

        int roundedWidth = LazyFactory.roundToInt(Float.intBitsToFloat(width));
        int roundedHeight = LazyFactory.roundToInt(Float.intBitsToFloat(height));

        // Masking the height keeps a negative value from sign-extending into the width half; for
        // example, height -1 becomes 0x00000000FFFFFFFF before the OR.
        return ((long) roundedWidth << 32) | (((long) roundedHeight) & packedIntMask);
    }

    /**
     * Helper function to throw when we see an unsupported type.
     *
     * @param name The name of the unsupported type
     */
    public static void throwUnsupportedType(String name) {
        // Always throws; the message names the type and appends a hint built from the two
        // fragments around the name.
        var stringBuilder0 = "If you wish to display this ";
        var stringBuilder1 = ", use androidx.compose.foundation.Image.";
        var prefix = StringHelpers.concatThreeStrings(stringBuilder0, name, stringBuilder1);
        throw new IllegalArgumentException("Unsupported type: " + name + ". " + prefix);
    }

}
