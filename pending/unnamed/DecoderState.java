/*
 * Keeps the latest timing, transform and size settings and reports whether new values differ from
 * them. updateConfig overwrites each field as it compares it. submitFrame updates a frame only
 * when its offset moves forward.
 */
package unnamed;

public final class DecoderState {

    public final EventFlags mutex;
    public FrameData pipeline;
    public float[] matrix;
    /** width<<32 | heightUnsigned。 */
    public long packedDims;
    public long mediaTime;
    public long ptsOffset;

    public long lastPts = -1;

    public DecoderState() {
        EventFlags defaultFlags = EmptyFlags.DEFAULT;
        this.mutex = new EventFlags();
    }

    public final void submitFrame(FrameData data, long pts, long inputPts, float[] matrix, long ptsOffset) {
        long prev = data.lastTimestamp;
        // A prev equal to Long.MIN_VALUE always passes. Otherwise the offset must be strictly
        // larger: prev 100 with offset 150 updates the frame, and offset 100 does not.
        boolean changed = ptsOffset - prev > 0 || prev == Long.MIN_VALUE;
        if (changed) {
            data.lastTimestamp = ptsOffset;
            data.update(data.source, data.target, pts, inputPts, matrix);
        }
    }



    public final boolean updateConfig(long inputSt, long outputSt, float[] matrix, int width, int height) {
        boolean changed = !Duration2.areEqual(outputSt, mediaTime);
        if (changed) {
            mediaTime = outputSt;
        }

        if (!Duration2.areEqual(inputSt, ptsOffset)) {
            ptsOffset = inputSt;
            changed = true;
        }

        // A non-null matrix always counts as a change, even when it holds the same values.
        if (matrix != null) {
            this.matrix = matrix;
            changed = true;
        }

        // Width fills the high 32 bits and height the low 32 with its sign bits masked off, so
        // 1920 by 1080 packs to (1920L<<32)|1080.
        long packedDims = (((long) width) << 32) | (((long) height) & 0xffffffffL);
        if (packedDims != this.packedDims) {
            this.packedDims = packedDims;
            return true;
        }
        return changed;
    }
}
