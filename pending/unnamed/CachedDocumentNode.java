/*
 * A document node whose tree comes from a lazy value built in publication mode, which
 * getDocumentTree casts to ParsedDocumentTree. Both copy methods make a new node from the same
 * owner and context with new params, so each copy has its own lazy value.
 */
package unnamed;

public final class CachedDocumentNode extends DocumentNodeBase implements DocumentTreeHolder {
    public final LazyValue lazyValue;

    @Override
    public final DocumentNode rebindWith(NodeParams params) {
        return new CachedDocumentNode(this.owner, getContext(), params);
    }

    @Override
    public final DocumentNodeBase copyWithParams(NodeParams params) {
        return new CachedDocumentNode(this.owner, getContext(), params);
    }

    @Override
    public final DocumentTree getDocumentTree() {
        return (ParsedDocumentTree) this.lazyValue.getValue();
    }

    public CachedDocumentNode(MediaOwner mediaOwner, NodeContext context, NodeParams params) {
        super(mediaOwner, context, params);
        // These getClass calls throw NullPointerException on a null owner or params before the
        // lazy value is set up.
        mediaOwner.getClass();
        params.getClass();
        this.lazyValue = CursorUtils.lazyOf(LazyMode.PUBLICATION, new LazyTypeLambda(this, (byte) 11));
    }
}
