/*
 * Continuation frame for the static SyncTransfer.invoke. On resume it stores the result, flags the
 * label's sign bit and re-enters invoke with zero, nulls for the eight object arguments, and
 * itself. Besides result and label it exposes public byte-array, offset, count, string and holder
 * fields.
 */
package unnamed;

public final class WrappedInvokeContinuation extends Continuation3 {
    public byte[] payloadA;
    public byte[] payloadB;
    public byte[] payloadC;
    public long offset;
    public int count;
    public Object result;
    public int label;
    public SyncTransfer holder;
    public String tableName;
    public String key;
    public byte[] dataA;
    public byte[] dataB;
    public byte[] dataC;
    public final SyncTransfer transfer;

    public WrappedInvokeContinuation(SyncTransfer syncTransfer, Continuation3 continuation) {
        super(continuation);
        this.transfer = syncTransfer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncTransfer.invoke(this.transfer, 0L, null, null, null, null, null, null, null, null, this);
    }
}
