/*
 * Wraps a list of path segments, with a shared EMPTY instance, and renders them slash-joined after
 * each segment is transformed.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import java.util.List;

public final class PathList {
    public static final PathList EMPTY = new PathList(EmptyList.INSTANCE);

    public final List segments;

    public PathList(List segments) {
        this.segments = segments;
    }

    /**
     * Joins the segments with "/" after CheckLambda kind 11 maps each one.
     */
    @Override
    public final String toString() {
        CheckLambda transform = new CheckLambda((byte) 11);
        // A limit of -1 means every segment is joined, so the "..." marker never appears.
        return CollectionsKt.joinToString(this.segments, "/", "", "", -1, "...", transform);
    }
}
