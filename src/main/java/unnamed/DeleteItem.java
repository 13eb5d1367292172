/*
 * Value pair of a filter kind and a non-null string; equality and hash use both, with kinds
 * compared by identity.
 */
package unnamed;

public final class DeleteItem {
    public final FilterKind kind;
    public final String value;

    public DeleteItem(FilterKind hideKind, String str) {
        // getClass rejects a null value at construction, so hashCode never sees a null value.
        str.getClass();
        this.kind = hideKind;
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public final FilterKind getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DeleteItem) && this.kind == ((DeleteItem) obj).kind && ObjectsUtil.areEqual(this.value, ((DeleteItem) obj).value);
        }
        return true;
    }

    @Override
    public final String toString() {
        // The text shows only the kind's key, so two items that differ only in value print the
        // same.
        return StringHelpers.concatThreeStrings("ConfigBackupHidden(kind=", this.kind.key, ")");
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.kind.hashCode() * 31);
    }
}
