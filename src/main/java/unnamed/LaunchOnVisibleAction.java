/*
 * Focus callback: on each event whose FocusState reports this node focused, it launches a new
 * coroutine on scope that runs a variant-2 FloatUpdateLambda built from the three captured values.
 * Nothing here cancels an earlier launch before starting the next.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Brings the add button into view (its size and 27 dp below it) each time it takes focus. Other events do nothing.
 */
public final class LaunchOnVisibleAction implements Invokable {
   public final CoroutineScope scope;
   public final FieldState sessionStore;
   public final float intervalSeconds;
   public final MutableState listener;

   public LaunchOnVisibleAction(CoroutineScope scope, FieldState sessionStore, float intervalSeconds, MutableState listener) {
      this.scope = scope;
      this.sessionStore = sessionStore;
      this.intervalSeconds = intervalSeconds;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object value) {
      FocusState event = (FocusState) value;
      // isFocused is false when only a child holds focus, so focus inside the node's children
      // launches nothing.
      if (event.isFocused()) {
         FloatUpdateLambda block = new FloatUpdateLambda(this.sessionStore, this.intervalSeconds, this.listener, null, (byte) 2);
         CoroutineUtils.launch(this.scope, null, null, block, 3);
      }
      return Unit.INSTANCE;
   }
}
