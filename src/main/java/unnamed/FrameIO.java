package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads back the frames {@link FrameWriter} writes: a big-endian length, then that many sealed bytes, opened under the stage's purpose. */
public final class FrameIO {
    private FrameIO() {
    }

    public static FrameResult readFrame(InputStream input, SealedValueCodec codec, AddressKey stage) throws IOException {
        byte[] header = new byte[4];
        int headerRead = readFully(input, header);
        if (headerRead == 0) {
            return FrameEnd.INSTANCE;
        }
        if (headerRead < header.length) {
            return new FrameError("frame length truncated");
        }
        int length = readIndex(header);
        if (length <= 0) {
            return new FrameError("frame length invalid");
        }
        byte[] sealed = new byte[length];
        if (readFully(input, sealed) < length) {
            return new FrameError("frame truncated");
        }
        try {
            return new FrameData(codec.unseal(new AddressRequest(sealed), stage));
        } catch (DecryptionException e) {
            return new FrameError("frame does not open");
        }
    }

    /** The big-endian int in the first four bytes: a frame's index, as FrameWriter puts it before the payload. */
    public static int readIndex(byte[] frame) {
        return (frame[0] & 255) << 24 | (frame[1] & 255) << 16 | (frame[2] & 255) << 8 | frame[3] & 255;
    }

    private static int readFully(InputStream input, byte[] target) throws IOException {
        int total = 0;
        while (total < target.length) {
            int count = input.read(target, total, target.length - total);
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total;
    }
}
