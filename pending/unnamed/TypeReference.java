/*
 * Mutable node that describes a type by its depth, a classifier and an argument list. It also
 * links to parent and sibling nodes and carries a projection and one FlaggedItemList per
 * registered marker. Only depth is set by the constructor, so classifier must be assigned before
 * getClassifier, equals or hashCode is called.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import java.util.ArrayList;

public final class TypeReference {
    public MediaUtil classifier;
    public TypeReference parent;
    public TypeReference sibling;
    public TypeProjection projection;
    /**
     * depth, classifier and arguments feed hashCode. Changing them while the node is stored in a
     * hash-based collection makes it impossible to find there.
     */
    public int depth;
    public final ArrayList arguments;
    public final ArrayList starProjections;

    /**
     * starProjections gets one new, separate FlaggedItemList per entry of MarkerRegistry.all();
     * the marker objects themselves are not kept.
     */
    public TypeReference(int i) {
        this.depth = i;
        this.arguments = new ArrayList<>(0);
        Iterable markers = MarkerRegistry.all();
        ArrayList destination = new ArrayList<>(ComposeUtilKt.sizeOrDefault(markers, 10));
        for (Marker2 marker : (Iterable<Marker2>) markers) {
            destination.add(new FlaggedItemList());
        }
        this.starProjections = destination;
    }

    public final MediaUtil getClassifier() {
        MediaUtil mediaUtil = this.classifier;
        if (mediaUtil == null) {
            // Should throwUninitialized return instead of throwing, the following throw null still
            // throws NullPointerException.
            Intrinsics2.throwUninitialized("classifier");
            throw null;
        }
        return mediaUtil;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        Class otherClass = other != null ? other.getClass() : null;
        if (TypeReference.class.equals(otherClass)) {
            TypeReference typeReference = (TypeReference) other;
            // parent and sibling are compared through their own equals, so the check walks the
            // linked nodes recursively.
            if (this.depth == typeReference.depth
                    && this.getClassifier().equals(typeReference.getClassifier())
                    && Intrinsics2.areEqual(this.arguments, typeReference.arguments)
                    && Intrinsics2.areEqual(this.sibling, typeReference.sibling)
                    && Intrinsics2.areEqual(this.parent, typeReference.parent)
                    && Intrinsics2.areEqual(this.projection, typeReference.projection)
                    && Intrinsics2.areEqual(this.starProjections, typeReference.starProjections)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses only depth, classifier and arguments, which are a subset of the equals fields, so
        // equal nodes hash alike. Example: depth 2, classifier hash 5 and an empty list (hash 1)
        // give (2 × 31 + 5) × 31 + 1 = 2078.
        int result = this.depth * 31;
        int n = this.getClassifier().hashCode();
        result += n;
        result *= 31;
        int n2 = this.arguments.hashCode();
        return result += n2;
    }
}
