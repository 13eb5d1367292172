package unnamed;

/** One piece of a guide-link text: its number (from 1), the text, and whether it is a new web link. */
public final class GuideLink {
    public final int index;
    public final String url;
    public final WebLinkMode kind;

    public GuideLink(int index, String url, WebLinkMode kind) {
        this.index = index;
        this.url = url;
        this.kind = kind;
    }

    public String getUrl() {
        return url;
    }

    public WebLinkMode getKind() {
        return kind;
    }
}
