/*
 * A StopReasonBase subclass with a shared constant for the "stop" reason.
 */
package unnamed;

public final class StopReason extends StopReasonBase {
    public static final StopReason STOP = new StopReason("stop");

    public StopReason(String value) {
        super(value);
    }
}
