package unnamed;

import kotlin.Unit;

/**
 * A bound reference to a view model's function of no argument, chosen by {@link #kind} (its class was lost; written
 * from TabPageContent's call). Kind 0 is the film browse's MoviesViewModel::pinCancel: the PIN pad's cancel; kind 21
 * AppModule's licence key alias delete (KeyStoreAlias.remove). The series browse's 25 and 26 have no built receiver yet.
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
            default:
                throw new IllegalStateException("ActionReference kind " + this.kind + " has no target");
        }
    }
}
