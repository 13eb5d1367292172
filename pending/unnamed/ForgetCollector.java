/*
 * Collector callback that runs the store's guarded "forget" action. Mode 0 runs it only when the
 * received Boolean is false. Any other mode runs it on every received Long.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ForgetCollector implements SuspendInvoker {
    public final TileGuideController store;
    public final byte mode;

    public ForgetCollector(TileGuideController store, byte mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj, ResultSink completion) {
        switch (mode) {
            case 0:
                // A null value throws NullPointerException when unboxed.
                if (!((Boolean) obj)) {
                    Object forgotten = store.runGuarded("forget", new ForgetAction(store, null, (byte) 0), completion);
                    // COROUTINE_SUSPENDED must be passed back unchanged so that the caller
                    // suspends. Any completed result is replaced by Unit.
                    return forgotten == CoroutineSingletons.COROUTINE_SUSPENDED ? forgotten : UnitValue.INSTANCE;
                }
                return UnitValue.INSTANCE;
            default:
                Long tick = (Long) obj;
                Object forgottenOnTick = store.runGuarded("forget", new ForgetAction(store, null, (byte) 1), completion);
                return forgottenOnTick == CoroutineSingletons.COROUTINE_SUSPENDED ? forgottenOnTick : UnitValue.INSTANCE;
        }
    }
}
