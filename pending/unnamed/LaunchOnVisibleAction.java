package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts a new block in scope for every event whose a() is true. Other events do nothing.
 */
public final class LaunchOnVisibleAction implements Invokable {
   public final CoroutineScope scope;
   public final k90 sessionStore;
   public final float intervalSeconds;
   public final p06 listener;

   public LaunchOnVisibleAction(CoroutineScope scope, k90 sessionStore, float intervalSeconds, p06 listener) {
      this.scope = scope;
      this.sessionStore = sessionStore;
      this.intervalSeconds = intervalSeconds;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object value) {
      o13 event = (o13) value;
      if (event.a()) {
         // A fresh block is built on each qualifying event. Repeated events are not merged.
         FloatUpdateLambda block = new FloatUpdateLambda(this.sessionStore, this.intervalSeconds, this.listener, null, (byte) 2);
         cpa.G(this.scope, null, null, block, 3);
      }
      return Unit.INSTANCE;
   }
}
