/*
 * Applies one of two updates to a HomeViewModel's uiState flow, chosen by the byte tag fixed at
 * construction. Kind 0 acts on a false value: it strips visible adult-rated tabs, releasing their
 * handles, cancels pending work and works out which tab stays selected. Kind 1 builds a live-list
 * truncation from a ProgramPayload, stores it on the view model and writes it into the state. Kind
 * 0 reads the state once and overwrites it with setValue, while kind 1 retries compareAndSet.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The kinds of StateUpdater2 not built yet (0: the adult tabs dropped when the PIN session ends, 1: the live list's
 * truncation), kept whole from the first commit; they wait on ChannelEntry's handle and pin, HomeViewModel.cancelPending
 * and ProgramPayload. StateUpdater2 builds kind 2.
 */
public final class StateUpdater2Cases implements SuspendInvoker {
  /**
   * Only 0 and 1 are handled; any other value throws.
   */
  public final byte $tag;
  public final HomeViewModel store;

  public StateUpdater2Cases(final HomeViewModel viewModel, final byte b) {
    this.$tag = b;
    this.store = viewModel;
  }

  @Override
  public final Object invoke(Object obj, ResultSink sink) {
    // $tag picks the handler: 0 takes a Boolean, 1 takes a ProgramPayload (possibly null), and any
    // other value takes a HomeNotice.
    switch (this.$tag) {
      case 0:
        // A true value returns without touching the state.
        if (!((Boolean) obj).booleanValue()) {
          MutableStateFlow uiStateFlow = this.store.uiState;
          HomeUiState homeUiState = (HomeUiState) uiStateFlow.getValue();
          List tabs = homeUiState.tabs;
          // When adultUnlocked is already set, the scan is skipped and the list is always rebuilt.
          if (!homeUiState.adultUnlocked) {
            // Without the flag, only go on when a visible adult tab is present.
            if (tabs != null && tabs.isEmpty()) {
              return UnitValue.INSTANCE;
            }
            // If no visible adult tab is found, there is nothing to strip and the state is left as
            // is.
            Iterator it = tabs.iterator();
            while (true) {
              if (!it.hasNext()) {
                return UnitValue.INSTANCE;
              }
              ChannelEntry channelEntry = (ChannelEntry) it.next();
              if (!channelEntry.hidden) {
                FetchConfig fetchConfig = channelEntry.config;
                if ((fetchConfig != null ? fetchConfig.rating : null) == AgeRating.ADULT) {
                  break;
                }
              }
            }
          }
          // Hidden tabs are kept even when adult-rated, because only visible tabs are checked;
          // visible adult tabs have their handle released and are dropped.
          ArrayList<ChannelEntry> arrayList = new ArrayList<>(tabs.size());
          for (ChannelEntry channelEntry2 : (List<ChannelEntry>) tabs) {
            if (!channelEntry2.hidden) {
              FetchConfig fetchConfig2 = channelEntry2.config;
              if ((fetchConfig2 != null ? fetchConfig2.rating : null) == AgeRating.ADULT) {
                channelEntry2.handle.release();
                continue;
              }
            }
            arrayList.add(channelEntry2);
          }

          this.store.cancelPending();
          // The old selection is looked up by index in the old list, so its position can shift.
          // For example, [News, AdultA, Sports] with Sports (channelId s) selected at 2 becomes
          // [News, Sports]. The channelId search finds index 1, giving (1, false) with focus kept.
          // Had AdultA been selected, the result would be (0, true).
          ChannelEntry channelEntry3 = (ChannelEntry) CollectionUtils.getOrNull(homeUiState.selectedTab, tabs);

          // Pair of (tab index to restore, whether the selection falls back to the default).
          Pair3 pair;
          if (channelEntry3 == null) {
            pair = new Pair3(0, true);
          } else {
            ChannelList channelList = channelEntry3.channelList;
            FetchConfig fetchConfig3 = channelEntry3.config;
            if ((fetchConfig3 != null ? fetchConfig3.rating : null) == AgeRating.ADULT) {
              pair = new Pair3(0, true);
            } else {
              int restored;
              int index = 0;
              // An IdRequest channel list always restores tab 0 without falling back.
              if ((channelList instanceof IdRequest)) {
                restored = 0;
              } else {
                if (channelEntry3.isPinned()) {
                  restored = -1;
                  // A pinned selection maps to the first pinned entry in the new list, which need
                  // not be the same entry.
                  for (ChannelEntry pinCandidate : arrayList) {
                    if (pinCandidate.isPinned()) {
                      restored = index;
                      break;
                    }
                    index++;
                  }
                } else {
                  String channelId;
                  if (fetchConfig3 != null) {
                    channelId = fetchConfig3.channelId;
                  } else {
                    channelId = null;
                  }
                  restored = -1;
                  // With no channelId, restored stays -1 and the selection falls back to the
                  // default.
                  if (channelId != null) {
                    for (ChannelEntry searchCandidate : arrayList) {
                      FetchConfig fetchConfig5 = searchCandidate.config;
                      if (ObjectsUtil.equal((fetchConfig5 != null ? fetchConfig5.channelId : null), channelId)) {
                        restored = index;
                        break;
                      }
                      index++;
                    }
                  }
                }
              }

              if (restored >= 0) {
                pair = new Pair3(restored, false);
              } else {
                pair = new Pair3(0, Boolean.valueOf(!(channelList instanceof IdRequest)));
              }
            }
          }

          int selectedTab = ((Number) pair.first).intValue();
          boolean focusWasDefault = (Boolean) pair.second;
          // Falling back also resets the view model's selection to the default tab, and the copied
          // state's focused channel to 0.
          if (focusWasDefault) {
            this.store.selection = new TabSelection(TabType.DEFAULT, 0, null);
          }
          this.store.fromCache = false;
          uiStateFlow.setValue(HomeUiState.copy$default(homeUiState, arrayList, selectedTab, !focusWasDefault ? homeUiState.focusedChannel : 0, null, 0, null, null, false, null, 0, 81905));
        }
        return UnitValue.INSTANCE;
      case 1:
        ProgramPayload programPayload = (ProgramPayload) obj;
        // A null payload stores null, clearing any earlier truncation.
        HomeLiveTruncation homeLiveTruncation = programPayload != null ? new HomeLiveTruncation(programPayload.runId, programPayload.channels) : null;
        this.store.currentProgram = homeLiveTruncation;
        MutableStateFlow stateFlow2 = this.store.uiState;
        // Retry until the new state is swapped in atomically.
        while (true) {
          Object current = stateFlow2.getValue();
          HomeUiState homeUiState2 = (HomeUiState) current;
          // With no country set, the state object just read is written back unchanged, so the loop
          // still ends.
          if (homeUiState2.country != null) {
            homeUiState2 = HomeUiState.copy$default(homeUiState2, null, 0, 0, null, 0, null, homeLiveTruncation, false, null, 0, 122879);
          }

          if (stateFlow2.compareAndSet(current, homeUiState2)) break;
        }
        return UnitValue.INSTANCE;
      default:
        // Any tag other than 0 or 1 throws with the tag in the message.
        throw new IllegalArgumentException("StateUpdater2 kind " + this.$tag);
    }
  }
}
