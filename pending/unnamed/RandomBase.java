/*
 * A base random generator whose primitive draws all go to one static RandomSource, chosen at class
 * load, so every instance shares it. nextLongBounded builds a long in [0, until) from those
 * primitives. It draws exact bits when until is a power of two and uses rejection sampling
 * otherwise.
 */
package unnamed;

public abstract class RandomBase {
    public static final DefaultRandom Default = new DefaultRandom();
    public static final RandomSource implementation;

    static {
        Integer sdkInt = PlatformVersion.sdkInt;
        // A known SDK level below 34 selects LegacyRandom; a level of 34 or more, or a null level,
        // selects RandomLongSource.
        implementation = sdkInt != null && sdkInt.intValue() < 34 ? new LegacyRandom() : new RandomLongSource();
    }

    public RandomBase() {
    }

    public int nextBits(int bitCount) {
        return implementation.nextBits(bitCount);
    }

    public int nextInt() {
        return implementation.nextInt();
    }

    public long nextLong() {
        return implementation.nextLong();
    }

    public long nextLong(long until) {
        return nextLongBounded(until);
    }

    public long nextLongBounded(long until) {
        MiscUtilsKt.checkRandomRangeNotEmpty(until);
        if (until > 0L) {
            // Power of two: take the needed random bits directly
            if (((-until) & until) == until) {
                int iLow = (int) until;
                int jHigh = (int) (until >>> 32);
                int bits;
                // A power of two in the low word asks for floorLog2(until) bits, so until 8 asks
                // for 3 bits. The mask reads the int result as unsigned.
                if (iLow != 0) {
                    bits = nextBits(MiscUtilsKt.floorLog2(iLow));
                } else {
                    // When the low word is 0, exactly 2^32 takes one full nextInt. A larger power
                    // draws floorLog2(high word) high bits, for example 2 bits for 2^34, plus 32
                    // unsigned low bits.
                    if (jHigh != 1) {
                        return ((long) nextBits(MiscUtilsKt.floorLog2(jHigh)) << 32) + (nextInt() & 4294967295L);
                    }
                    bits = nextInt();
                }
                return bits & 4294967295L;
            }
            long value;
            long j;
            do {
                // The shift makes the draw a non-negative 63-bit value. The loop rejects it when
                // until - 1 + (value - j) overflows, which happens only when value lies in the
                // last, incomplete block of until numbers.
                value = nextLong() >>> 1;
                j = value % until;
            } while (until - 1L + (value - j) < 0L);
            return j;
        }
        long h;
        do {
            h = nextLong();
        } while (0L > h || h >= until);
        return h;
    }

    public RandomBase(int i) {
    }
}
