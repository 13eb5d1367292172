package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;

/**
 * LaunchedSuspendLambda's kind 0, split off from it with their lines kept: it is a renamed copy of Compose
 * foundation's text field selection pointer-input launch (the pre-drag and drag gesture detectors started
 * undispatched in the scope; Host = TextFieldSelectionManager, Repository2 its state), which the build takes from
 * the served Compose foundation
 */
public final class LaunchedSuspendLambdaCases extends SuspendLambda2 implements SuspendFunction2 {
    public final byte stateIndex;

    public final Object first;

    public final Object second;

    public final Object third;
    public Object holder;

    public LaunchedSuspendLambdaCases(Object obj, Object obj2, Object obj3, ResultSink completion, byte b) {
        super(2, completion);
        this.stateIndex = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Always stateIndex 1, with the flag state kept in holder.
     */
    public LaunchedSuspendLambdaCases(MutableState mutableState, SeriesPageContent seriesPageContent, List list, MutableState mutableState2, ResultSink completion) {
        super(2, completion);
        this.stateIndex = (byte) 1;
        this.holder = mutableState;
        this.first = seriesPageContent;
        this.second = list;
        this.third = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateIndex) {
            case 0:
                ((LaunchedSuspendLambdaCases) create((ResultSink) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((LaunchedSuspendLambda) create((ResultSink) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalArgumentException("LaunchedSuspendLambdaCases has no kind " + this.stateIndex);
        }
    }

    @Override
    public final ResultSink create(ResultSink completion, Object obj) {
        switch (this.stateIndex) {
            case 0:
                LaunchedSuspendLambdaCases launchedSuspendLambda = new LaunchedSuspendLambdaCases((Repository2) this.first, (TransferCallback2) this.second, (Host) this.third, completion, (byte) 0);
                // For index 0 the scope argument becomes holder. For index 1 the argument is
                // dropped.
                launchedSuspendLambda.holder = obj;
                return launchedSuspendLambda;
            case 1:
                return new LaunchedSuspendLambda((MutableState) this.holder, (SeriesPageContent) this.first, (List) this.second, (MutableState) this.third, completion);
            default:
                throw new IllegalArgumentException("LaunchedSuspendLambdaCases has no kind " + this.stateIndex);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.stateIndex) {
            case 0:
                // A failed resume result is rethrown before any work starts.
                ResultChecks.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.holder;
                // Both children start undispatched, in this order. Each runs until its first
                // suspension before the next launch.
                AsyncBuilder.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, new CacheRefreshJob((Repository2) this.first, (TransferCallback2) this.second, null, (byte) 0), 1);
                AsyncBuilder.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, new ActionCoroutine2((byte) 12, null, (Repository2) this.first, (Host) this.third), 1);
                return UnitValue.INSTANCE;
            case 1:
                return new LaunchedSuspendLambda((MutableState) this.holder, (SeriesPageContent) this.first, (List) this.second, (MutableState) this.third, null).invokeSuspend(obj);
            default:
                throw new IllegalArgumentException("LaunchedSuspendLambdaCases has no kind " + this.stateIndex);
        }
    }
}
