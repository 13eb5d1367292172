/*
 * Fixed track selection over exactly one track of a TrackGroup. The update hook does nothing, so
 * the selection never changes.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import java.util.List;

public final class SingleTrackSelection extends BaseTrackSelection {
   public SingleTrackSelection(final TrackGroup group, final int trackIndex) {
      super(group, new int[]{trackIndex});
   }

   @Override
   public final void updateSelectedTrack(final long playbackPositionUs, final long bufferedDurationUs, final long availableDurationUs, final List queue, final MediaChunkIterator[] mediaChunkIterators) {
   }

   @Override
   public final Object getSelectionData() {
      return null;
   }

   @Override
   public final int getSelectedIndex() {
      // Index 0 is the only entry of the one-element array given to the superclass, which holds
      // trackIndex within the group.
      return 0;
   }

   @Override
   public final int getSelectionReason() {
      // The reason is reported as 0 and there is no selection data, because no adaptive choice is
      // ever made.
      return 0;
   }
}
