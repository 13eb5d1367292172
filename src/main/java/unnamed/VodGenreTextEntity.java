/*
 * Immutable text entry keyed by sourceId and id. equals compares both ids and then text. hashCode
 * folds sourceId and id through HashUtils.combine before adding the text hash, and toString lists
 * all three fields.
 */
package unnamed;

public final class VodGenreTextEntity {
    public final long sourceId;
    public final long id;
    public final String text;

    public VodGenreTextEntity(long sourceId, long id, String text) {
        this.sourceId = sourceId;
        this.id = id;
        this.text = text;
    }

    public final long getId() {
        return this.id;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VodGenreTextEntity)) {
            return false;
        } else {
            VodGenreTextEntity entity = (VodGenreTextEntity)other;
            // The ids are compared first, so text is compared only when both match.
            if (this.sourceId != entity.sourceId) {
                return false;
            } else if (this.id != entity.id) {
                return false;
            } else {
                return ObjectsUtil.equal(this.text, entity.text);
            }
        }
    }

    @Override
    public final int hashCode() {
        // text may be null here, as equals accepts a null text.
        int hash = HashUtils.combine(Long.hashCode(this.sourceId) * 31, 31, this.id);
        return (this.text == null ? 0 : this.text.hashCode()) + hash;
    }

    @Override
    public final String toString() {
        // HashUtils.startBuilder supplies a builder already holding the prefix, sourceId and the
        // ", id=" label, so only id and text are appended here.
        return HashUtils.startBuilder(this.sourceId, "VodGenreTextEntity(sourceId=", ", id=").append(this.id)
                .append(", text=").append(this.text).append(")").toString();
    }
}
