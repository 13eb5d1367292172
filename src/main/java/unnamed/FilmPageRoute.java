/*
 * Serializable route that names a film by source id and key, with value equality over both fields.
 * One constructor is for direct use. The other takes a bitmask of the fields that were present,
 * which is the serializer's path, and fails when either field is missing.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ClassProvider
public final class FilmPageRoute {
    public final long sourceId;
    public static final RouteSerializerHolder Companion = new RouteSerializerHolder();
    public final String filmKey;

    public FilmPageRoute(long sourceId, String filmKey) {
        // Rejects a null key with NullPointerException.
        filmKey.getClass();
        this.sourceId = sourceId;
        this.filmKey = filmKey;
    }

    public FilmPageRoute(int seenFields, long sourceId, String filmKey) {
        // Bit 0 marks sourceId and bit 1 marks filmKey, and both must be set; for example, mask 1
        // gives 1 & 3 = 1, not 3, so the missing-field exception is raised.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, FilmPageRouteSerializer.INSTANCE.getDescriptor());
            // Never reached; it only tells flow analysis that this branch ends.
            throw null;
        }
        this.sourceId = sourceId;
        this.filmKey = filmKey;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FilmPageRoute) {
                FilmPageRoute filmPageRoute = (FilmPageRoute) object;
                if (this.sourceId == filmPageRoute.sourceId) {
                    if (!Equality.equal(this.filmKey, filmPageRoute.filmKey)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(sourceId) + hash(filmKey) from the same two fields equals compares,
        // so equal routes hash alike.
        int n = Long.hashCode(this.sourceId) * 31;
        int n2 = this.filmKey.hashCode();
        return n + n2;
    }

    @Override
    public final String toString() {
        return ToStringKt.begin(this.sourceId, "FilmPageRoute(sourceId=", ", filmKey=", this.filmKey)
                .append(")").toString();
    }
}
