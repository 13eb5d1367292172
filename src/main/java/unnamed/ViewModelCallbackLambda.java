package unnamed;

/**
 * A two-argument callback of the search screen bound to its view model (its class was lost; written from
 * ScreenContent's calls: kind 0 wraps the screen's select callback, kind 1 its remove callback). Both hand their
 * arguments on to the callback; no surviving body says what else they do with the view model they capture.
 */
public final class ViewModelCallbackLambda implements SuspendFunction2 {
    public final SearchViewModel viewModel;
    public final SuspendFunction2 callback;
    public final byte kind;

    public ViewModelCallbackLambda(SearchViewModel viewModel, SuspendFunction2 callback, byte kind) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return this.callback.invoke(first, second);
    }
}
