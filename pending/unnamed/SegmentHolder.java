/*
 * Wraps one ApiEnvironment in a final public field so it can be passed around.
 */
package unnamed;

public final class SegmentHolder {
    public final ApiEnvironment segment;

    public SegmentHolder(ApiEnvironment apiEnvironment) {
        this.segment = apiEnvironment;
    }
}
