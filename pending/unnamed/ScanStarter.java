package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ScanStarter implements Invokable {
    public final CoroutineScope scope;
    public final MutableState stateFlow;
    public final MutableState flagFlow;
    public final FilmPageContent repo;
    public final Deferred2 onLoad;
    public final Deferred2 onError;
    public final Deferred2 onDone;
    public final SuspendFunction2 transform;
    public final MutableState errorFlow;
    public final MutableState loadingFlow;

    public ScanStarter(CoroutineScope coroutineScope, MutableState stateFlow, MutableState flagFlow,
                        FilmPageContent repo, Deferred2 onLoad, Deferred2 onError, Deferred2 onDone,
                        SuspendFunction2 transform, MutableState errorFlow, MutableState loadingFlow) {
        this.scope = coroutineScope;
        this.stateFlow = stateFlow;
        this.flagFlow = flagFlow;
        this.repo = repo;
        this.onLoad = onLoad;
        this.onError = onError;
        this.onDone = onDone;
        this.transform = transform;
        this.errorFlow = errorFlow;
        this.loadingFlow = loadingFlow;
    }

    /**
     * The state is read before either launch, so the first task gets the value as of this call.
     * The flag is cleared first. Both coroutines start in the same scope with no ordering between
     * them.
     */
    @Override  // unnamed.Invokable
    public Object invoke(Object obj) {
        // A null input throws before any state changes.
        ScanInput urlList = (ScanInput) obj;
        urlList.getClass();
        ScanState state = (ScanState) this.stateFlow.getValue();
        Boolean b = Boolean.FALSE;
        this.flagFlow.setValue(b);
        SuspendTask task = new SuspendTask(state, this.repo, this.onLoad, this.onError, this.onDone, null, (byte) 7);
        CoroutineUtils.launch(this.scope, null, null, task, 3);
        ContinuationTask task2 = new ContinuationTask(this.transform, urlList, this.errorFlow, this.loadingFlow, null, (byte) 6);
        CoroutineUtils.launch(this.scope, null, null, task2, 3);
        return Unit.INSTANCE;
    }
}
