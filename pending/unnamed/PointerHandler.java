/*
 * Pointer input handler that runs a LaunchedSuspendLambda inside ScopeUtils.coroutineScope. The
 * lambda gets the given Repository2, the callback and the wrapped detector.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandler implements PointerInputEventHandler {
  public final TransferCallback2 callback;
  public final Host wrappedDetector;

  public PointerHandler(TransferCallback2 transferCallback2, Host host) {
    this.callback = transferCallback2;
    this.wrappedDetector = host;
  }

  @Override
  public final Object invoke(Repository2 repository2, Continuation continuation) {
    Object objCoroutineScope = ScopeUtils.coroutineScope(new LaunchedSuspendLambda(repository2, this.callback, this.wrappedDetector, null, (byte) 0), continuation);
    // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result is reported
    // as Unit.
    return objCoroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? objCoroutineScope : Unit.INSTANCE;
  }
}
