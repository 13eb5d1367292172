/*
 * Passes the owner to ScopeBase as a Supplier2 and answers scopeResult by asking the delegate,
 * cast to ScopeProvider.
 */
package unnamed;

public final class ForwardingScope extends ScopeBase implements ScopeProvider {
    public ForwardingScope(ScopeOwner owner) {
        super((Supplier2) owner);
    }

    @Override
    public final ScopeResult scopeResult() {
        return ((ScopeProvider) delegate()).scopeResult();
    }
}
