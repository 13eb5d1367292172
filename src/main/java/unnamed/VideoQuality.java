package unnamed;

/** The resolution class of a stream, read from tags such as "1080p" or "4k"; stored by name. */
public enum VideoQuality {
    UHD,
    FHD,
    HD,
    SD;

    /** The class a stream version's tag names ("UHD", case aside), or null for no tag or any other text. */
    public static VideoQuality fromTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (VideoQuality quality : values()) {
            if (quality.name().equalsIgnoreCase(tag)) {
                return quality;
            }
        }
        return null;
    }
}
