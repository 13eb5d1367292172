package unnamed;

/**
 * One progress report of VodPlayer: the item's position, its duration when known (null: unknown) and
 * whether it counts as finished.
 */
public final class ProgressEvent {
    public final long positionMs;
    public final Long durationMs;
    public final String itemKey;
    public final boolean finished;

    public ProgressEvent(long positionMs, Long durationMs, String itemKey, boolean finished) {
        itemKey.getClass();
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.itemKey = itemKey;
        this.finished = finished;
    }
}
