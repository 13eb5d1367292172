/*
 * Runs a decoder on its own thread over fixed pools of input and output buffers, with all shared
 * state guarded by one lock. A caller takes a free input buffer with peekValue, fills it and hands
 * it back with writeValue. On the decode thread, runDecodeLoop pairs the oldest queued input with
 * a free output buffer, calls decode outside the lock and queues the result; readValue hands that
 * result out and releaseOutputBuffer returns it to the pool. flush drops queued work,
 * writeTimestamp sets a start time before which outputs are dropped, and reset stops the thread. A
 * decode failure is kept and rethrown by the next peekValue, writeValue or readValue.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class SimpleDecoder implements ChannelSink {
    /**
     * Guards every mutable field below; wait and notify on it put the decode thread to sleep and
     * wake it.
     */
    public final Object lock;
    /**
     * Outputs whose input time is below this value are decoded but dropped; the constant set here
     * is the one the loop treats as no start time, so nothing is dropped.
     */
    public long outputStartTimeUs;
    public final ArrayDeque queuedInputBuffers;
    public final ArrayDeque queuedOutputBuffers;
    /**
     * Used as a stack of free buffers: the entries below availableInputBufferCount are free,
     * peekValue pops from the top and releaseInputBuffer pushes back onto it.
     */
    public final DecoderInputBuffer[] availableInputBuffers;
    public int availableInputBufferCount;
    /**
     * A stack of free output buffers like the input one: the loop pops from it and
     * releaseOutputBuffer pushes back.
     */
    public final AbstractTask[] availableOutputBuffers;
    public int availableOutputBufferCount;
    /**
     * The buffer handed out by peekValue that has not been queued yet; only one can be out at a
     * time.
     */
    public DecoderInputBuffer pendingInputBuffer;
    /**
     * Once set, the loop stops and every client call that checks it rethrows it.
     */
    public DecoderException exception;
    /**
     * Set by flush and cleared when the loop takes its next input, which passes it to decode as
     * the reset flag; an output that finishes while it is set is cancelled.
     */
    public boolean flushed;
    public boolean released;
    /**
     * The number of outputs dropped as early since the last queued output; the next queued output
     * carries it in its count.
     */
    public int skippedOutputBufferCount;
    public Executor executor;
    public final DecodeThread decodeThread;
    /**
     * Both are run on the executor: inputRunnable after an output is queued, outputRunnable after
     * the loop returns an input buffer to the pool.
     */
    public RunnableTask inputRunnable;
    public RunnableTask outputRunnable;

    /**
     * Fills both given arrays with fresh buffers from the factory methods, so every buffer starts
     * out free, and then starts the decode thread; the arrays' lengths fix the pool sizes.
     */
    public SimpleDecoder(DecoderInputBuffer[] inputBuffers, AbstractTask[] outputBuffers) {
        this.lock = new Object();
        this.outputStartTimeUs = -9223372036854775807L;
        this.queuedInputBuffers = new ArrayDeque();
        this.queuedOutputBuffers = new ArrayDeque();
        this.availableInputBuffers = inputBuffers;
        this.availableInputBufferCount = inputBuffers.length;
        // createInputBuffer can be overridden, and it is called here before any subclass
        // constructor body has run.
        for (int i = 0; i < this.availableInputBufferCount; i++) {
            this.availableInputBuffers[i] = this.createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = outputBuffers.length;
        for (int j = 0; j < this.availableOutputBufferCount; j++) {
            this.availableOutputBuffers[j] = this.createOutputBuffer();
        }
        this.decodeThread = new DecodeThread(this);
        this.decodeThread.start();
    }

    @Override
    public void reset() {
        Object lock = this.lock;
        synchronized (lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
            return;
        }
        catch (InterruptedException interruptedException) {
            Thread.currentThread().interrupt();
            return;
        }
    }

    @Override
    public final void writeTimestamp(long timeUs) {
        Object lock = this.lock;
        synchronized (lock) {
            // checkState requires every input buffer to be back in the pool, or a flush to be
            // pending.
            ComposerUtils.checkState(this.availableInputBufferCount == this.availableInputBuffers.length || this.flushed);
            this.outputStartTimeUs = timeUs;
        }
    }

    @Override
    public final Object peekValue() {
        try {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.exception != null) {
                    // A stored decode failure is thrown here, and the catch passes it on
                    // unchecked.
                    throw this.exception;
                }
                // A second peek before the first buffer has been queued fails this check.
                ComposerUtils.checkState(this.pendingInputBuffer == null);
                // Pops the top free buffer, or gives null when none is free; that null is also
                // stored as the pending buffer.
                DecoderInputBuffer decoderInputBuffer = this.availableInputBufferCount == 0 ? null : this.availableInputBuffers[--this.availableInputBufferCount];
                this.pendingInputBuffer = decoderInputBuffer;
                return decoderInputBuffer;
            }
        }
        catch (Throwable throwable) {
            SimpleDecoder.rethrowUnchecked(throwable);
            // This line is never reached, because rethrowUnchecked always throws; it only ends the
            // path under the language's return rules.
            throw new RuntimeException();
        }
    }

    @Override
    public final void writeValue(Object value) {
        this.queueInputBufferInternal((DecoderInputBuffer)value);
    }

    @Override
    public final void flush() {
        Object lock = this.lock;
        synchronized (lock) {
            this.flushed = true;
            this.skippedOutputBufferCount = 0;
            if (this.pendingInputBuffer != null) {
                // Passing false means outputRunnable is not fired for buffers dropped by a flush.
                this.releaseInputBuffer(this.pendingInputBuffer, false);
                this.pendingInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                this.releaseInputBuffer((DecoderInputBuffer)this.queuedInputBuffers.removeFirst(), false);
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                ((AbstractTask)this.queuedOutputBuffers.removeFirst()).cancel();
            }
        }
    }

    public DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(1, 0);
    }

    public AbstractTask createOutputBuffer() {
        return new SimpleDecoderOutputBuffer(new OutputReleaser(this, (byte)15));
    }

    /**
     * Decodes one input into the output buffer and returns an exception to stop the decoder, or
     * null on success; reset is true for the first input after a flush.
     */
    public abstract DecoderException decode(DecoderInputBuffer inputBuffer, AbstractTask outputBuffer, boolean reset);

    public DecoderException createUnexpectedDecodeException(Throwable error) {
        return new UnexpectedDecodeException("Unexpected decode error", error);
    }

    /**
     * One step of the decode thread. It returns false once released or after a decode failure, and
     * true after it has handled one input.
     */
    public final boolean runDecodeLoop() throws InterruptedException {
        DecoderInputBuffer decoderInputBuffer;
        AbstractTask task;
        boolean reset;
        boolean flushed;
        Object lock = this.lock;
        synchronized (lock) {
            // Waits until the decoder is released, or until there is both a queued input and a
            // free output buffer.
            while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            decoderInputBuffer = (DecoderInputBuffer)this.queuedInputBuffers.removeFirst();
            task = this.availableOutputBuffers[--this.availableOutputBufferCount];
            // Reading and clearing flushed under the lock hands the flag to decode for exactly one
            // input.
            reset = this.flushed;
            this.flushed = false;
        }
        // An input with flag 4 is not decoded; its output only receives the same flag.
        if (decoderInputBuffer.hasFlag(4)) {
            task.addFlag(4);
        } else {
            DecoderException decodeError = null;
            task.timestamp = decoderInputBuffer.timeUs;
            if (decoderInputBuffer.hasFlag(0x8000000)) {
                task.addFlag(0x8000000);
            }
            long timeUs = decoderInputBuffer.timeUs;
            synchronized (lock) {
                // The variable named flushed holds whether the input is at or after the start
                // time. For example, with a start of 1000, an input at 900 gives false, so its
                // output is marked finished and dropped below.
                flushed = this.outputStartTimeUs == -9223372036854775807L || timeUs >= this.outputStartTimeUs;
            }
            if (!flushed) {
                task.finished = true;
            }
            try {
                // decode runs outside the lock, so the client can queue input and read output
                // while it works.
                decodeError = this.decode(decoderInputBuffer, task, reset);
            }
            catch (RuntimeException runtimeException) {
                // Runtime exceptions and out-of-memory errors from decode are stored like a
                // returned exception.
                decodeError = this.createUnexpectedDecodeException(runtimeException);
            }
            catch (OutOfMemoryError outOfMemoryError) {
                decodeError = this.createUnexpectedDecodeException(outOfMemoryError);
            }
            if (decodeError != null) {
                synchronized (lock) {
                    this.exception = decodeError;
                }
                return false;
            }
        }
        synchronized (lock) {
            // If a flush came during decode, the output is discarded. A finished output is counted
            // as skipped; any other output takes the skip count so far and is queued.
            if (this.flushed) {
                task.cancel();
            } else if (task.finished) {
                ++this.skippedOutputBufferCount;
                task.cancel();
            } else {
                task.count = this.skippedOutputBufferCount;
                this.skippedOutputBufferCount = 0;
                this.queuedOutputBuffers.addLast(task);
                RunnableTask runnable = this.inputRunnable;
                Executor executor = this.executor;
                if (runnable != null && executor != null) {
                    executor.execute(runnable);
                }
            }
            // The input goes back to the pool in all three cases, which fires outputRunnable.
            this.releaseInputBuffer(decoderInputBuffer, true);
        }
        return true;
    }

    /**
     * Calls execute on the buffer, pushes it back on the free stack, and wakes the loop if a
     * queued input was waiting for an output buffer.
     */
    public final void releaseOutputBuffer(AbstractTask outputBuffer) {
        Object lock = this.lock;
        synchronized (lock) {
            outputBuffer.execute();
            this.availableOutputBuffers[this.availableOutputBufferCount++] = outputBuffer;
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }
        }
    }

    public final void queueInputBufferInternal(DecoderInputBuffer inputBuffer) {
        try {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.exception != null) {
                    throw this.exception;
                }
                // Only the buffer last handed out by peekValue may be queued.
                ComposerUtils.checkArgument(inputBuffer == this.pendingInputBuffer);
                this.queuedInputBuffers.addLast(inputBuffer);
                // After addLast the queue is never empty, so only a free output buffer decides
                // whether the loop is woken.
                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                    this.lock.notify();
                }
                this.pendingInputBuffer = null;
            }
        }
        catch (Throwable throwable) {
            SimpleDecoder.rethrowUnchecked(throwable);
            throw new RuntimeException();
        }
    }

    /**
     * Every caller holds the lock: the buffer is reset and pushed back onto the free stack.
     */
    public final void releaseInputBuffer(DecoderInputBuffer inputBuffer, boolean checkRunnable) {
        inputBuffer.reset();
        this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
        RunnableTask task = this.outputRunnable;
        Executor executor = this.executor;
        if (checkRunnable && task != null && executor != null) {
            executor.execute(task);
        }
    }

    public final SubtitleOutputBuffer dequeueSubtitleOutputBuffer() {
        // A null passes the cast; any other buffer must be a SubtitleOutputBuffer.
        return (SubtitleOutputBuffer)this.readValue();
    }

    /**
     * Replaces the executor and both runnables together under the lock; until this is called,
     * nothing is run.
     */
    public final void setListener(OutputListener listener, Executor executor) {
        Object lock = this.lock;
        synchronized (lock) {
            this.executor = executor;
            this.inputRunnable = new RunnableTask(listener, (byte)0);
            this.outputRunnable = new RunnableTask(listener, (byte)1);
        }
    }

    @Override
    public final AbstractTask readValue() {
        try {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.exception != null) {
                    throw this.exception;
                }
                return this.queuedOutputBuffers.isEmpty() ? null : (AbstractTask)this.queuedOutputBuffers.removeFirst();
            }
        }
        catch (Throwable throwable) {
            SimpleDecoder.rethrowUnchecked(throwable);
            throw new RuntimeException();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
