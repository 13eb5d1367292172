/*
 * Immutable key for a backdrop image made of a source id, a kind and a key string. Equality and
 * hashing use all three fields, so equal keys can find the same entry in a map or cache.
 */
package unnamed;

public final class BackdropKey implements ImageSource {
    public final BackdropType kind;
    public final String key;
    public final long sourceId;

    public BackdropKey(long sourceId, BackdropType kind, String key) {
        // getClass() serves as a null check: a null kind or key throws NullPointerException here,
        // which lets hashCode call kind.hashCode() and key.hashCode() with no guard.
        kind.getClass();
        key.getClass();
        this.sourceId = sourceId;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackdropKey)) {
            return false;
        }
        BackdropKey backdropKey = (BackdropKey) obj;
        if (sourceId != backdropKey.sourceId) {
            return false;
        }
        if (kind != backdropKey.kind) {
            return false;
        }
        if (!ObjectsUtil.equal(key, backdropKey.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((hash(sourceId) * 31 + hash(kind)) * 31 + hash(key)) in int arithmetic, which
        // wraps silently on overflow.
        return key.hashCode() + ((kind.hashCode() + (Long.hashCode(sourceId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Backdrop(sourceId=");
        sb.append(sourceId);
        sb.append(", kind=");
        sb.append(kind);
        return BuilderUtils.appendPair(sb, ", key=", key, ")");
    }
}
