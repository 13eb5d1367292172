/*
 * Every read first rechecks the stored abort reason, the time check and the wire budget, then
 * delegates and passes each returned byte through onByte. onByte keeps a running byte count, a
 * three-state scanner for markup after '<', a count of bytes since the last '<', and a cached tag
 * automaton whose node masks drive depth counters. All of this state lives on the instance, so the
 * counters cover everything read since construction.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the byte stream feeding the XML parser and aborts with an
 * XmlLimitException once a limit is hit: total size, inflation ratio,
 * time and wire budget, NUL bytes, entity declarations, long runs
 * without '<' and oversized tags.
 */
public final class LimitedXmlInputStream extends FilterInputStream {
    public final XmltvLimits limits;
    public final LimitReason abortReason;
    public final LimitCheck timeLimit;
    public final Supplier2 budgetLimit;
    public final Supplier2 ratioLimit;
    /**
     * Counts bytes seen since construction; end-of-stream results are not counted.
     */
    public long bytesRead;

    // 0: text, 1: after '<', 2: after "<!".
    public byte state;
    /**
     * Counts bytes since the last '<', and each '<' resets it.
     */
    public int runLength;

    public final TagTracker tagTracker;

    public LimitedXmlInputStream(
        InputStream output,
        XmltvLimits limits,
        LimitReason abortReason,
        LimitCheck timeLimit,
        Supplier2 budgetLimit,
        Supplier2 ratioLimit
    ) {
        super(output);
        this.limits = limits;
        this.abortReason = abortReason;
        this.timeLimit = timeLimit;
        this.budgetLimit = budgetLimit;
        this.ratioLimit = ratioLimit;
        this.tagTracker = new TagTracker();
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skipping is rejected so that no byte can bypass onByte and its limits.
        throw new IOException("skip not supported");
    }

    @Override
    public final int read() throws IOException {
        // A reason given at construction makes every read fail at once.
        if (abortReason != null) {
            throw new XmlLimitException(abortReason);
        }

        if ((Boolean) timeLimit.l()) {
            throw new XmlLimitException(LimitReason.TIME_UP);
        }

        if ((Boolean) budgetLimit.invoke()) {
            throw new XmlLimitException(LimitReason.WIRE_BUDGET);
        }

        var b = super.read();
        if (b >= 0) {
            onByte(b);
        }

        return b;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (abortReason != null) {
            throw new XmlLimitException(abortReason);
        }

        if ((Boolean) timeLimit.l()) {
            throw new XmlLimitException(LimitReason.TIME_UP);
        }

        if ((Boolean) budgetLimit.invoke()) {
            throw new XmlLimitException(LimitReason.WIRE_BUDGET);
        }

        var n = super.read(buffer, offset, length);
        // Math.max keeps the loop empty when the delegate returns -1.
        var end = offset + Math.max(n, 0);
        for (var i = offset; i < end; i++) {
            onByte(buffer[i] & 0xFF);
        }

        return n;
    }

