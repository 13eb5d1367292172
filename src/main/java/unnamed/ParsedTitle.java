package unnamed;

/**
 * A channel title with its tags taken off: the clean title, the country code found in it, the video
 * quality, three marks (in NormalisedEntry's order hevc, restricted, backup) and the trailing tag.
 */
public final class ParsedTitle {
    public final String title;
    public final String code;
    public final VideoQuality quality;
    public final boolean hevc;
    public final boolean restricted;
    public final boolean backup;
    public final String trailingTag;

    public ParsedTitle(String title, String code, VideoQuality quality, boolean hevc, boolean restricted, boolean backup, String trailingTag) {
        this.title = title;
        this.code = code;
        this.quality = quality;
        this.hevc = hevc;
        this.restricted = restricted;
        this.backup = backup;
        this.trailingTag = trailingTag;
    }

    public final String getTitle() {
        return title;
    }

    /** The country code found in the title. */
    public final String getLogoUrl() {
        return code;
    }

    public final VideoQuality getCategory() {
        return quality;
    }

    public final boolean isAdult() {
        return hevc;
    }

    public final boolean isFavorite() {
        return restricted;
    }

    public final boolean isLive() {
        return backup;
    }

    public final String getDescription() {
        return trailingTag;
    }
}
