/*
 * Maps a request to a CallContext that pairs it with a ScopeValue taken from the holder, picked by
 * variant. Variant 0 builds a new scope through createScope on every call, 1 reads primaryScope
 * and any other value reads secondaryScope.
 */
package unnamed;

public final class ModelScopeSelector implements Mapper {
    public final byte variant;
    public final DatabaseHandle holder;

    public ModelScopeSelector(DatabaseHandle holder, byte variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Call map(ZapRequestHolder availableRequest) {
        byte variant = this.variant;
        DatabaseHandle holder = this.holder;
        switch (variant) {
            case 0:
                ScopeValue addition = holder.createScope();
                // getClass on a null scope throws NullPointerException, so no CallContext is built
                // around null.
                addition.getClass();
                return new CallContext(addition, availableRequest);
            case 1:
                ScopeValue scopeValue = holder.primaryScope.getValue();
                scopeValue.getClass();
                return new CallContext(scopeValue, availableRequest);
            default:
                ScopeValue value = holder.secondaryScope.getValue();
                value.getClass();
                return new CallContext(value, availableRequest);
        }
    }
}
