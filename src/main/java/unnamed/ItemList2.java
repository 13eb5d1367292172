package unnamed;

import java.time.Clock;
import java.util.List;

/**
 * One page of the Home screen as it is drawn: the picked country's shown name and code, the tabs with their
 * labelled channels, the selected tab, the notice, the rail modes, the PIN pad and the trial's days left (its pill,
 * HomeScreenSections.trialPillState). BrowseLabelMapper.buildPage
 * makes it from the view model's HomeUiState.
 */
public final class ItemList2 {
    public final String regionName;
    public final String countryCode;
    public final List tabs;
    public final int initialChannel;
    public final Clock clock;
    public final int selectedTab;
    public final LoadState3 guide;
    public final HomeNotice notice;
    public final TileGuideController tileGuide;
    public final List modes;
    public final PinEntryState pinEntry;
    public final Integer trialDaysLeft;

    public ItemList2(String regionName, String countryCode, List tabs, int initialChannel, Clock clock, int selectedTab,
            LoadState3 guide, HomeNotice notice, TileGuideController tileGuide, List modes, PinEntryState pinEntry,
            Integer trialDaysLeft) {
        this.regionName = regionName;
        this.countryCode = countryCode;
        this.tabs = tabs;
        this.initialChannel = initialChannel;
        this.clock = clock;
        this.selectedTab = selectedTab;
        this.guide = guide;
        this.notice = notice;
        this.tileGuide = tileGuide;
        this.modes = modes;
        this.pinEntry = pinEntry;
        this.trialDaysLeft = trialDaysLeft;
    }
}
