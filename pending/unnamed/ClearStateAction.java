package unnamed;

import kotlin.Unit;

/**
 * Closes playback in a fixed order: dismiss, clear the state flag, then deactivate the player.
 */
public final class ClearStateAction implements Supplier2 {
   public final byte variant;
   public final PlaybackViewModel viewModel;
   public final PlayerHolder playerHolder;
   public final p06 state;

   public ClearStateAction(PlaybackViewModel viewModel, PlayerHolder playerHolder, p06 state, byte variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.playerHolder = playerHolder;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      p06 state = this.state;
      PlayerHolder playerHolder = this.playerHolder;
      PlaybackViewModel viewModel = this.viewModel;
      switch (variant) {
         // The two variants differ only in how the flag is cleared.
         case 0:
            viewModel.dismiss();
            state.setValue(Boolean.FALSE);
            playerHolder.setActive(false);
            return unit;
         default:
            viewModel.dismiss();
            StateHelpers.setFlag(state, false);
            playerHolder.setActive(false);
            return unit;
      }
   }
}
