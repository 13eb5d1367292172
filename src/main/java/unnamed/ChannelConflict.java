package unnamed;

/** A playlist channel whose first deferred candidate was evicted: its key, the guide channel name, the write mode and why. */
public final class ChannelConflict {
    public final String key;
    public final String name;
    public final WriteStrategy mode;
    public final EvictionReason reason;

    public ChannelConflict(String key, String name, WriteStrategy mode, EvictionReason reason) {
        this.key = key;
        this.name = name;
        this.mode = mode;
        this.reason = reason;
    }
}
