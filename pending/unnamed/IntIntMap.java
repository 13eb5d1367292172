/*
 * Stores int-to-int pairs in parallel keys and values arrays indexed by slot, with one control
 * byte per slot packed eight to a long in metadata. A key is hashed; the low seven bits become the
 * control byte to match and the bits above them pick the start slot. Lookups then read eight
 * control bytes at a time and probe group by group with a stride that grows by eight. put either
 * overwrites a found key or claims the first empty or deleted slot, first rehashing in place or
 * growing through allocate when growthLimit reaches zero. metadata ends with a sentinel byte and a
 * copy of the first group, so an eight-byte read never has to wrap. equals, hashCode and toString
 * walk the full slots in slot order.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing map from int keys to int values. Each slot has one control byte in
 * {@link #metadata}: 0x80 marks an empty slot, 0xFE a deleted one, 0xFF the end sentinel,
 * and values below 0x80 hold the low seven bits of a full slot's hash.
 */
public final class IntIntMap {
    /**
     * allocate sets this to 0 or to at least 7. It sizes keys and values and doubles as the probe
     * mask (hash & capacity); the sentinel byte sits at index capacity.
     */
    public int capacity;
    public int size;
    /**
     * The number of empty slots that may still be claimed before put has to rehash or grow.
     * Claiming a deleted slot does not lower it.
     */
    public int growthLimit;
    /**
     * Eight control bytes per long, lowest byte first: slot i lives at bits (i & 7) * 8 of word i
     * >> 3, so slot 10 is word 1, bits 16 to 23.
     */
    public long[] metadata = TableSizes.EMPTY_GROUP;
    public int[] keys;
    /**
     * keys[i] and values[i] form one pair, meaningful only where slot i's control byte is below
     * 0x80.
     */
    public int[] values = keys = IntArrays.EMPTY;

    /**
     * Starts with room requested for 6 entries.
     */
    public IntIntMap() {
        this(6);
    }

