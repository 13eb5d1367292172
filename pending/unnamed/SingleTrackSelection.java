package unnamed;

import java.util.List;

/**
 * Always selects the single given track: index 0 of the one-element array, reason 0, no selection
 * data, and updates are ignored.
 */
public final class SingleTrackSelection extends TrackSelectionBase {
   public SingleTrackSelection(final MediaTrackGroup group, final int trackIndex) {
      super(group, new int[]{trackIndex}, null);
   }

   @Override
   public final void updateSelection(final long playbackPositionUs, final long bufferedDurationUs, final long availableDurationUs, final List queue, final MediaFormat2[] mediaChunkIterators) {
   }

   @Override
   public final Object selectionData() {
      return null;
   }

   @Override
   public final int selectedIndex() {
      return 0;
   }

   @Override
   public final int selectionReason() {
      return 0;
   }
}
