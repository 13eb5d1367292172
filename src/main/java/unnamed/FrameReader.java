package unnamed;

import java.io.BufferedInputStream;

/** Where an {@link XtreamStageInputStream} reads its frames: the input, the codec and purpose they are sealed with, and the index the next frame must carry. */
public final class FrameReader {
    public final BufferedInputStream input;
    public final SealedValueCodec codec;
    public final AddressKey stage;
    public int nextIndex;

    public FrameReader(BufferedInputStream input, SealedValueCodec codec, AddressKey stage) {
        this.input = input;
        this.codec = codec;
        this.stage = stage;
    }
}