    public IntIntMap(int initialCapacity) {
        if (initialCapacity < 0) {
            DiffUtils.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        allocate(TableSizes.tableSizeFor(initialCapacity));
    }

    public final void clear() {
        size = 0;
        long[] metadata = this.metadata;
        if (metadata != TableSizes.EMPTY_GROUP) {
            // Every byte becomes 0x80 (empty), the sentinel and the copied first group included,
            // which is why the sentinel is rewritten next. Keys and values stay in their arrays
            // but are unreachable once their control bytes read empty.
            CollectionUtils2.fill(metadata, -9187201950435737472L);
            // Restore the sentinel byte after the last slot
            long[] table = this.metadata;
            int capacity = this.capacity;
            int index = capacity >> 3;
            long word = table[index];
            // The sentinel's position. For capacity 15 it is word 1, bits 56 to 63.
            long mask = 255L << ((capacity & 7) << 3);
            table[index] = word & ~mask | mask;
        }
        // size is zero at this point, so growthLimit gets the full budget for the capacity.
        growthLimit = TableSizes.growthLeftFor(this.capacity) - size;
    }

    /**
     * Returns the first empty or deleted slot on the probe path that starts at hash1 & capacity.
     * The loop only ends when it finds one, so the table must hold at least one such slot.
     */
    public final int findFirstAvailableSlot(int hash1) {
        int mask = this.capacity;
        int probeOffset = hash1 & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.metadata;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            // Reads the eight control bytes starting at probeOffset from two adjacent words. Java
            // takes long shift counts mod 64, so with shift 0 the second word would be shifted by
            // 0 and ORed in. -(long) shift >> 63 is all ones when shift > 0 and zero when shift is
            // 0, which cancels that term.
            long group = metadata[wordIndex] >>> shift | metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            // Flags bytes whose top bit is set and lowest bit is clear. 0x80 and 0xFE qualify; the
            // sentinel 0xFF and full bytes below 0x80 do not.
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                // The trailing-zero count divided by 8 is the byte's position in the group. Adding
                // it to probeOffset and masking wraps the slot back into the table.
                return probeOffset + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
            }
            probeIndex += 8;
            // The stride grows by 8 each round, so successive groups start 8, 24, 48 and so on
            // past the first, wrapped by the mask.
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    public final int findKeyIndex(int key) {
        // put scrambles keys the same way, so both agree on where a key lives.
        int hashed = Integer.hashCode(key) * -862048943;
        int hash = hashed ^ hashed << 16;
        int hash2 = hash & 0x7f;
        int mask = this.capacity;
        int probeOffset = hash >>> 7 & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.metadata;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long group = metadata[wordIndex] >>> shift | metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            // XOR with hash2 repeated in every byte zeroes exactly the bytes equal to hash2, and
            // the subtract-and-mask step flags zero bytes. It can flag a byte wrongly, which is
            // why each candidate's key is still compared.
            long matchBits = hash2 * 72340172838076673L ^ group;
            for (long matches = matchBits - 72340172838076673L & ~matchBits & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                if (keys[index] == key) {
                    return index;
                }
            }
            // An empty slot in the group ends the probe sequence
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    public final int get(int key) {
        int index = findKeyIndex(key);
        if (index >= 0) {
            return this.values[index];
        }
        // A missing key yields -1, the same as a stored value of -1, so get alone cannot tell the
        // two apart.
        return -1;
    }

    /**
     * Replaces metadata, keys and values with fresh arrays but leaves size as it is. A caller
     * growing the table must keep the old arrays and reinsert their entries, as put does.
     */
    public final void allocate(int capacity) {
        int newCapacity;
        if (capacity > 0) {
            newCapacity = Math.max(7, TableSizes.nextCapacity(capacity));
        } else {
            newCapacity = 0;
        }
        this.capacity = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = TableSizes.EMPTY_GROUP;
        } else {
            // Room for capacity slots, the sentinel and a copy of the first group, rounded up to
            // whole words: capacity 7 needs 2 longs and capacity 15 needs 3.
            int length = (newCapacity + 15 & ~7) >> 3;
            metadata = new long[length];
            Arrays.fill(metadata, 0, length, -9187201950435737472L);
        }
        this.metadata = metadata;
        int index = newCapacity >> 3;
        long word = metadata[index];
        long mask = 255L << ((newCapacity & 7) << 3);
        metadata[index] = word & ~mask | mask;
        // Subtracting size keeps the budget right when allocate runs during growth, while the old
        // entries are still counted and not yet reinserted.
        growthLimit = TableSizes.growthLeftFor(this.capacity) - size;
        keys = new int[newCapacity];
        values = new int[newCapacity];
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntIntMap)) {
            return false;
        }
        IntIntMap other = (IntIntMap) o;
        // With equal sizes a one-way check is enough: every entry here must be found in other with
        // the same value.
        if (other.size != size) {
            return false;
        }
        int[] keys = this.keys;
        int[] values = this.values;
        long[] metadata = this.metadata;
        // The last word holds the copy of the first group, so scanning stops at the word before
        // it.
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = metadata[groupIndex];
                // Skips a group whose bytes are all empty or deleted (top bit set, low bit clear).
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for every group before the last. For the last group the difference
                    // is 0, its complement's sign bit is 1 and the count becomes 7, leaving out
                    // the top byte; for capacity 7 or 15 that byte is the sentinel.
                    int bitCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int slot = 0; slot < bitCount; slot++) {
                        // A byte below 0x80 marks a full slot; the group is shifted one byte per
                        // slot.
                        if ((0xffL & group) < 128L) {
                            int index = (groupIndex << 3) + slot;
                            int key = keys[index];
                            int value = values[index];
                            int otherIndex = other.findKeyIndex(key);
                            if (otherIndex < 0 || value != other.values[otherIndex]) {
                                return false;
                            }
                        }
                        group >>= 8;
                    }
                    if (bitCount != 8) {
                        return true;
                    }
                }
                if (groupIndex == lastIndex) {
                    return true;
                }
                groupIndex++;
            }
        }
        return true;
    }

    /**
     * Overwrites the value when key is present; otherwise inserts the pair, rehashing or growing
     * first if needed.
     */
    public final void put(int key, int value) {
        int hashed = Integer.hashCode(key) * -862048943;
        int hash = hashed ^ hashed << 16;
        int hash1 = hash >>> 7;
        int hash2 = hash & 0x7f;
        int mask = this.capacity;
        int probeOffset = hash1 & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.metadata;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long group = metadata[wordIndex] >>> shift | metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63;
            long h2 = hash2;
            long matchBits = group ^ h2 * 72340172838076673L;
            long matches = matchBits - 72340172838076673L & ~matchBits & 0x8080808080808080L;
            while (true) {
                int index;
                if (matches != 0L) {
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                    if (this.keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // This test flags bytes with the top bit set and bit 1 clear, which only 0x80
                    // satisfies. With no such byte the key may lie further on, so probing moves to
                    // the next group.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    // Key is absent: claim a free slot, making room first if needed
                    int slot = findFirstAvailableSlot(hash1);
                    int growthStep;
                    // Room is made only when the budget is spent and the chosen slot is not 0xFE.
                    // Reusing a deleted slot needs no new empty slot.
                    if (this.growthLimit == 0 && (this.metadata[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.capacity;
                        // size * 32 <= capacity * 25 means live entries fill at most 25/32 of the
                        // table, for example up to 49 of 63 slots. Tables of 8 slots or fewer
                        // always grow.
                        if (currentCapacity > 8 && Long.compareUnsigned((long) size << 5, currentCapacity * 25L) <= 0) {
                            // Mostly deleted slots: rehash in place instead of growing
                            long[] table = this.metadata;
                            int tableCapacity = this.capacity;
                            int[] tableKeys = this.keys;
                            int[] tableValues = this.values;
                            int groupCount = tableCapacity + 7 >> 3;
                            for (int i = 0; i < groupCount; i++) {
                                long word = table[i] & 0x8080808080808080L;
                                // Works on each byte: a full byte (top bit 0) becomes 0xFE,
                                // marking an entry still to be placed. Any byte with the top bit
                                // set (empty, deleted or sentinel) becomes 0x80.
                                table[i] = ~word + (word >>> 7) & 0xfefefefefefefefeL;
                            }
                            int lastWord = CollectionUtils2.lastIndex(table);
                            int beforeLast = lastWord - 1;
                            // Puts the sentinel back in the top byte of the word before the last,
                            // then refreshes the copied first group in the last word.
                            table[beforeLast] = table[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            table[lastWord] = table[0];
                            int index2 = 0;
                            while (index2 != tableCapacity) {
                                int wordIdx = index2 >> 3;
                                long word = table[wordIdx];
                                int bitShift = (index2 & 7) << 3;
                                long control = word >> bitShift & 0xffL;
                                // Only entries still marked 0xFE are placed; the condition reduces
                                // to control == 254.
                                if (control != 128L && control == 254L) {
                                    int movedHashed = Integer.hashCode(tableKeys[index2]) * -862048943;
                                    int movedHash = movedHashed ^ movedHashed << 16;
                                    int movedHash1 = movedHash >>> 7;
                                    int target = findFirstAvailableSlot(movedHash1);
                                    int probeStart = movedHash1 & tableCapacity;
                                    // If the new target falls in the same probe group as the
                                    // current slot, counted from the key's start, the entry stays
                                    // where it is and only gets its hash byte back.
                                    if ((target - probeStart & tableCapacity) / 8 == (index2 - probeStart & tableCapacity) / 8) {
                                        table[wordIdx] = table[wordIdx] & ~(255L << bitShift) | (long) (movedHash & 0x7f) << bitShift;
                                        table[table.length - 1] = table[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    } else {
                                        int targetWord = target >> 3;
                                        long targetValue = table[targetWord];
                                        int targetShift = (target & 7) << 3;
                                        // When the target is empty, the pair moves there and the
                                        // old slot is marked empty.
                                        if ((targetValue >> targetShift & 0xffL) == 128L) {
                                            table[targetWord] = targetValue & ~(255L << targetShift) | (long) (movedHash & 0x7f) << targetShift;
                                            table[wordIdx] = table[wordIdx] & ~(255L << bitShift) | 128L << bitShift;
                                            tableKeys[target] = tableKeys[index2];
                                            tableKeys[index2] = 0;
                                            tableValues[target] = tableValues[index2];
                                            tableValues[index2] = 0;
                                        } else {
                                            // When the target holds another unplaced entry, the
                                            // two are swapped and this index is visited again,
                                            // since it now holds the displaced entry.
                                            table[targetWord] = targetValue & ~(255L << targetShift) | (long) (movedHash & 0x7f) << targetShift;
                                            int swappedKey = tableKeys[target];
                                            tableKeys[target] = tableKeys[index2];
                                            tableKeys[index2] = swappedKey;
                                            int swappedValue = tableValues[target];
                                            tableValues[target] = tableValues[index2];
                                            tableValues[index2] = swappedValue;
                                            index2--;
                                        }
                                        // Keeps the copied first group in the last word in step
                                        // with word 0 after each placement.
                                        table[table.length - 1] = table[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    }
                                    index2++;
                                    continue;
                                }
                                index2++;
                            }
                            growthStep = 1;
                            // Deleted slots are gone now, so the budget is recomputed from
                            // capacity and size.
                            this.growthLimit = TableSizes.growthLeftFor(this.capacity) - size;
                        } else {
                            growthStep = 1;
                            int newCapacity = TableSizes.grownCapacity(this.capacity);
                            long[] oldMetadata = this.metadata;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int oldCapacity = this.capacity;
                            allocate(newCapacity);
                            long[] newMetadata = this.metadata;
                            int[] newKeys = this.keys;
                            int[] newValues = this.values;
                            int newMask = this.capacity;
                            for (int i = 0; i < oldCapacity; i++) {
                                // Only full slots move and deleted ones are dropped. Keys are
                                // distinct, so each goes straight to the first free slot with no
                                // key comparison, and growthLimit, already reduced by size in
                                // allocate, is left as is.
                                if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                    int oldKey = oldKeys[i];
                                    int rehashed = Integer.hashCode(oldKey) * -862048943;
                                    int rehash = rehashed ^ rehashed << 16;
                                    int target = findFirstAvailableSlot(rehash >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Writes the control word to the slot and to the word index
                                    // derived from target - 7. For a slot in the first seven
                                    // positions that is the copy past the sentinel (capacity 15,
                                    // target 3 gives word 2); otherwise it is the slot's own word.
                                    newMetadata[(target - 7 & newMask) + (newMask & 7) >> 3] = newMetadata[targetWord] = newMetadata[targetWord] & ~(255L << targetShift)
                                            | (long) (rehash & 0x7f) << targetShift;
                                    newKeys[target] = oldKey;
                                    newValues[target] = oldValues[i];
                                }
                            }
                        }
                        // The arrays changed, so the free slot for the new key is looked up again.
                        slot = findFirstAvailableSlot(hash1);
                    } else {
                        growthStep = 1;
                    }
                    size++;
                    int growthLeft = this.growthLimit;
                    long[] table = this.metadata;
                    int slotWord = slot >> 3;
                    long word = table[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // The budget drops only when the claimed slot was empty (0x80); taking a
                    // deleted slot leaves it unchanged.
                    this.growthLimit = growthLeft - ((word >> slotShift & 0xffL) != 128L ? 0 : growthStep);
                    int currentMask = this.capacity;
                    table[(slot - 7 & currentMask) + (currentMask & 7) >> 3] = table[slotWord] = word & ~(255L << slotShift) | h2 << slotShift;
                    // The new slot is stored as ~slot so both paths share the write below, where
                    // it is flipped back. A found key's index is non-negative and is used as is.
                    index = ~slot;
                }
                if (index < 0) {
                    index ^= 0xffffffff;
                }
                // For a key that was found, only the value changes; the key written is the same
                // one.
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
        }
    }

    @Override
    public final int hashCode() {
        int[] keys = this.keys;
        int[] values = this.values;
        long[] metadata = this.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            int hash = 0;
            while (true) {
                long group = metadata[groupIndex];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int bitCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int slot = 0; slot < bitCount; slot++) {
                        if ((0xffL & group) < 128L) {
                            int index = (groupIndex << 3) + slot;
                            int key = keys[index];
                            int value = values[index];
                            // Integer.hashCode returns the int itself, so each pair adds key ^
                            // value. A sum ignores slot order, so maps that are equal under equals
                            // hash alike; overflow simply wraps.
                            hash += Integer.hashCode(key) ^ Integer.hashCode(value);
                        }
                        group >>= 8;
                    }
                    if (bitCount != 8) {
                        return hash;
                    }
                }
                if (groupIndex == lastIndex) {
                    return hash;
                }
                groupIndex++;
            }
        }
        // With no real group there are no entries, and the hash is 0.
        return 0;
    }

    @Override
    public final String toString() {
        if (size == 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder("{");
        int[] keys = this.keys;
        int[] values = this.values;
        long[] metadata = this.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            int count = 0;
            while (true) {
                long group = metadata[groupIndex];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int bitCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int slot = 0; slot < bitCount; slot++) {
                        if ((0xffL & group) < 128L) {
                            int index = (groupIndex << 3) + slot;
                            int key = keys[index];
                            int value = values[index];
                            builder.append(key);
                            builder.append("=");
                            builder.append(value);
                            count++;
                            // The separator follows every pair except the size-th, giving for
                            // example {1=2, 3=4}, in slot order.
                            if (count < size) {
                                builder.append(", ");
                            }
                        }
                        group >>= 8;
                    }
                    if (bitCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastIndex) {
                    break;
                }
                groupIndex++;
            }
        }
        return builder.append('}').toString();
    }
}
