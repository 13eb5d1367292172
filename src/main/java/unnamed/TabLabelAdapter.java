/*
 * Routes a three-argument call to the bound view model's player. Kinds 1 and 6 hand a Surface to
 * the player, kinds 2 and 7 pass a seek request, index and position to seekHold, and every handled
 * kind returns Unit.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import android.content.res.Resources;
import android.view.Surface;

import app.norverio.R;

/**
 * A three-argument reference bound to a view model; kind picks the call. Built: the episode overlay's setSurface (1)
 * and onSeekKeyDown (2), the film overlay's setSurface (6) and onSeekKeyDown (7); the other kinds are split off into
 * TabLabelAdapterCases (pending/).
 */
public final class TabLabelAdapter extends AbstractFunction implements SuspendFunction3 {
   /**
    * Set once in the constructor; invoke handles only 1, 2, 6 and 7.
    */
   public final byte kind;

   public TabLabelAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      String label = "";
      String customName = null;
      Unit unit = Unit.INSTANCE;
      // receiver comes from AbstractFunction. It must be an EpisodePlayerViewModel for kinds 1 and
      // 2 and a VodPlayerViewModel for kinds 6 and 7, or the cast throws ClassCastException.
      Object target = this.receiver;
      switch (this.kind) {
         case 1: {
            // The surface kinds read only first; second and third are ignored.
            Surface surface = (Surface) first;
            ((EpisodePlayerViewModel) target).getSession().vodStore.player.setSurface(surface);
            return unit;
         }
         case 2: {
            SeekRequest timeline = (SeekRequest) first;
            // Arguments arrive boxed; reading through Number accepts any numeric box, such as an
            // Integer index 3 and a Long position 5000.
            int index = ((Number) second).intValue();
            long position = ((Number) third).longValue();
            EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) target;
            viewModel.getSession().seekHold(timeline, index, position);
            return unit;
         }
         case 6: {
            Surface surface = (Surface) first;
            ((VodPlayerViewModel) target).getPlaybackHelper().vodStore.player.setSurface(surface);
            return unit;
         }
         case 7: {
            SeekRequest timeline = (SeekRequest) first;
            int index = ((Number) second).intValue();
            long position = ((Number) third).longValue();
            VodPlayerViewModel viewModel = (VodPlayerViewModel) target;
            viewModel.getPlaybackHelper().seekHold(timeline, index, position);
            return unit;
         }
      }
      // Every handled case returns before this point, so only an unhandled kind reaches it, and it
      // fails at its first call instead of returning Unit.
      throw new IllegalStateException("kind " + this.kind + " is in TabLabelAdapterCases");
   }
}
