package unnamed;

/**
 * A title's words after TitleParser.splitTokens: the joined text, the first quality tag found, whether
 * a flag word was met, and whether any tag was taken off.
 */
public final class TokenScan {
    public final Object text;
    public final Object quality;
    public final boolean flagged;
    public final boolean tagged;

    public TokenScan(String text, VideoQuality quality, boolean flagged, boolean tagged) {
        this.text = text;
        this.quality = quality;
        this.flagged = flagged;
        this.tagged = tagged;
    }
}
