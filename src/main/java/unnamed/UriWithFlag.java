/*
 * Value pair of a Uri and a boolean, with equality and hashing over both fields; uri must be
 * non-null, because equals and hashCode dereference it.
 */
package unnamed;

import android.net.Uri;

public final class UriWithFlag {
    public final Uri uri;
    public final boolean flag;

    public UriWithFlag(boolean flag, Uri uri) {
        this.uri = uri;
        this.flag = flag;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class clsForName = obj != null ? obj.getClass() : null;
        // Null compares unequal because its class is taken as null.
        if (!UriWithFlag.class.equals(clsForName)) {
            return false;
        }
        UriWithFlag state = (UriWithFlag) obj;
        return this.uri.equals(state.uri) && this.flag == state.flag;
    }

    @Override
    public final int hashCode() {
        // Equal uris with flags true and false differ by Boolean.hashCode values 1231 and 1237.
        return (this.uri.hashCode() * 31) + Boolean.hashCode(this.flag);
    }
}
