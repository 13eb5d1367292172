/*
 * Two-argument suspend lambda that, given a ChannelScope, runs the stored block on that scope's
 * effect scope. invoke makes a fresh copy through create, stores the scope in its value field,
 * then starts the copy with Unit; both variant branches behave the same way.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;

public final class WelcomeEffect extends SuspendLambda2 implements SuspendFunction2 {
    public Object value;
    public final byte variant;
    public final Invokable block;

    public WelcomeEffect(byte variant, ResultSink completion, Invokable block) {
        super(2, completion);
        this.variant = variant;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ChannelScope scope = (ChannelScope) obj;
        ResultSink completion = (ResultSink) obj2;
        switch (variant) {
            case 0:
                // A new instance per call keeps each invocation's scope out of this shared object.
                return ((WelcomeEffect) create(completion, scope)).invokeSuspend(unit);
            default:
                return ((WelcomeEffect) create(completion, scope)).invokeSuspend(unit);
        }
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        byte variant = this.variant;
        Invokable invokable = this.block;
        switch (variant) {
            case 0: {
                WelcomeEffect effect = new WelcomeEffect((byte) 0, resultSink, invokable);
                effect.value = obj;
                return effect;
            }
            default: {
                // Any nonzero variant becomes 1 in the copy.
                WelcomeEffect effect2 = new WelcomeEffect((byte) 1, resultSink, invokable);
                effect2.value = obj;
                return effect2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        Invokable invokable = this.block;
        switch (variant) {
            case 0: {
                // throwOnFailure rethrows when obj holds a failure, so the block never runs after
                // a failed resume.
                ResultKt.throwOnFailure(obj);
                ChannelScope scope = (ChannelScope) this.value;
                // getClass here throws NullPointerException if no scope was stored.
                scope.getClass();
                // The stored scope must be a ChannelScopeImpl; any other ChannelScope makes this
                // cast throw ClassCastException.
                return invokable.invoke(((ChannelScopeImpl) scope).effectScope());
            }
            default: {
                ResultKt.throwOnFailure(obj);
                ChannelScope scope2 = (ChannelScope) this.value;
                scope2.getClass();
                return invokable.invoke(((ChannelScopeImpl) scope2).effectScope());
            }
        }
    }
}
