/*
 * A deferred render step: each invoke replays ConsumerContent.render with the source, target and
 * timeout captured at construction, on whichever composer is passed.
 */
package unnamed;

public final class ConsumerAction implements SuspendFunction2 {
    public final Combinable target;

    public final long timeoutMs;

    public final ContentSlot source;

    public ConsumerAction(ContentSlot source, Combinable target, long timeoutMs, int flags) {
        this.source = source;
        this.target = target;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Render always gets updateChangedFlags(1), whatever the second argument holds, and the shared
     * unit value is returned.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ConsumerContent.render(this.source, this.target, this.timeoutMs, (Composer) composer, Assertions.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
