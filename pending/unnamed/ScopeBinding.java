/*
 * Pairs a ScopeOwner with a Callback; the constructor rejects a null for either through
 * getClass().
 */
package unnamed;

public final class ScopeBinding {
    public final ScopeOwner owner;
    public final Callback callback;

    public ScopeBinding(ScopeOwner owner, Callback callback) {
        owner.getClass();
        callback.getClass();
        this.owner = owner;
        this.callback = callback;
    }
}
