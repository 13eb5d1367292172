package unnamed;

import kotlin.Unit;

/**
 * DatabaseQueryHandler's kind 4, split off from it with its lines kept: it names a class with no file yet
 * (ValueHolder). Kind 14 is built in DatabaseQueryHandler.
 */
public final class DatabaseQueryHandlerCases implements Invokable {
    public final byte kind;

    public DatabaseQueryHandlerCases(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 4:
                ValueHolder outerHolder = (ValueHolder) obj;
                outerHolder.getClass();
                // Reads through inner, which throws NullPointerException when inner is null.
                return outerHolder.inner.value;
            default:
                throw new IllegalArgumentException("DatabaseQueryHandler kind " + this.kind + " is built in DatabaseQueryHandler");
        }
    }
}
