/*
 * ValueListener that also receives a long timestamp through onTimestamp.
 */
package unnamed;

public interface TimestampListener extends ValueListener {
    public abstract void onTimestamp(long timestamp);
}
