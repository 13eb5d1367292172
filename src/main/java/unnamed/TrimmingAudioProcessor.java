/*
 * Drops a set number of audio frames from the start of the stream and withholds a set number from
 * the end, working as a media3 audio processor. onConfigure accepts a format and sets a flag, and
 * the next onFlush then sizes endBuffer and the start-byte budget from trimStartFrames,
 * trimEndFrames and bytesPerFrame. queueInput first consumes start bytes, then passes data through
 * while always keeping the newest bytes, up to endBuffer's length, held back. trimmedFrameCount
 * accumulates the number of frames dropped.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends BaseAudioProcessor {
    /**
     * Holds the most recent input bytes that may fall inside the end trim. Only its first
     * pendingTrimEndBytes bytes are valid.
     */
    public byte[] endBuffer;
    /**
     * Set by onConfigure and consumed by onFlush, which rebuilds the trim state only while the
     * flag is set. onQueueEndOfStream also checks it.
     */
    public boolean receivedInputEndOfStream;
    public int trimEndFrames;
    public int trimStartFrames;
    /**
     * Frames dropped so far, counted from both the start and the end of the stream.
     */
    public long trimmedFrameCount;
    public int pendingTrimStartBytes = 0;
    public int pendingTrimEndBytes = 0;

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    protected final AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        if (!AudioDeviceMatcher.isEncodingValid(audioFormat.encoding)) {
            throw new UnhandledAudioFormatException(audioFormat);
        }
        this.receivedInputEndOfStream = true;
        // With nothing to trim, NOT_SET keeps the processor inactive so audio bypasses it.
        return (this.trimStartFrames == 0 && this.trimEndFrames == 0) ? AudioFormat.NOT_SET : audioFormat;
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    protected final void onFlush() {
        if (this.receivedInputEndOfStream) {
            this.receivedInputEndOfStream = false;
            // Example: 2 end frames of 16-bit stereo audio, at 4 bytes per frame, give an 8-byte
            // endBuffer.
            this.endBuffer = new byte[this.trimEndFrames * this.inputAudioFormat.bytesPerFrame];
            this.pendingTrimStartBytes = this.trimStartFrames * this.inputAudioFormat.bytesPerFrame;
        }
        this.pendingTrimEndBytes = 0;
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    public final void onReset() {
        this.endBuffer = AudioDeviceMatcher.EMPTY_BYTES;
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    public final boolean isEnded() {
        // The processor is not ended while withheld bytes are still waiting to be emitted by
        // getOutput.
        return super.isEnded() && this.pendingTrimEndBytes == 0;
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    public final ByteBuffer getOutput() {
        // Once the input has ended, emit what is still held back for end trimming.
        if (super.isEnded() && this.pendingTrimEndBytes > 0) {
            ByteBuffer byteBufferReplaceOutputBuffer = replaceOutputBuffer(this.pendingTrimEndBytes);
            byteBufferReplaceOutputBuffer.put(this.endBuffer, 0, this.pendingTrimEndBytes);
            ((Buffer) byteBufferReplaceOutputBuffer).flip();
            this.pendingTrimEndBytes = 0;
        }
        return super.getOutput();
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    public final void queueInput(ByteBuffer byteBuffer) {
        int iPosition = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - iPosition;
        if (i == 0) {
            return;
        }
        // Start trimming consumes input first. If all the input fits within the remaining start
        // budget, nothing is output.
        int iMin = Math.min(i, this.pendingTrimStartBytes);
        this.trimmedFrameCount += (long) (iMin / this.inputAudioFormat.bytesPerFrame);
        this.pendingTrimStartBytes -= iMin;
        ((Buffer) byteBuffer).position(iPosition + iMin);
        if (this.pendingTrimStartBytes > 0) {
            return;
        }
        int i2 = i - iMin;
        // The output size is whatever exceeds endBuffer's capacity once old and new bytes are
        // combined. Example: with an 8-byte endBuffer holding 8 bytes and 12 new bytes, 12 bytes
        // go out (the 8 held ones, then the first 4 new ones), and the last 8 new bytes become the
        // held bytes.
        int length = (this.pendingTrimEndBytes + i2) - this.endBuffer.length;
        ByteBuffer byteBufferReplaceOutputBuffer = replaceOutputBuffer(length);
        int iClamp = AudioDeviceMatcher.clamp(length, 0, this.pendingTrimEndBytes);
        byteBufferReplaceOutputBuffer.put(this.endBuffer, 0, iClamp);
        int iClamp2 = AudioDeviceMatcher.clamp(length - iClamp, 0, i2);
        ((Buffer) byteBuffer).limit(byteBuffer.position() + iClamp2);
        byteBufferReplaceOutputBuffer.put(byteBuffer);
        ((Buffer) byteBuffer).limit(limit);
        int i3 = i2 - iClamp2;
        int i4 = this.pendingTrimEndBytes - iClamp;
        this.pendingTrimEndBytes = i4;
        byte[] bArr = this.endBuffer;
        // Moves any held bytes that were not output to the front of endBuffer before the new tail
        // is appended.
        System.arraycopy(bArr, iClamp, bArr, 0, i4);
        byteBuffer.get(this.endBuffer, this.pendingTrimEndBytes, i3);
        this.pendingTrimEndBytes += i3;
        ((Buffer) byteBufferReplaceOutputBuffer).flip();
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    public final long getDurationAfterProcessorApplied(long j) {
        // Subtracts AudioDeviceMatcher.scaleValue of the sample rate and both trim counts from the
        // duration, never going below zero.
        return Math.max(0L, j - AudioDeviceMatcher.scaleValue(this.inputAudioFormat.sampleRate, this.trimEndFrames + this.trimStartFrames));
    }

    @Override // androidx.media3.common.audio.BaseAudioProcessor
    protected final void onQueueEndOfStream() {
        if (this.receivedInputEndOfStream) {
            if (this.pendingTrimEndBytes > 0) {
                // While the flag is set, held bytes are counted as trimmed and discarded here.
                // Otherwise getOutput emits them.
                this.trimmedFrameCount += (long) (this.pendingTrimEndBytes / this.inputAudioFormat.bytesPerFrame);
            }
            this.pendingTrimEndBytes = 0;
        }
    }
}
