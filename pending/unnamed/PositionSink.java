/*
 * Forwards each timestamp passed to onTimestamp to listener, wrapped in a LongUtils, unless
 * LongUtils.equalsImpl matches it with the last forwarded value.
 */
package unnamed;

public final class PositionSink extends Modifier2 implements TimestampListener {

    public Invokable listener;

    public long lastValue;

    @Override
    public final boolean supportsSeek() {
        return true;
    }

    @Override
    public final void onTimestamp(long value) {
        if (!LongUtils.equalsImpl(lastValue, value)) {
            listener.accept(new LongUtils(value));
            lastValue = value;
        }
    }
}
