/*
 * Reports width and height from its owner and records a float per TrackedKey in a NavRouteResolver
 * that putValue creates on the owner when first needed. The resolver holds parallel arrays keys,
 * values and flags, with the first size slots in use; putValue finds a key by linear search, then
 * appends it or updates its slot and marks the change in the flag byte.
 */
package unnamed;

import java.util.Arrays;

public final class MaskedStateTracker implements Density {
    public boolean active;
    public final ValueOwner owner;
    public long packedLimits;
    public long packedOffset;

    public MaskedStateTracker(ValueOwner valueOwner) {
        this.owner = valueOwner;
        this.packedLimits = 9223372034707292159L;
        this.packedOffset = 0L;
    }

    @Override // unnamed.Density
    public final float getWidth() {
        return this.owner.getWidth();
    }

    /**
     * Flags written: 3 for a new key, 1 when an existing key gets a different value, and 2 reset
     * to 0 when the same value arrives again.
     */
    public final void putValue(TrackedKey trackedKey, float f) {
        ValueOwner valueOwner = this.owner;
        NavRouteResolver navRouteResolver = valueOwner.navRouteResolver;
        if (navRouteResolver == null) {
            navRouteResolver = new NavRouteResolver();
            valueOwner.navRouteResolver = navRouteResolver;
        }
        int index = ArrayUtil.indexOf(trackedKey, (TrackedKey[]) navRouteResolver.keys);
        if (index < 0) {
            // New entry: grow the backing arrays when full, then append.
            int i = navRouteResolver.size;
            TrackedKey[] keys = (TrackedKey[]) navRouteResolver.keys;
            if (i == keys.length) {
                // Capacity doubles, e.g. 4 slots become 8, in all three arrays so their indexes
                // stay aligned.
                int i2 = i << 1;
                navRouteResolver.keys = (TrackedKey[]) Arrays.copyOf(keys, i2);
                navRouteResolver.values = Arrays.copyOf((float[]) navRouteResolver.values, i2);
                navRouteResolver.flags = Arrays.copyOf((byte[]) navRouteResolver.flags, i2);
            }
            ((TrackedKey[]) navRouteResolver.keys)[i] = trackedKey;
            ((byte[]) navRouteResolver.flags)[i] = 3;
            ((float[]) navRouteResolver.values)[i] = f;
            navRouteResolver.size++;
            return;
        }
        float[] values = (float[]) navRouteResolver.values;
        if (values[index] == f) {
            byte[] flags = (byte[]) navRouteResolver.flags;
            if (flags[index] == 2) {
                flags[index] = 0;
            }
            return;
        }
        values[index] = f;
        ((byte[]) navRouteResolver.flags)[index] = 1;
    }

    @Override // unnamed.Density
    public final float getHeight() {
        return this.owner.getHeight();
    }
}
