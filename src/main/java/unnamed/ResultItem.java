/*
 * Immutable value of four strings in which id, code and name are required and detail is optional.
 * Equality, hashing and text all cover the same four fields, so two items built from equal strings
 * count as the same pick.
 */
package unnamed;

/**
 * A country (or region) the user can pick: its id, its country code, its shown name and a detail
 * line. Home keeps the picked one in HomeUiState.country.
 */
public final class ResultItem {
    public final String id;
    public final String code;
    public final String name;
    public final String detail;

    public ResultItem(String id, String code, String name, String detail) {
        // Calling getClass on a null argument throws NullPointerException before any field is set,
        // so id, code and name are never null; detail may be.
        id.getClass();
        code.getClass();
        name.getClass();
        this.id = id;
        this.code = code;
        this.name = name;
        this.detail = detail;
    }

    public final String getId() {
        return this.id;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDetail() {
        return this.detail;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResultItem)) {
            return false;
        }
        ResultItem that = (ResultItem) other;
        // Only detail can be null, so it alone goes through the null-tolerant comparison.
        return this.id.equals(that.id) && this.code.equals(that.code) && this.name.equals(that.name)
                && ObjectsUtil.areEqual(this.detail, that.detail);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, with a null detail adding 0, so equal items always hash
        // alike.
        int result = this.id.hashCode();
        result = 31 * result + this.code.hashCode();
        result = 31 * result + this.name.hashCode();
        return 31 * result + (this.detail == null ? 0 : this.detail.hashCode());
    }

    @Override
    public final String toString() {
        return "ResultItem(id=" + this.id + ", code=" + this.code + ", name=" + this.name + ", detail=" + this.detail + ")";
    }
}
