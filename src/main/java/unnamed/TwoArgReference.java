package unnamed;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A bound reference to a suspend function of one argument, chosen by kind: 24 is the licence manager's
 * updateFeedRevoked (the revocation feed's ids), 25 its updateRevoked (the update manifest's).
 */
public final class TwoArgReference extends AbstractFunction implements Function2 {
    public final byte kind;

    public TwoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg, Object continuation) {
        LicenceManager manager = (LicenceManager) this.receiver;
        switch (this.kind) {
            case 24:
                return manager.updateFeedRevoked((Set<String>) arg, (Continuation) continuation);
            case 25:
                return manager.updateRevoked((Set<String>) arg, (Continuation) continuation);
            default:
                throw new IllegalStateException("TwoArgReference kind " + this.kind + " has no target");
        }
    }
}
