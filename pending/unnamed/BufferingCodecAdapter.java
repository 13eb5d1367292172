/*
 * Wraps a MediaCodec in asynchronous mode. Codec callbacks run on a dedicated HandlerThread and
 * land in an AsyncCodecCallback, which queues input indices, output indices, buffer infos and
 * formats under its lock; input submissions and parameter changes go through a BufferEnqueuer
 * instead of the codec. configure must run once before anything else: it starts the thread,
 * registers the callback, configures and starts the codec, and sets state to 1. The dequeue
 * methods pop from the callback's queues, flush blocks dequeues until a posted task runs, and
 * release shuts the pieces down and releases the codec at most once.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BufferingCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;
    public final BufferEnqueuer looper;
    public final LoudnessCodecTracker loudnessHelper;
    /**
     * Set once codec.release has run, so a later release call skips stop, tracker removal and
     * release.
     */
    public boolean released;
    public final AsyncCodecCallback callback;
    /**
     * 0 after construction, 1 once configure completes, 2 after release; release only stops the
     * enqueuer and the callback thread when it is 1.
     */
    public byte state;

    public BufferingCodecAdapter(MediaCodec mediaCodec, HandlerThread handlerThread, BufferEnqueuer bufferEnqueuer, LoudnessCodecTracker loudnessCodecTracker) {
        this.codec = mediaCodec;
        this.callback = new AsyncCodecCallback(handlerThread);
        this.looper = bufferEnqueuer;
        this.loudnessHelper = loudnessCodecTracker;
        this.state = 0;
    }

    /**
     * Appends a track-type label to the prefix: 1 gives Audio and 2 gives Video, and any other
     * value is written in parentheses, e.g. prefix "Codec" and 5 give "CodecUnknown(5)".
     */
    public static String buildTypeName(int i, String str) {
        StringBuilder baseName = new StringBuilder(str);
        if (i == 1) {
            baseName.append("Audio");
        } else if (i == 2) {
            baseName.append("Video");
        } else {
            baseName.append("Unknown(");
            baseName.append(i);
            baseName.append(")");
        }
        return baseName.toString();
    }

    /**
     * Reads the callback's current format under its lock and throws IllegalStateException while
     * none has been taken yet.
     */
    @Override
    public final MediaFormat getOutputFormat() {
        AsyncCodecCallback callback = this.callback;
        MediaFormat format;
        synchronized (callback.lock) {
            format = callback.currentFormat;
            if (format == null) {
                throw new IllegalStateException();
            }
        }
        return format;
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return this.codec.getOutputBuffer(index);
    }

    /**
     * Stores the listener on the callback under its lock and always reports success.
     */
    @Override
    public final boolean setListener(MagnifierPlatformBase listener) {
        AsyncCodecCallback callback = this.callback;
        synchronized (callback.lock) {
            callback.listener = listener;
        }
        return true;
    }

    @Override
    public final void detachOutputSurface() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final void subscribeVendorParameters(ArrayList subscriptions) {
        this.codec.subscribeToVendorParameters(subscriptions);
    }

    /**
     * Adapts the given callback to the platform listener; the handler decides which thread
     * rendered frames are reported on.
     */
    @Override
    public final void setFrameRenderedListener(FrameRenderedCallback listener, Handler handler) {
        this.codec.setOnFrameRenderedListener(new FrameRenderedListener(this, listener, (byte) 0), handler);
    }

    @Override
    public final void releaseOutputBufferWithoutRender(int index) {
        this.codec.releaseOutputBuffer(index, false);
    }

    @Override
    public final void releaseOutputBuffer(int index, long renderTimestampNs) {
        this.codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    /**
     * Errors from the enqueuer and then from the callback are rethrown first; otherwise the oldest
     * queued input index is returned, or -1 when none is ready.
     */
    @Override
    public final int dequeueInputBufferIndex() {
        this.looper.throwPendingError();
        AsyncCodecCallback callback = this.callback;
        synchronized (callback.lock) {
            callback.checkPendingError();
            // No buffers are handed out while a flush is pending or after shutdown.
            if (callback.pendingFlushCount > 0L || callback.shutDown) {
                return -1;
            }
            IntArrayQueue queue = callback.inputIndices;
            int head = queue.head;
            // Equal head and tail mean the ring is empty.
            if (head == queue.tail) {
                return -1;
            }
            int index = ((int[]) queue.elements)[head];
            // The mask wraps the head, e.g. with capacityMask 15, head 15 becomes 0.
            queue.head = head + 1 & queue.capacityMask;
            return index;
        }
    }

    @Override
    public final void unsubscribeVendorParameters(ArrayList subscriptions) {
        this.codec.unsubscribeFromVendorParameters(subscriptions);
    }

    /**
     * Pops the next queued output entry: a non-negative index copies the matching queued
     * BufferInfo into info, -2 (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) makes the next queued
     * format current, and other negative values are returned unchanged.
     */
    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        this.looper.throwPendingError();
        AsyncCodecCallback callback = this.callback;
        synchronized (callback.lock) {
            callback.checkPendingError();
            if (callback.pendingFlushCount > 0L || callback.shutDown) {
                return -1;
            }
            IntArrayQueue queue = callback.outputIndices;
            int head = queue.head;
            if (head == queue.tail) {
                return -1;
            }
            int index = ((int[]) queue.elements)[head];
            queue.head = head + 1 & queue.capacityMask;
            if (index >= 0) {
                // An output buffer before any format makes this throw NullPointerException.
                callback.currentFormat.getClass();
                MediaCodec.BufferInfo remove = (MediaCodec.BufferInfo) callback.bufferInfos.remove();
                info.set(remove.offset, remove.size, remove.presentationTimeUs, remove.flags);
            } else if (index == -2) {
                callback.currentFormat = (MediaFormat) callback.formats.remove();
            }
            return index;
        }
    }

    /**
     * Only a configured adapter (state 1) stops the enqueuer and quits the callback thread; the
     * finally block still releases the codec if that shutdown throws.
     */
    @Override
    public final void release() {
        try {
            if (this.state == 1) {
                this.looper.shutdown();
                AsyncCodecCallback callback = this.callback;
                synchronized (callback.lock) {
                    callback.shutDown = true;
                    callback.handlerThread.quit();
                    callback.clearState();
                }
            }
            this.state = 2;
        } finally {
            if (!this.released) {
                try {
                    // codec.stop runs before release only on API 30 to 32.
                    if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                        this.codec.stop();
                    }
                } finally {
                    // The nested finally makes the tracker removal and codec.release run even when
                    // stop throws.
                    if (Build.VERSION.SDK_INT >= 35) {
                        LoudnessCodecTracker tracker = this.loudnessHelper;
                        if (tracker != null) {
                            tracker.removeCodec(this.codec);
                        }
                    }
                    this.codec.release();
                    this.released = true;
                }
            }
        }
    }

    /**
     * Runs the block while holding the callback lock, after rethrowing any pending callback or
     * enqueuer error, so other code synchronized on that lock can't run alongside it.
     */
    @Override
    public final void runWithLock(ThrowingRunnable block) throws AudioTrackInitException {
        AsyncCodecCallback callback = this.callback;
        synchronized (callback.lock) {
            callback.checkPendingError();
            this.looper.throwPendingError();
            block.run();
        }
    }

    /**
     * Callable only once: checkState fails if the callback already has a handler.
     */
    public final void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        AsyncCodecCallback callback = this.callback;
        HandlerThread handlerThread = callback.handlerThread;
        Checks.checkState(callback.handler == null);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        MediaCodec codec = this.codec;
        // The callback is registered on the new thread's handler before configure, as MediaCodec
        // requires for asynchronous mode.
        codec.setCallback(callback, handler);
        callback.handler = handler;
        Trace.beginSection("configureCodec");
        codec.configure(format, surface, crypto, flags);
        Trace.endSection();
        // The enqueuer starts between configuring and starting the codec.
        this.looper.start();
        Trace.beginSection("startCodec");
        codec.start();
        Trace.endSection();
        if (Build.VERSION.SDK_INT >= 35) {
            LoudnessCodecTracker tracker = this.loudnessHelper;
            if (tracker != null) {
                LoudnessCodecController loudnessCodecController = tracker.controller;
                // The codec is tracked when there is no loudness controller or the controller
                // accepts it; checkState fails if it was already tracked.
                if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(codec)) {
                    Checks.checkState(tracker.codecs.add(codec));
                }
            }
        }
        this.state = 1;
    }

    @Override
    public final void setVideoScalingMode(int mode) {
        this.codec.setVideoScalingMode(mode);
    }

    @Override
    public final void setParameters(Bundle params) {
        this.looper.setParameters(params);
    }

    /**
     * Flushes the enqueuer, then the codec, then raises pendingFlushCount so both dequeue methods
     * return -1 until the posted task of kind 3 runs on the callback thread; in asynchronous mode
     * MediaCodec must be started again after flush, hence the final start.
     */
    @Override
    public final void flush() {
        this.looper.flush();
        this.codec.flush();
        AsyncCodecCallback callback = this.callback;
        synchronized (callback.lock) {
            callback.pendingFlushCount += (long) 1;
            Handler handler = callback.handler;
            String platformTag = AudioDeviceMatcher.platformTag;
            handler.post(new CallbackTask(callback, (byte) 3));
        }
        this.codec.start();
    }

    /**
     * Secure and plain input submissions both go through the enqueuer, not straight to the codec.
     */
    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfoHolder info, long presentationTimeUs, int flags) {
        this.looper.queueSecureInputBuffer(index, info, presentationTimeUs, flags);
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs) {
        this.looper.queueInputBuffer(index, offset, size, presentationTimeUs);
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return this.codec.getInputBuffer(index);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }
}
