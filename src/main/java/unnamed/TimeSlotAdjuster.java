/*
 * Callback that applies an integer step to a PlaybackViewModel. Kinds 0 and 1 pass the step and
 * amount to updateWithTransform through a LineParamDrawer built with mode 1 or 0. Any other kind
 * moves the guide selection by step cells along the selected channel. It shifts the visible time
 * window when the new cell lies outside it, then publishes the result to the view model's state
 * flow.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;

public final class TimeSlotAdjuster implements Invokable {
  public final PlaybackViewModel stepper;
  public final float amount;
  public final byte kind;

  public TimeSlotAdjuster(PlaybackViewModel stepper, float amount, byte b) {
    this.kind = b;
    this.stepper = stepper;
    this.amount = amount;
  }

  @Override
  public final Object invoke(Object obj) {
    byte b = this.kind;
    Unit unit = Unit.INSTANCE;
    final float f = this.amount;
    final PlaybackViewModel playbackViewModel = this.stepper;
    switch (b) {
      case 0: {
        int intValue = ((Integer) obj).intValue();
        playbackViewModel.getClass();
        playbackViewModel.updateWithTransform(f, new LineParamDrawer(intValue, f, (byte) 1));
        return unit;
      }
      case 1: {
        int intValue = ((Integer) obj).intValue();
        playbackViewModel.getClass();
        playbackViewModel.updateWithTransform(f, new LineParamDrawer(intValue, f, (byte) 0));
        return unit;
      }
      default: {
        int step = ((Integer) obj).intValue();
        // The amount is stored as playbackSpeed first, even when step is 0 and the state stays as
        // it is.
        playbackViewModel.playbackSpeed = f;
        MutableStateFlow mutableStateFlow = playbackViewModel.stateFlow;
        ChannelUiState channelUiState = (ChannelUiState) mutableStateFlow.getValue();
        channelUiState.getClass();
        Instant windowStart = channelUiState.windowStart;
        ChannelList2 itemList = channelUiState.channels;
        Instant anchor = channelUiState.now;
        ChannelUiState newState = channelUiState;
        // A zero step or an empty channel list leaves the current state in place.
        if (step != 0 && itemList.size() > 0) {
          SlotResult slotResultFindSlot = CursorUtils.findSlot((GuideChannel) itemList.get(channelUiState.selectedIndex), anchor, windowStart, f);
          SlotFound slotFound = slotResultFindSlot instanceof SlotFound ? (SlotFound) slotResultFindSlot : null;
          if (slotFound != null) {
            ArrayList arrayList = slotFound.slots;
            Cell2 cellFindCell = CursorUtils.findCell(channelUiState, f);
            if (cellFindCell != null) {
              TimeBounds timeBounds = TimeUtils.timeBounds;
              TimeSlotChoice timeSlotChoice;
              if (slotFound.equals(SlotConstants.EMPTY_SLOTS)) {
                timeSlotChoice = NoneResult.INSTANCE;
              } else {
                int index = arrayList.indexOf(cellFindCell);
                // If the current cell is not in the slot list, the last slot is chosen. Otherwise
                // the index moves by step and is clamped. With 5 slots and index 3, step +2 gives
                // slot 4 and step -10 gives slot 0.
                if (index < 0) {
                  timeSlotChoice = new SlotMatch((Cell2) ListUtils.lastItem(arrayList));
                } else {
                  timeSlotChoice = new SlotMatch((Cell2) arrayList.get(Coroutines.clamp(index + step, 0, arrayList.size() - 1)));
                }
              }
              SlotMatch slotMatch = timeSlotChoice instanceof SlotMatch ? (SlotMatch) timeSlotChoice : null;
              if (slotMatch != null) {
                Cell2 targetCell = slotMatch.cell;
                if (targetCell != null) {
                  Instant cellEnd = targetCell.end;
                  Tense anchorKind = targetCell.state;
                  Instant cellBegin = targetCell.begin;
                  if (!targetCell.equals(cellFindCell)) {
                    Tense nowKind = Tense.NOW;
                    // Moving to a cell in the NOW state resets the window through TimeUtils.nowAt
                    // and leaves the anchor as it was. Other cells change the window only when
                    // they start before it or end after endOf(windowStart).
                    if (anchorKind == nowKind) {
                      windowStart = TimeUtils.nowAt(anchor);
                    } else {
                      Instant instantEndOf = TimeUtils.endOf(windowStart);
                      if (cellBegin.isBefore(windowStart) || cellEnd.isAfter(instantEndOf)) {
                        Instant instantClampTime = CursorUtils.clampTime(cellBegin, anchor);
                        // The window jumps to the clamped cell start when that start lies past
                        // windowStart in the direction of the step, for example after it on a
                        // forward step.
                        if ((step <= 0 || !instantClampTime.isAfter(windowStart)) && (step >= 0 || !instantClampTime.isBefore(windowStart))) {
                          // Otherwise, a forward step to a cell ending past the window tries a
                          // 30-minute advance aligned by alignTo. The advance is kept only if the
                          // cell begins at or after it. A backward step to a cell starting before
                          // the window moves back 30 minutes, aligned the same way.
                          if (step <= 0 || !cellEnd.isAfter(instantEndOf)) {
                            if (step < 0 && cellBegin.isBefore(windowStart)) {
                              Duration backward = Duration.ofMinutes(-30L);
                              backward.getClass();
                              Instant earlier = windowStart.plus(backward);
                              earlier.getClass();
                              windowStart = TimeUtils.alignTo(earlier, anchor);
                            }
                          } else {
                            Duration forward = Duration.ofMinutes(30L);
                            forward.getClass();
                            Instant later = windowStart.plus(forward);
                            later.getClass();
                            Instant instantAlignTo = TimeUtils.alignTo(later, anchor);
                            if (!cellBegin.isBefore(instantAlignTo)) {
                              windowStart = instantAlignTo;
                            }
                          }
                        } else {
                          windowStart = instantClampTime;
                        }
                      }
                    }
                    if (anchorKind != nowKind) {
                      // The new anchor is the cell start, bounded by windowStart and
                      // endOf(windowStart) through coerceIn.
                      anchor = Coroutines.coerceIn(cellBegin, windowStart, TimeUtils.endOf(windowStart));
                    }
                    newState = ChannelUiState.copy(channelUiState, null, null, 0, targetCell.key, anchor, windowStart, null, cellEnd, 0, false, false, false, 30535);
                  }
                }
              }
            }
          }
        }
        // The flow is written only when newState is a different object from the one read, so a
        // step that finds no other cell emits nothing.
        if (newState != channelUiState) {
          mutableStateFlow.setValue(newState);
        }
        return unit;
      }
    }
  }
}
