package unnamed;

import app.norverio.vod.importer.PageWork;

/** A one-argument reference to a named method on a bound receiver; the kind says which method. */
public final class MethodRef extends AbstractFunction implements Invokable {
    public final byte kind;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        switch (kind) {
            case 9:
                // BatchBuffer::offer, SeriesImporter's entry sink without provider options.
                ((BatchBuffer) receiver).offer(p);
                return UnitValue.INSTANCE;
            case 14:
            case 15:
                // VodImportBatch::onPageCommitted, through the gated (14) or the direct (15) sink.
                ((VodImportBatch) receiver).onPageCommitted((PageWork) p);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("no method reference of kind " + kind);
        }
    }
}
