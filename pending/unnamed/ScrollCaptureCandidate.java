/*
 * Immutable record of one node considered for scroll capture, with its depth, viewport bounds and
 * layout coordinates. It has no equals or hashCode override, so instances compare by identity.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public final int depth;

    public final Bounds viewportBounds;

    public final Node node;

    public final LayoutNode coordinates;

    public ScrollCaptureCandidate(Node node, int depth, Bounds viewportBounds, LayoutNode coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    /**
     * The stored LayoutNode is returned through its Coord type.
     */
    public final Coord getCoordinates() {
        return this.coordinates;
    }

    public final Node getNode() {
        return this.node;
    }

    public final Bounds getViewportBounds() {
        return this.viewportBounds;
    }

    @Override
    public final String toString() {
        // The viewport bounds appear under the label viewportBoundsInWindow in this text.
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ")";
    }
}
