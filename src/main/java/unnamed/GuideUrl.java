/*
 * Holds a guide URL with its account kind, a ranked flag and an optional label, and prints them in
 * a compact form.
 */
package unnamed;

public final class GuideUrl {
    public final String url;
    public final AccountKind kind;
    public final boolean ranked;
    public final String label;

    /**
     * Defaults to kind HEADER with no label; ranked comes from bit 4 of defaults, so 6 gives true
     * and 3 gives false.
     */
    public GuideUrl(String url, int defaults) {
        this(url, AccountKind.HEADER, (defaults & 4) != 0, null);
    }

    public GuideUrl(String url, AccountKind kind, boolean ranked, String label) {
        super();
        // Rejects a null kind with NullPointerException; url and label are not checked.
        kind.getClass();
        this.url = url;
        this.kind = kind;
        this.ranked = ranked;
        this.label = label;
    }

    public final AccountKind getKind() {
        return this.kind;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Output has the shape GuideUrl(host, kind, label, unranked); the label part appears only when
     * a label is set, and the unranked part only when ranked is false.
     */
    @Override
    public final String toString() {
        UrlSanitizer sanitizer = UrlSanitizer.INSTANCE;
        String host = UrlSanitizer.normalizeHost(this.url);
        String labelPart;
        if (this.label != null) {
            labelPart = ", " + this.label;
        } else {
            labelPart = "";
        }

        String rankPart;
        if (!this.ranked) {
            rankPart = ", unranked";
        } else {
            rankPart = "";
        }

        StringBuilder builder = new StringBuilder("GuideUrl(");
        builder.append(host);
        builder.append(", ");
        builder.append(this.kind);
        builder.append(labelPart);
        return StringHelpers.appendTwoAndGet(builder, rankPart, ")");
    }
}
