package unnamed;

/**
 * The time text a wide card shows for the programme on now, in two lengths: the full line (time range and minutes
 * left) and the minutes-left part alone, for when the full line does not fit.
 */
public final class TextPair {
    public final String longText;
    public final String shortText;

    public TextPair(String longText, String shortText) {
        this.longText = longText;
        this.shortText = shortText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextPair)) {
            return false;
        }
        TextPair that = (TextPair) other;
        return ObjectsUtil.equal(longText, that.longText) && ObjectsUtil.equal(shortText, that.shortText);
    }

    @Override
    public int hashCode() {
        return longText.hashCode() * 31 + shortText.hashCode();
    }

    @Override
    public String toString() {
        return "TextPair(longText=" + longText + ", shortText=" + shortText + ")";
    }
}
