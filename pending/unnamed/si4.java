/*
 * Records which element indices of a descriptor have been seen, as bits: indices below 64 in the
 * marker's long b, higher ones in its long[] e at word (index >>> 6) - 1. c marks and returns the
 * next unset index, skipping any for which the tg2 callback returns false, and returns -1 when
 * none is left.
 */
package unnamed;

public final class si4 {
    public boolean b;
    public final za2 a;

    public si4(ShortNamedDescriptor descriptor) {
        a = new za2(descriptor,
                new tg2(2, this, si4.class, "readIfAbsent",
                "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 7));
    }

    public final boolean a() {
        return b;
    }

    public final void b(int index) {
        za2 marker = this.a;
        // Example: index 5 sets bit 5 of b; index 70 sets bit 6 of e[0]. Indices of 64 and above
        // need e to be long enough.
        if (index < 64) {
            marker.b |= 1L << index;
            return;
        }
        ((long[]) marker.e)[(index >>> 6) - 1] |= 1L << (index & 0x3f);
    }

    public final int c() {
        za2 marker = this.a;
        tg2 readIfAbsent = (tg2) marker.d;
        ShortNamedDescriptor descriptor = (ShortNamedDescriptor) marker.c;
        int elementsCount = descriptor.e();
        // Scan the first 64 marks, then the overflow words
        while (true) {
            long lowMarks = marker.b;
            // -1 means all 64 low bits are set, so the scan moves on to the overflow words.
            if (lowMarks == -1L) {
                break;
            }
            int index = Long.numberOfTrailingZeros(~lowMarks);
            marker.b |= 1L << index;
            if ((Boolean) readIfAbsent.L(descriptor, index)) {
                return index;
            }
        }
        if (elementsCount > 64) {
            long[] highMarks = (long[]) marker.e;
            int length = highMarks.length;
            int next;
            for (int slot = 0; slot < length; slot = next) {
                next = slot + 1;
                // offset is (slot + 1) * 64, because e[0] holds indices 64-127.
                int offset = next << 6;
                long marks = highMarks[slot];
                while (marks != -1L) {
                    int bit = Long.numberOfTrailingZeros(~marks);
                    marks |= 1L << bit;
                    int index = bit + offset;
                    if ((Boolean) readIfAbsent.L(descriptor, index)) {
                        // The word is written back before returning, so the returned index stays
                        // marked for the next call.
                        highMarks[slot] = marks;
                        return index;
                    }
                }
                highMarks[slot] = marks;
            }
        }
        return -1;
    }
}
