/*
 * An immutable value describing where a guide cell is drawn and which labels it shows, with
 * equality, hashing and text form covering all six fields.
 */
package unnamed;

public final class GuideCellLayout {
    public final ProgramSegment visibleCell;
    public final boolean showStartTime;
    public final boolean showTitle;
    /**
     * May be null; equals, hashCode and toString all accept a null here.
     */
    public final String startTimeText;
    public final float left;
    public final float width;

    public GuideCellLayout(ProgramSegment visibleCell, float left, float width, boolean showStartTime, boolean showTitle, String startTimeText) {
        this.visibleCell = visibleCell;
        this.left = left;
        this.width = width;
        this.showStartTime = showStartTime;
        this.showTitle = showTitle;
        this.startTimeText = startTimeText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuideCellLayout)) {
            return false;
        }
        GuideCellLayout that = (GuideCellLayout) other;
        // visibleCell is dereferenced directly, so it must be non-null; left and width are
        // compared through ObjectsEquality.areEqual rather than with ==.
        if (!this.visibleCell.equals(that.visibleCell)) {
            return false;
        }
        if (!ObjectsEquality.areEqual(this.left, that.left)) {
            return false;
        }
        if (!ObjectsEquality.areEqual(this.width, that.width)) {
            return false;
        }
        if (this.showStartTime != that.showStartTime) {
            return false;
        }
        if (this.showTitle != that.showTitle) {
            return false;
        }
        return ObjectsUtil.equal(this.startTimeText, that.startTimeText);
    }

    @Override
    public final int hashCode() {
        // Builds a 31-multiplier chain in field order: visibleCell, left, width, showStartTime and
        // showTitle. startTimeText is added last without a final multiply and adds 0 when null.
        int result = this.visibleCell.hashCode() * 31;
        int leftHash = StringHelpers.combineFloatHash(this.left, result, 31);
        int flagsHash = HashCombiner.combineBoolean(HashCombiner.combineBoolean(StringHelpers.combineFloatHash(this.width, leftHash, 31), 31, this.showStartTime), 31, this.showTitle);
        return flagsHash + (this.startTimeText == null ? 0 : this.startTimeText.hashCode());
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor-parameter order, with left and width formatted through
        // ObjectsEquality.asString.
        return "GuideCellLayout(visibleCell=" + this.visibleCell + ", left=" + ObjectsEquality.asString(this.left) + ", width=" + ObjectsEquality.asString(this.width) + ", showStartTime=" + this.showStartTime + ", showTitle=" + this.showTitle + ", startTimeText=" + this.startTimeText + ")";
    }
}
