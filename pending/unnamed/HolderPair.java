/*
 * Immutable pair of a Node and a Bounds, fixed at construction.
 */
package unnamed;

public final class HolderPair {
    public final Node first;
    public final Bounds second;

    public HolderPair(Node node, Bounds bounds) {
        this.first = node;
        this.second = bounds;
    }
}
