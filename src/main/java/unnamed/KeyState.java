/*
 * Value key for a row made of a key string, a row hash, an optional raw hash and a provider order;
 * equals, hashCode and toString all cover the four fields.
 */
package unnamed;

public final class KeyState {
    public final long rowHash;
    public final Long rawHash;
    public final String key;
    public final long providerOrder;

    public KeyState(String key, long rowHash, Long rawHash, long providerOrder) {
        // A null key throws NullPointerException, so key is never null afterwards.
        key.getClass();
        this.key = key;
        this.rowHash = rowHash;
        this.rawHash = rawHash;
        this.providerOrder = providerOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyState)) {
            return false;
        }
        KeyState other = (KeyState) obj;
        if (!ObjectsUtil.areEqual(this.key, other.key)) {
            return false;
        }
        if (this.rowHash != other.rowHash) {
            return false;
        }
        // rawHash uses a null-aware comparison, so two keys with null raw hashes can still be
        // equal.
        if (!ObjectsUtil.areEqual(this.rawHash, other.rawHash)) {
            return false;
        }
        return this.providerOrder == other.providerOrder;
    }

    @Override
    public final int hashCode() {
        int c = HashUtils.combine(this.key.hashCode() * 31, 31, this.rowHash);
        Long l = this.rawHash;
        // A null rawHash contributes 0, which keeps hashCode consistent with equals for null raw
        // hashes.
        return Long.hashCode(this.providerOrder) + ((c + (l == null ? 0 : l.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder u = HashUtils.startBuilder(this.rowHash, "KeyState(key=", this.key, ", rowHash=");
        u.append(", rawHash=");
        u.append(this.rawHash);
        u.append(", providerOrder=");
        return BuilderUtils.finish(this.providerOrder, ")", u);
    }
}