    public final void onByte(int b) throws XmlLimitException {
        bytesRead++;
        // This runs before every other test, so an oversized stream always reports TOO_LARGE even
        // if that byte would trip another limit.
        if (bytesRead > limits.maxBytes) {
            throw new XmlLimitException(LimitReason.TOO_LARGE);
        }

        // This is evaluated only when the low 16 bits of the count are zero, which is once every
        // 65536 bytes, and only beyond 64 MiB. For example, if ratioLimit reports 1,000,000, the
        // first check above 100,000,000 comes at 100,007,936 bytes, and it throws.
        if (ratioLimit != null
            && (bytesRead & 0xFFFF) == 0
            && bytesRead > (long) 64 * 1024 * 1024
            && bytesRead > ((Number) ratioLimit.invoke()).longValue() * 100) {
            // More than 100 times the value reported by ratioLimit.
            throw new XmlLimitException(LimitReason.GZIP_RATIO);
        }

        if (b == 0) {
            // NUL bytes point to a wide encoding such as UTF-16.
            throw new XmlLimitException(LimitReason.WIDE_ENCODING);
        }

        if (b == '<') {
            // A second '<' right after "<!" is also treated as an entity declaration.
            if (state == 2) {
                throw new XmlLimitException(LimitReason.ENTITY_DECLARATION);
            }

            runLength = 0;
            state = 1;
        } else {
            // More than 1,048,576 bytes without a '<' aborts the read.
            if (++runLength > 1048576) {
                throw new XmlLimitException(LimitReason.OVERSIZED_RUN);
            }

            state = switch (state) {
                case 0 -> 0;
                case 1 -> b == '!' ? (byte) 2 : (byte) 0;
                default -> {
                    // `<!` may only start a comment, a CDATA section or a
                    // DOCTYPE; anything else is an entity declaration.
                    if (b != '-' && b != '[' && b != 'D') {
                        throw new XmlLimitException(LimitReason.ENTITY_DECLARATION);
                    }

                    yield 0;
                }
            };
        }

        // Advance the tag automaton, whose states are interned pairs of
        // 64-bit node masks with cached transitions per character class.
        TagTracker tracker = this.tagTracker;
        // Each byte maps to one of 24 character classes, and the transition table holds 24 cached
        // entries per interned state, where -1 means not yet computed.
        int charClass = TagTracker.charClass[b];
        int current = tracker.current;
        long was = tracker.masksA[current];
        // Bits 37 to 60 of the first mask mark tag nodes, so this records whether the byte was
        // read inside a tag.
        boolean isTag = (was & 0x1FFFFFE000000000L) != 0L;
        int next = tracker.transitions[current * 24 + charClass];

        if (next < 0) {
            long maskB = tracker.masksB[current];
            long nextA = 0L;
            long nextB = 0L;

            // Pass 0 walks the set bits of the first mask and pass 1 those of the second, offset
            // by 64, OR-ing in the successor masks of each set node for this class.
            for (int t = 0; t < 2; t++) {
                for (long mask = t == 0 ? was : maskB; mask != 0L; mask &= mask - 1L) {
                    int idx = (Long.numberOfTrailingZeros(mask) + (t << 6)) * 24 + charClass;
                    nextA |= TagTracker.nodeMaskA[idx];
                    nextB |= TagTracker.nodeMaskB[idx];
                }
            }

            if (tracker.nodeCount == 4096) {
                // The state table is full: start over from the current state alone.
                long currentA = tracker.masksA[tracker.current];
                long currentB = tracker.masksB[tracker.current];
                tracker.visited.clear();
                tracker.nodeCount = 0;
                tracker.masksA = new long[16];
                tracker.masksB = new long[16];
                int[] transitions = new int[384];
                for (int i = 0; i < 384; i++) {
                    transitions[i] = -1;
                }
                tracker.transitions = transitions;
                tracker.current = tracker.intern(currentA, currentB);
            }

            next = tracker.intern(nextA, nextB);
            // tracker.current is read again here because the reset above may have renumbered it.
            tracker.transitions[tracker.current * 24 + charClass] = next;
        }

        tracker.current = next;
        long now = tracker.masksA[next];
        boolean isTag1 = (now & 0x1FFFFFE000000000L) != 0L;
        // Entering a tag sets depth to 1, and the increment below makes it 2 for that first byte.
        if (isTag1 && !isTag) {
            tracker.depth = 1;
        }

        // Depth also counts the byte that leaves a tag, before it is cleared below.
        if (isTag || isTag1) {
            int depth = tracker.depth + 1;
            tracker.depth = depth;
            if (depth > tracker.maxDepthA) {
                tracker.maxDepthA = depth;
            }

            // The second and third peaks split the tag bits: bits 37 to 48 raise maxDepthB and
            // bits 49 to 60 raise maxDepthC, whether matched in the old state or the new one.
            long mask0 = was | now;

            if ((mask0 & 0x1FFE000000000L) != 0L && depth > tracker.maxDepthB) {
                tracker.maxDepthB = depth;
            }

            if ((mask0 & 0x1FFE000000000000L) != 0L && depth > tracker.maxDepthC) {
                tracker.maxDepthC = depth;
            }

            // Since the first tag byte counts as 2, a run of 16,384 bytes inside one tag throws.
            if (depth > 16384) {
                throw new XmlLimitException(LimitReason.OVERSIZED_TAG);
            }
        }

        if (!isTag1) {
            tracker.depth = 0;
        }
    }
}
