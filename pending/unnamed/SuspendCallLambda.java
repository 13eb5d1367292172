/*
 * Reruns the playlistSearchField composable with the seven values captured at construction,
 * exposed as a two-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SuspendCallLambda extends FlowPacket implements Function2 {
   public final int changed;
   public final Combinable modifier;
   public final Theme adaptive;
   public final DisplayCallback display;
   public final Callback onCancel;
   public final Callback onChange;
   public final TrackSelectionInfo state;

   public SuspendCallLambda(TrackSelectionInfo state, Combinable modifier, Callback onChange, Theme adaptive, Callback onCancel, DisplayCallback display, int changed) {
      super(2);
      this.state = state;
      this.modifier = modifier;
      this.onChange = onChange;
      this.adaptive = adaptive;
      this.onCancel = onCancel;
      this.display = display;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // The incoming changedFlags argument is ignored; the stored changed value with its lowest
      // bit set goes through updateChangedFlags instead, so every rerun carries that bit.
      ComposeUtils.playlistSearchField(this.state, this.modifier, this.onChange, this.adaptive, this.onCancel, this.display, (Composer)composer, Assertions.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
