/*
 * Click handler for a home tab. It always forwards the tab to the delegate, and when syncSelection
 * is set it also records the selection. To do that it finds the tab's position among the regular
 * tabs, takes that group's display name from HomeUiState, calls the reporter and then writes the
 * selected track and flag into the two MutableStates.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.Iterator;

public final class TrackSelectionSync implements Invokable {
    public final Invokable delegate;
    public final boolean syncSelection;
    public final ItemList2 tracks;
    public final HomeUiState groups;
    public final Supplier2 reporter;
    public final ResultItem config;
    public final MutableState selectedTrack;
    public final MutableState selectedFlag;
    public TrackSelectionSync(Invokable delegate, boolean syncSelection, ItemList2 tracks, HomeUiState groups, Supplier2 reporter, ResultItem config, MutableState selectedTrack, MutableState selectedFlag) {
        this.delegate = delegate;
        this.syncSelection = syncSelection;
        this.tracks = tracks;
        this.groups = groups;
        this.reporter = reporter;
        this.config = config;
        this.selectedTrack = selectedTrack;
        this.selectedFlag = selectedFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeTab homeTab = (HomeTab) obj;
        String name = homeTab.name;
        // The delegate runs before any selection state changes, even when syncSelection is false.
        this.delegate.invoke(homeTab);
        if (this.syncSelection) {
            // The index counts every tab, skipped ones included, so it matches the tab's position
            // in the state's tabs. It is -1 when no regular tab has the name.
            Iterator it = this.tracks.tabs.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                HomeTab homeTab2 = (HomeTab) it.next();
                if (!homeTab2.isAll && !homeTab2.isFavourites && !homeTab2.isAdult && ObjectsUtil.areEqual(homeTab2.name, name)) {
                    break;
                }
                index++;
            }
            // getOrNull returns null for index -1 or a position past the groups, so a missing
            // group falls back to the tab name.
            ChannelEntry tabGroup = (ChannelEntry) CollectionUtils.getOrNull(index, this.groups.tabs);
            FetchConfig fetchConfig;
            String title;
            // The title comes from the group's FetchConfig name when the group, its config and
            // that name are all present. Otherwise the tab name is used.
            if (tabGroup == null || (fetchConfig = tabGroup.config) == null || (title = fetchConfig.name) == null) {
                title = name;
            }
            this.reporter.invoke();
            // The selected track carries the tab name, the resolved title and the config id. The
            // flag is set to true after it.
            this.selectedTrack.setValue(new SelectedTrack(name, title, this.config.id));
            this.selectedFlag.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }
}
