/*
 * Value type for a card range entry carrying a section number, label text and an after-row flag;
 * equality, hashing and toString use all three fields.
 */
package unnamed;

public final class Label implements CardRangeSpec {
    public final int section;
    public final String text;
    public final boolean afterRow;

    public Label(int section, String str, boolean afterRow) {
        // text must be non-null, since getClass throws NullPointerException on null.
        str.getClass();
        this.section = section;
        this.text = str;
        this.afterRow = afterRow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Label)) {
            return false;
        }
        Label label = (Label) other;
        if (this.section == label.section && ObjectsUtil.equal(this.text, label.text) && this.afterRow == label.afterRow) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // section and text are folded with factor 31 via HashUtils.combine, and afterRow's hash is
        // added to that result.
        return Boolean.hashCode(this.afterRow) + HashUtils.combine(Integer.hashCode(this.section) * 31, 31, this.text);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Label(section=");
        sb.append(this.section);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", afterRow=");
        return BuilderUtils.appendBooleanClose(sb, this.afterRow, ")");
    }
}
