/*
 * Wraps a node whose value is built on demand by a LazyValue in PUBLICATION mode, from a
 * LazyTypeLambda over this wrapper; getNode returns that value cast to CopyNode. Both copy methods
 * build a new wrapper with the same owner and key but the given spec.
 */
package unnamed;

public final class LazyNodeWrapper extends BaseNode implements NodeContract {
    public final LazyValue lazyNode;

    @Override
    public final NodeInfo getNode() {
        return (CopyNode) lazyNode.getValue();
    }

    public LazyNodeWrapper(MediaOwner mo, String key, String s1, Object payload) {
        super(mo, key, s1, payload);
        // Each constructor makes its own lazy value, so a copy computes its node afresh rather
        // than reusing this wrapper's.
        lazyNode = CursorUtils.create(LazyMode.PUBLICATION, new LazyTypeLambda(this, (byte) 9));
    }

    public LazyNodeWrapper(MediaOwner owner, Key nodeId, Spec spec) {
        super(owner, nodeId, spec);
        lazyNode = CursorUtils.create(LazyMode.PUBLICATION, new LazyTypeLambda(this, (byte) 9));
    }


    @Override
    public final NodeCopy copyWith(Spec spec) {
        return new LazyNodeWrapper(owner, getKey(), spec);
    }


    @Override
    public final BaseNode copyWithSpec(Spec spec) {
        return new LazyNodeWrapper(owner, getKey(), spec);
    }
}
