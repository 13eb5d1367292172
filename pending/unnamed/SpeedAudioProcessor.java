/*
 * Changes audio speed and pitch by feeding samples through a Stretcher. h accepts an input format
 * and marks it pending. f then activates it, either building a new Stretcher or clearing the
 * existing one, and resets the counters. g pushes input into the stretcher, i signals end of
 * input, and e drains the stretcher's output into a reusable direct buffer. j converts a media
 * duration into an output duration from the byte counts seen so far.
 */
package unnamed;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SpeedAudioProcessor implements wz {

    public float pitch;
    public float speed;
    public sz previousInput;
    public long inputBytes;
    public sz outputFormat;
    public Stretcher stretcher;
    public sz activeOutput;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public long outputBytes;
    public boolean ended;
    /**
     * Set to true by h and back to false only by reset. It decides whether f builds a new
     * Stretcher or only clears the current one.
     */
    public boolean pending;
    public sz inputFormat;

    @Override
    public final boolean c() {
        if (this.outputFormat.a != -1) {
            if (!(Math.abs(this.speed - 1.0f) < 0.0001f) || !(Math.abs(this.pitch - 1.0f) < 0.0001f) || this.outputFormat.a != this.inputFormat.a) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean d() {
        if (!this.ended) {
            return false;
        }
        Stretcher active = this.stretcher;
        return active == null || active.getAvailableBytes() == 0;
    }

    @Override
    public final ByteBuffer e() {
        Stretcher active = this.stretcher;
        if (active != null) {
            int availableBytes = active.getAvailableBytes();
            if (availableBytes > 0) {
                if (this.buffer.capacity() < availableBytes) {
                    ByteBuffer order = ByteBuffer.allocateDirect(availableBytes).order(ByteOrder.nativeOrder());
                    this.buffer = order;
                } else {
                    this.buffer.clear();
                }
                Stretcher output = this.stretcher;
                ByteBuffer byteBuffer = this.buffer;
                output.readOutput(byteBuffer);
                byteBuffer.flip();
                this.outputBytes += (long) availableBytes;
                this.outputBuffer = byteBuffer;
            }
        }
        ByteBuffer pendingOutput = this.outputBuffer;
        this.outputBuffer = wz.a;
        return pendingOutput;
    }

    @Override
    public final void f(AudioConfigurator configurator) {
        if (c()) {
            sz input = this.inputFormat;
            this.previousInput = input;
            sz output = this.outputFormat;
            this.activeOutput = output;
            if (this.pending) {
                this.stretcher = new Stretcher(input.a, input.b, this.speed, this.pitch, output.a, input.c == 4);
            } else {
                Stretcher active = this.stretcher;
                if (active != null) {
                    active.clear();
                }
            }
        }
        this.outputBuffer = wz.a;
        this.inputBytes = 0;
        this.outputBytes = 0;
        this.ended = false;
    }

    @Override
    public final void g(ByteBuffer byteBuffer) {
        if (byteBuffer.hasRemaining()) {
            Stretcher active = this.stretcher;
            active.getClass();
            int remaining = byteBuffer.remaining();
            this.inputBytes += (long) remaining;
            active.putSamples(byteBuffer);
        }
    }

    @Override
    public final sz h(sz format) throws UnsupportedFormatException {
        int encoding = format.c;
        if (encoding == 2 || encoding == 4) {
            int sampleRate = format.a;
            this.inputFormat = format;
            sz output = new sz(sampleRate, format.b, encoding);
            this.outputFormat = output;
            this.pending = true;
            return output;
        }
        throw new UnsupportedFormatException(format);
    }

    @Override
    public final void i() {
        Stretcher active = this.stretcher;
        if (active != null) {
            active.finish();
        }
        this.ended = true;
    }

    @Override
    public final long j(long duration) {
        if (this.outputBytes >= 1024) {
            long consumed = this.inputBytes;
            Stretcher active = this.stretcher;
            active.getClass();
            long pendingFrames = consumed - active.getPendingFrames();
            int outputRate = this.activeOutput.a;
            int inputRate = this.previousInput.a;
            if (outputRate == inputRate) {
                return AudioDeviceMatcher.multiplyDivide(duration, this.outputBytes, pendingFrames, RoundingMode.DOWN);
            }
            return AudioDeviceMatcher.multiplyDivide(duration, this.outputBytes * ((long) inputRate), pendingFrames * ((long) outputRate), RoundingMode.DOWN);
        }
        // Before 1024 output bytes exist, the estimate uses speed alone: 1,000,000 at speed 2.0
        // gives 500,000.
        return (long) (((double) duration) / ((double) this.speed));
    }

    @Override
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        sz format = sz.e;
        this.inputFormat = format;
        this.outputFormat = format;
        this.previousInput = format;
        this.activeOutput = format;
        this.outputBuffer = wz.a;
        this.buffer = wz.a;
        this.pending = false;
        this.stretcher = null;
        this.inputBytes = 0;
        this.outputBytes = 0;
        this.ended = false;
    }
}
