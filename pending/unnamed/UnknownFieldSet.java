/*
 * Holds protobuf fields not matched by a schema, as parallel arrays of tags and values in arrival
 * order. Each tag packs the field number above its low three bits and the wire type in them. The
 * value's class follows the wire type: Long for varint and fixed64, a byte container for
 * length-delimited, a nested set for groups, and Integer for fixed32. addField grows the arrays
 * and appends, getSerializedSize caches the total it computes, and writeTo emits fields in stored
 * order.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty instance. It is not mutable, so addField on it throws.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    /**
     * Cached result of getSerializedSize, where -1 means not yet computed.
     */
    public int memoizedSize;
    public int[] tags;
    public Object[] values;
    /**
     * When false, addField throws UnsupportedOperationException.
     */
    public boolean mutable;

    public UnknownFieldSet(int i, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = i;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Grows only when i exceeds the current length. The new length is the larger of i and 1.5
     * times count, and at least 8. Example: count 8, length 8, i 9 gives 8/2+8 = 12.
     */
    public final void ensureCapacity(int i) {
        int[] currentTags = this.tags;
        if (i > currentTags.length) {
            int i2 = this.count;
            int i3 = (i2 / 2) + i2;
            if (i3 >= i) {
                i = i3;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(currentTags, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    public final int getSerializedSize() {
        int j;
        // Returns the cached size when present, so the loop below runs at most once until the
        // cache is reset.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            // Field number is tag >>> 3 and wire type is tag & 7. For example, tag 26 is field 3
            // with wire type 2.
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 != 0) {
                if (i6 == 1) {
                    ((Long) this.values[i3]).getClass();
                    // A fixed64 value always takes 8 bytes after its tag.
                    j = CodedSizes.tagSize(i5) + 8;
                } else if (i6 == 2) {
                    ByteSinkBase bytes = (ByteSinkBase) this.values[i3];
                    int g = CodedSizes.tagSize(i5);
                    int size = bytes.size();
                    // HashUtils.lengthDelimitedSize folds the tag size and payload size into the
                    // running total. That is why this branch updates i2 itself and skips the
                    // shared addition.
                    i2 = HashUtils.lengthDelimitedSize(size, size, g, i2);
                    continue;
                } else if (i6 != 3) {
                    if (i6 != 5) {
                        // Wire types 4, 6 and 7 have no stored form here, so they fail the size
                        // computation.
                        throw new IllegalStateException(ProtoErrors.wireTypeMessage());
                    }
                    ((Integer) this.values[i3]).getClass();
                    // A fixed32 value always takes 4 bytes after its tag.
                    j = CodedSizes.tagSize(i5) + 4;
                } else {
                    // A group is framed by a start tag and an end tag.
                    j = ((UnknownFieldSet) this.values[i3]).getSerializedSize() + (CodedSizes.tagSize(i5) << 1);
                }
            } else {
                long longValue = (Long) this.values[i3];
                // A varint's size depends on the magnitude of its value.
                j = CodedSizes.tagSize(i5) + CodedSizes.varintSize(longValue);
            }
            i2 += j;
        }
        this.memoizedSize = i2;
        return i2;
    }

    /**
     * i is the full packed tag, not just the field number.
     */
    public final void addField(int i, Object obj) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        ensureCapacity(this.count + 1);
        int[] currentTags = this.tags;
        int i2 = this.count;
        currentTags[i2] = i;
        this.values[i2] = obj;
        this.count = i2 + 1;
    }

    public final void writeTo(AttributeKey attributeKey) {
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int i2 = this.tags[i];
                Object obj = this.values[i];
                int i3 = i2 >>> 3;
                int i4 = i2 & 7;
                if (i4 != 0) {
                    if (i4 == 1) {
                        long longValue = ((Long) obj).longValue();
                        ((CodedSizes) attributeKey.target).writeFixed64(i3, longValue);
                    } else if (i4 == 2) {
                        ByteSinkBase bytes = (ByteSinkBase) obj;
                        ((CodedSizes) attributeKey.target).writeBytes(i3, bytes);
                    } else if (i4 == 3) {
                        ((CodedSizes) attributeKey.target).writeTag(i3, 3);
                        ((UnknownFieldSet) obj).writeTo(attributeKey);
                        ((CodedSizes) attributeKey.target).writeTag(i3, 4);
                    } else if (i4 != 5) {
                        // Unsupported wire types fail here with RuntimeException, unlike the
                        // IllegalStateException thrown when computing the size.
                        throw new RuntimeException(ProtoErrors.wireTypeMessage());
                    } else {
                        int intValue = ((Integer) obj).intValue();
                        ((CodedSizes) attributeKey.target).writeFixed32(i3, intValue);
                    }
                } else {
                    long longValue2 = ((Long) obj).longValue();
                    ((CodedSizes) attributeKey.target).writeVarint(i3, longValue2);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the first count entries are compared, so spare array capacity does not matter.
        // Order does matter, so the same fields stored in a different order are unequal.
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof UnknownFieldSet)) {
            UnknownFieldSet other = (UnknownFieldSet) obj;
            if (this.count == other.count) {
                int[] ownTags = this.tags;
                int[] otherTags = other.tags;
                for (int i = 0; i < this.count; i++) {
                    if (ownTags[i] != otherTags[i]) {
                        return false;
                    }
                }
                Object[] ownValues = this.values;
                Object[] otherValues = other.values;
                int i2 = this.count;
                for (int i3 = 0; i3 < i2; i3++) {
                    // Values are compared with their own equals, so byte containers and nested
                    // sets rely on their equals implementations.
                    if (!ownValues[i3].equals(otherValues[i3])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes count, then the tags, then the values, each in base 31 from seed 17, reading only
        // the first count entries. Example: an empty set gives (527*31 + 17)*31 + 17 = 506991.
        int i = this.count;
        int i2 = 17;
        int i3 = (i + 527) * 31;
        int[] ownTags = this.tags;
        int i4 = 17;
        for (int i5 = 0; i5 < i; i5++) {
            i4 = (i4 * 31) + ownTags[i5];
        }
        int i6 = (i3 + i4) * 31;
        Object[] ownValues = this.values;
        int i7 = this.count;
        for (int i8 = 0; i8 < i7; i8++) {
            i2 = (i2 * 31) + ownValues[i8].hashCode();
        }
        return i6 + i2;
    }
}
