package unnamed;

/** One stream version of an item as the version menu lists it: its id, resolution class, and whether it is enabled and the one playing. */
public final class VersionEntry {
    public final long id;
    public final VideoQuality quality;
    public final boolean enabled;
    public final boolean selected;

    public VersionEntry(long id, VideoQuality quality, boolean enabled, boolean selected) {
        this.id = id;
        this.quality = quality;
        this.enabled = enabled;
        this.selected = selected;
    }
}
