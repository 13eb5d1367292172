/*
 * Passes MediaCodec frame-rendered callbacks on to a FrameReleaseHandler. Below API 30, the
 * presentation time is split into its high and low 32 bits and posted as message 0 at the front of
 * the owner's handler queue. From API 30, handleFrameRendered is called directly on the thread
 * that delivered the callback. Both switch branches act the same way, so the type byte makes no
 * difference to the outcome.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final byte type;
    public final FrameReleaseHandler owner;

    public FrameRenderedListener(CodecAdapter unused, FrameReleaseHandler owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        byte type = this.type;
        FrameReleaseHandler owner = this.owner;
        switch (type) {
            case 0:
                {
                    Handler handler = owner.handler;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Rebuilding the time needs ((long) arg1 << 32) | (arg2 & 0xFFFFFFFFL),
                        // because the low half may read as a negative int.
                        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                        break;
                    } else {
                        owner.handleFrameRendered(presentationTimeUs);
                        break;
                    }
                }
            default:
                {
                    Handler handler = owner.handler;
                    if (Build.VERSION.SDK_INT < 30) {
                        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    } else {
                        owner.handleFrameRendered(presentationTimeUs);
                    }
                    break;
                }
        }
    }
}
