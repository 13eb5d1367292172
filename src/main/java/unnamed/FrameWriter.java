/*
 * Writes sealed, length-prefixed frames to a DataOutputStream. Each payload gets its 4-byte
 * big-endian frame index in front, is sealed through SealedValueCodec with the AddressKey, and
 * goes out as an int length followed by the sealed bytes. frameIndex and totalBytes carry over
 * between calls, and a frame that would push totalBytes past the caller's limit is refused with
 * -1. writeAll uses Long.MAX_VALUE as the limit and drops the returned length.
 */
package unnamed;

import java.io.DataOutputStream;

public final class FrameWriter {
    public final SealedValueCodec transport;
    public final DataOutputStream output;
    public final AddressKey dispatcher;
    public int frameIndex;
    public long totalBytes;

    public FrameWriter(DataOutputStream dataOutputStream, SealedValueCodec sealedValueCodec, AddressKey addressKey) {
        sealedValueCodec.getClass();
        addressKey.getClass();
        this.output = dataOutputStream;
        this.transport = sealedValueCodec;
        this.dispatcher = addressKey;
    }

    public static void writeAll(FrameWriter frameWriter, byte[] payload) {
        frameWriter.writeFrame(Long.MAX_VALUE, payload);
    }

    public final long writeFrame(long limit, byte[] payload) {
        try {
            int index = this.frameIndex;
            // frameIndex turns negative only after incrementing past Integer.MAX_VALUE; then
            // KotlinFailures.error is called, and 0 is returned if that call comes back.
            if (index < 0) {
                KotlinFailures.error("Stage frame index overflow");
                return 0;
            }
            // Prefix the payload with the big-endian frame index before sealing it.
            byte[] framed = new byte[payload.length + 4];
            // For example, index 258 becomes the bytes 0x00 0x00 0x01 0x02.
            framed[0] = (byte) (index >>> 24);
            framed[1] = (byte) (index >>> 16);
            framed[2] = (byte) (index >>> 8);
            framed[3] = (byte) index;
            System.arraycopy(payload, 0, framed, 4, payload.length);
            SealedValueCodec sealedValueCodec = this.transport;
            sealedValueCodec.getClass();
            AddressKey addressKey = this.dispatcher;
            addressKey.getClass();
            AddressRequest addressRequest = (AddressRequest) SealedValueCodec.unsealOrThrow(addressKey, new SealedValueCodec2(sealedValueCodec, framed, addressKey, (byte) 1));
            // The 4 extra bytes count the int length prefix, so 60 sealed bytes make a 64-byte
            // frame.
            long frameLength = addressRequest.bytes.length + 4L;
            // Subtracting from limit keeps the check out of long overflow when limit is
            // Long.MAX_VALUE. With limit 100, total 40 and frame 64, 40 > 36 gives -1, and nothing
            // is written or counted.
            if (this.totalBytes > limit - frameLength) {
                return -1L;
            }
            int sealedLength = addressRequest.bytes.length;
            DataOutputStream dataOutputStream = this.output;
            dataOutputStream.writeInt(sealedLength);
            dataOutputStream.write(addressRequest.bytes);
            this.totalBytes += frameLength;
            // The index advances only after a successful write, so a refused frame's index is
            // reused by the next call.
            this.frameIndex++;
            return frameLength;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the stream without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
