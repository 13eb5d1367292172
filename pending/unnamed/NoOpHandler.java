package unnamed;

/**
 * Attaching this modifier leaves the receiver's properties unchanged.
 */
public final class NoOpHandler extends Modifier2 implements PropertyContributor {
    // Contributes nothing to the receiver.
    @Override
    public final void onStart(Builder2 receiver) {}
}
