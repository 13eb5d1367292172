package unnamed;

import androidx.compose.runtime.State;

/**
 * A search grid callback remembered once (SearchComponentsKt.SearchResultsScreen, kinds 24 to 29): it calls the latest
 * callback that its state holds, so a new callback passed in needs no new lambda.
 */
public final class StateReaderLambda implements Invokable {
    public final State callback;
    public final byte kind;

    public StateReaderLambda(State callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return ((Invokable) callback.getValue()).invoke(value);
    }
}
