/*
 * Immutable value of an id, a host string and two flags, compared, hashed and printed over all
 * four fields.
 */
package unnamed;

public final class FirstImportRun {
    public final long id;
    public final String host;
    public final boolean xtream;
    public final boolean isRecovery;

    public FirstImportRun(long id, String host, boolean xtream, boolean isRecovery) {
        this.id = id;
        this.host = host;
        this.xtream = xtream;
        this.isRecovery = isRecovery;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FirstImportRun)) return false;
        FirstImportRun that = (FirstImportRun) o;
        // host must be non-null, since equals and hashCode call its methods directly.
        return id == that.id
                && host.equals(that.host)
                && xtream == that.xtream
                && isRecovery == that.isRecovery;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + host.hashCode();
        // Boolean.hashCode yields 1231 for true and 1237 for false, each folded in with multiplier
        // 31.
        result = 31 * result + Boolean.hashCode(xtream);
        result = 31 * result + Boolean.hashCode(isRecovery);
        return result;
    }

    @Override
    public String toString() {
        return "FirstImportRun(id=" + id + ", host=" + host + ", xtream=" + xtream + ", isRecovery=" + isRecovery + ")";
    }
}
