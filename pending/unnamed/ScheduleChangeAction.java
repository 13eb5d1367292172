/*
 * Deferred action on a PlaybackViewModel, its mode picked by constructor argument order. Mode 0
 * stores a new position and finds the guide cell it falls in for the selected channel. If the cell
 * is unchanged, it finishes the change and calls back; otherwise it publishes a copied
 * ChannelUiState with a raised version and skips the callback. Mode 1 skips the cell check.
 */
package unnamed;

import java.time.Instant;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScheduleChangeAction implements Supplier2 {
    public final byte mode;
    public final PlaybackOrigin origin;
    public final PlaybackViewModel state;
    public final float position;
    public final Supplier2 callback;

    /**
     * State first selects mode 0; the other constructor takes origin first and selects mode 1,
     * with the same fields.
     */
    public ScheduleChangeAction(PlaybackViewModel state, float position, PlaybackOrigin origin, Supplier2 callback) {
        this.mode = 0;
        this.state = state;
        this.position = position;
        this.origin = origin;
        this.callback = callback;
    }

    public ScheduleChangeAction(PlaybackOrigin origin, PlaybackViewModel state, float position, Supplier2 callback) {
        this.mode = 1;
        this.origin = origin;
        this.state = state;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Object result = UnitValue.INSTANCE;
        PlaybackOrigin fromHome = PlaybackOrigin.FROM_HOME;
        Supplier2 callback = this.callback;
        float position = this.position;
        PlaybackViewModel state = this.state;
        PlaybackOrigin origin = this.origin;

        switch (mode) {
            case 0: {
                // progress is written first, so it holds the new position on both paths below.
                state.progress = position;
                MutableStateFlow stateFlow = state.stateFlow;
                ChannelUiState uiState = (ChannelUiState)stateFlow.getValue();
                ChannelList2 items = uiState.channels;
                // selectedIndex must be a valid index into channels. That channel, uiState.now and
                // the position feed computeCell.
                GuideChannel currChannel = (GuideChannel)items.get(uiState.selectedIndex);

                Instant now = uiState.now;
                NowHome nowHome = CursorUtils.computeCell(currChannel, now, position);

                Cell2 currentCell;
                boolean conditionA;
                // The cell counts as changed when channelKey differs from the computed viewStart,
                // or when both cells exist and their keys differ. A missing computed cell or found
                // cell counts as unchanged.
                if (Equality.equal(uiState.channelKey, nowHome.viewStart)) {
                    Cell2 nextCell = nowHome.cell;
                    if (nextCell != null) {
                        currentCell = CursorUtils.findCell(uiState, position);
                        if (currentCell == null) {
                            conditionA = false;
                        }
                        else {
                            String nextKey = nextCell.key;
                            conditionA = !currentCell.key.equals(nextKey);
                        }
                    }
                    else {
                        conditionA = false;
                    }
                }
                else {
                    conditionA = true;
                }

                // Unchanged cell: a home origin cancels jobs and updates progress, any other
                // origin resets, then the callback runs.
                if (!conditionA) {
                    if (origin == fromHome) {
                        state.cancelJobs();
                        state.updateProgress(position);
                    }
                    else {
                        state.reset();
                    }

                    callback.invoke();
                }
                else {
                    ChannelList2 channels = uiState.channels;
                    // The cell is computed again from the same inputs, and its key and viewStart
                    // go into the copy with version raised by one. The other copy arguments are
                    // passed as given.
                    NowHome target = CursorUtils.computeCell((GuideChannel)channels.get(uiState.selectedIndex), uiState.now, position);
                    Instant nowLocal = uiState.now;
                    Instant itemViewStart = target.viewStart;
                    Cell2 targetCell = target.cell;
                    stateFlow.setValue(
                            ChannelUiState.copy(uiState, null, null, 0, targetCell != null ? targetCell.key : null, nowLocal, itemViewStart, null, null, uiState.version + 1, false, false, false, 29639)
                    );
                }
                return result;
            }
            default: {
                // Only a home origin cancels jobs and updates progress, and the callback always
                // runs.
                if (origin == fromHome) {
                    state.cancelJobs();
                    state.updateProgress(position);
                }
                callback.invoke();
                return result;
            }
        }
    }
}
