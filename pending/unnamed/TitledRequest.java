/*
 * Scoped state built from the given headers and dispatcher that also carries a fixed title string.
 */
package unnamed;

public final class TitledRequest extends ScopedState {

    public final String title;

    public TitledRequest(String title, DispatchSuspendLambda dispatchSuspendLambda,
            HeadersImpl headersImpl, FunctionDispatcher functionDispatcher) {
        super(headersImpl, functionDispatcher);
        this.title = title;
    }
}
