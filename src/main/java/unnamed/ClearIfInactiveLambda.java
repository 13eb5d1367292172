/*
 * A coroutine body that clears a MutableState. When it resumes, it sets holder to null unless
 * retain is true or options.isActive() returns true. create copies the mode into each new
 * instance, but both modes run the same code.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ClearIfInactiveLambda extends SuspendLambda2 implements SuspendFunction2 {
    public final byte mode;
    public final boolean retain;
    public final Options state;
    public final MutableState holder;

    public ClearIfInactiveLambda(boolean retain, Options options, MutableState mutableState, ResultSink continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.retain = retain;
        this.state = options;
        this.holder = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        byte b = this.mode;
        Unit unitValue = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ResultSink resultSink = (ResultSink) continuation;
        switch (b) {
            case 0:
                ((ClearIfInactiveLambda) create(resultSink, coroutineScope)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((ClearIfInactiveLambda) create(resultSink, coroutineScope)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        switch (this.mode) {
            case 0:
                return new ClearIfInactiveLambda(this.retain, this.state, this.holder, resultSink, (byte) 0);
            default:
                return new ClearIfInactiveLambda(this.retain, this.state, this.holder, resultSink, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        Unit unitValue = Unit.INSTANCE;
        MutableState mutableState = this.holder;
        Options options = this.state;
        boolean retain = this.retain;
        switch (b) {
            case 0:
                // throwOnFailure runs before any write, so if it throws, holder keeps its current
                // value.
                ResultChecks.throwOnFailure(obj);
                // Both conditions must hold. For example, retain=false with isActive() false
                // clears the value, while retain=true or an active options keeps it.
                if (!retain && !options.isActive()) {
                    mutableState.setValue(null);
                }
                return unitValue;
            default:
                ResultChecks.throwOnFailure(obj);
                if (!retain && !options.isActive()) {
                    mutableState.setValue(null);
                }
                return unitValue;
        }
    }
}
