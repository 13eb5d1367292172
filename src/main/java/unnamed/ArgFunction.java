package unnamed;

import kotlin.Unit;

/**
 * SyncPlanner's one-argument lambdas, chosen by kind: 12 keeps the playlist channels that carry a
 * guide id (the ones the playlist's own header guide is expected to cover), 13 gives a channel's
 * identity key, 14 sleeps the given milliseconds (the throttle's sleeper; an interrupt comes
 * through as InterruptedException, which the throttle turns into a cancellation).
 */
public final class ArgFunction implements Invokable {
    public final byte kind;

    public ArgFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 12: {
                String guideId = ((SignatureEntry) arg).name;
                return guideId != null && !guideId.isBlank();
            }
            case 13:
                return ((SignatureEntry) arg).key;
            default:
                try {
                    Thread.sleep(((Number) arg).longValue());
                } catch (InterruptedException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
        }
    }

    // Rethrows the interrupt unchanged without declaring it, as the throttle's catch expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
