package unnamed;

/**
 * One tick of the film browse's PIN lockout countdown (CountdownTimer, kind 0): the prompt shows the seconds
 * still to wait, read from the shared count, next to the count announced when the wait began.
 */
public final class CountdownTick implements Invokable {
    public final byte kind;
    public final int announced;
    public final ValueHolder3 seconds;

    public CountdownTick(int announced, ValueHolder3 seconds, byte kind) {
        this.kind = kind;
        this.announced = announced;
        this.seconds = seconds;
    }

    @Override
    public final Object invoke(Object obj) {
        return new PinEntryState(0, new PinLocked(this.seconds.value, this.announced));
    }
}
