/*
 * Keeps the locals of SyncTransfer.transferChunks across a suspension: several byte arrays, id and
 * name strings, an offset, a mode byte and the transfer context. This lets that call continue
 * where it stopped.
 */
package unnamed;

public final class StoreFrame
extends Continuation3 {
    public byte[] tagBytes;
    public byte[] payloadBytes;
    public byte[] nonceBytes;
    public byte mode;
    public long offset;
    public Object result;
    public int stateBits;
    public SyncTransfer context;
    public String nameValue;
    public String idValue;
    public byte[] bodyBytes;
    public byte[] signatureBytes;
    public byte[] headerBytes;
    public final SyncTransfer owner;

    public StoreFrame(SyncTransfer syncTransfer, Continuation3 continuation3) {
        super(continuation3);
        this.owner = syncTransfer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        // Resuming records the result, sets the top bit of stateBits while keeping the lower bits,
        // and re-enters the static transferChunks with the owning SyncTransfer and this frame.
        return SyncTransfer.transferChunks(this.owner, 0, null, null, null, null, null, null, null, null, this);
    }
}
