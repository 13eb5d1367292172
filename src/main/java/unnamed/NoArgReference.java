package unnamed;

import kotlin.Unit;

/**
 * A bound reference to a view model's function of no argument, chosen by {@link #kind} (its class was lost; written
 * from TabPageContent's call). Kind 29 is the film browse's MoviesViewModel::pinDelete: the PIN pad's delete key,
 * run on its VodBrowseModel. AppModule's: kind 7 the TV code generator's currentCanonical, 8 to 10 the update endpoint
 * in force (UpdateEndpoints::endpoint).
 */
public final class NoArgReference extends AbstractFunction implements Supplier2 {
    public final byte kind;

    public NoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
                return ((DeviceCodeGenerator) this.receiver).currentCanonical();
            case 8:
            case 9:
            case 10:
                return ((UpdateEndpoints) this.receiver).endpoint();
            case 29:
                ((MoviesViewModel) this.receiver).viewModelCore.deletePinDigit();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("NoArgReference kind " + this.kind + " has no target");
        }
    }
}
