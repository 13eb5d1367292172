/*
 * Resumes the stored continuation with the Unit value when onStart fires, whatever owner is
 * passed.
 */
package unnamed;

public final class ContinuationStartObserver implements StartObserver {
    public final bj0 continuation;

    public ContinuationStartObserver(bj0 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(u35 owner) {
        this.continuation.u(UnitValue.INSTANCE);
    }
}
