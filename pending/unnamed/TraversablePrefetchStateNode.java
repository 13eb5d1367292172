package unnamed;

public final class TraversablePrefetchStateNode extends fp5 implements gh9 {
    /**
     * Has no initial value here and is set after construction.
     */
    public hz4 prefetchState;

    /** Identifies this node by its class name. */
    @Override
    public final Object m() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
