/*
 * One suspend lambda class runs one of four actions, chosen by kind. Kind 0 reloads a
 * VodRepository, 1 increments a Policy counter, 2 starts a Starter's worker, and any other kind
 * invalidates a VodRepository2 cache. invoke gets a copy from create, which builds it from the
 * same kind and target, then runs its invokeSuspend with Unit and returns right away.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;

public final class SuspendDispatch extends SuspendLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Object target;

    public SuspendDispatch(Object obj, ResultSink sink, byte b) {
        super(2, sink);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Long value = (Long) obj;
                ((SuspendDispatch) create((ResultSink) obj2, value)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                TickEvent event = (TickEvent) obj;
                ((SuspendDispatch) create((ResultSink) obj2, event)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                TickEvent event = (TickEvent) obj;
                ((SuspendDispatch) create((ResultSink) obj2, event)).invokeSuspend(unit);
                return unit;
            }
            default: {
                Long value = (Long) obj;
                ((SuspendDispatch) create((ResultSink) obj2, value)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final ResultSink create(ResultSink sink, Object obj) {
        switch (this.kind) {
            case 0:
                return new SuspendDispatch((VodRepository) this.target, sink, (byte) 0);
            case 1:
                return new SuspendDispatch((Policy) this.target, sink, (byte) 1);
            case 2:
                return new SuspendDispatch((Starter) this.target, sink, (byte) 2);
            default:
                return new SuspendDispatch((VodRepository2) this.target, sink, (byte) 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // throwOnFailure rethrows when the resumed value is a failed Result, so the action
                // runs only on success.
                ResultKt.throwOnFailure(obj);
                ((VodRepository) this.target).reload();
                return UnitValue.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                ((Policy) this.target).counter.incrementAndGet();
                return UnitValue.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                ((Starter) this.target).worker.start();
                return UnitValue.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ((VodRepository2) this.target).invalidateCache();
                return UnitValue.INSTANCE;
        }
    }
}
