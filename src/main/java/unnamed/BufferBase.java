package unnamed;

/** Base of the decoder's pooled buffers: the flags of the buffer's current content. */
public abstract class BufferBase {
    public int index;
}
