/*
 * Resumption object for CatalogueKeyProvider.deriveSessionKey: invokeSuspend records the resumed
 * value in result, sets the top bit of state and calls deriveSessionKey again with itself as the
 * only argument.
 */
package unnamed;

public final class ChainedContinuation extends Continuation3 {
    public final CatalogueKeyProvider owner;
    public int state;
    public byte[] bufferBytes;
    public Object result;

    public ChainedContinuation(CatalogueKeyProvider owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override  // unnamed.Continuation3
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.deriveSessionKey(this);
    }
}
