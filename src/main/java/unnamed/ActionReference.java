package unnamed;

import kotlin.Unit;

/**
 * A bound reference to a view model's function of no argument, chosen by {@link #kind} (its class was lost; written
 * from TabPageContent's call). Kind 0 is the film browse's MoviesViewModel::pinCancel: the PIN pad's cancel; kind 21
 * AppModule's licence key alias delete (KeyStoreAlias.remove); 25 and 26 the series browse's SeriesViewModel::pinDelete
 * and pinCancel.
 */
public final class ActionReference extends AbstractFunction implements Supplier2 {
    public final byte kind;

    public ActionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MoviesViewModel) this.receiver).pinCancel();
                return Unit.INSTANCE;
            case 21:
                ((KeyStoreAlias) this.receiver).remove();
                return Unit.INSTANCE;
            case 25:
                ((SeriesViewModel) this.receiver).pinDelete();
                return Unit.INSTANCE;
            case 26:
                ((SeriesViewModel) this.receiver).pinCancel();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActionReference kind " + this.kind + " has no target");
        }
    }
}
