/*
 * Receives a frame's presentation time in microseconds together with a packet reader.
 */
package unnamed;

public interface FrameCallback {

    void onFrame(long presentationTimeUs, PacketReader reader);
}
