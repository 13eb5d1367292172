/*
 * A value wrapper around a string key. Equality and hash follow the string, and toString renders,
 * for example, OpaqueKey(key=abc). A null key makes hashCode, and equals against another instance,
 * throw NullPointerException.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OpaqueKey) || !this.key.equals(((OpaqueKey) obj).key)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelpers.concatThreeStrings("OpaqueKey(key=", this.key, ")");
    }
}
