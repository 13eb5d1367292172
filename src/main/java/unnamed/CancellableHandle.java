package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** A coroutine handle (kotlinx's {@link DisposableHandle}) whose disposal is its cancel. */
public interface CancellableHandle extends DisposableHandle {
    void cancel();

    @Override
    default void dispose() {
        cancel();
    }
}
