/*
 * Title and subtitle pair. The constructor requires subtitle to be non-null, checked with
 * getClass, while title may be null.
 */
package unnamed;

public final class NamePair {
    public final String subtitle;

    public final String title;

    public NamePair(String title, String subtitle) {
        subtitle.getClass();

        this.title = title;
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }
}
