package unnamed;

import kotlin.Unit;

/** The default afterFlush of SyncPlanner.plan (kind 8): does nothing. */
public final class DefaultCondition implements Supplier2 {
    public final byte kind;

    public DefaultCondition(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
