package unnamed;

import java.util.Objects;

/**
 * A channel's remembered stream: the stream id, the engine it played on, its format, and when it
 * last worked.
 */
public final class SavedPosition {
    private final long itemId;
    private final EngineType engine;
    private final String position;
    private final long updatedAt;

    public SavedPosition(long itemId, EngineType engine, String position, long updatedAt) {
        this.itemId = itemId;
        this.engine = engine;
        this.position = position;
        this.updatedAt = updatedAt;
    }

    public long itemId() {
        return itemId;
    }

    public EngineType engine() {
        return engine;
    }

    public String position() {
        return position;
    }

    public long updatedAt() {
        return updatedAt;
    }

    /** True when other names the same stream, engine and format; when it was saved is not compared. */
    public boolean matches(SavedPosition other) {
        return other != null && itemId == other.itemId && engine == other.engine
                && Objects.equals(position, other.position);
    }
}
