/*
 * Holds the Home screen's state in final fields that only the full constructor sets. The
 * no-argument constructor supplies defaults, and copy$default builds a changed copy by taking each
 * field either from the old state or from an argument, as the mask selects. equals, hashCode and
 * toString cover every field, so two states are equal only when all fields match.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

/**
 * Immutable snapshot of the Home screen.
 */
public final class HomeUiState {
    public final ResultItem country;
    public final List tabs;
    public final int selectedTab;
    public final int focusedChannel;
    public final int initialChannel;
    public final int lastCategoryTab;
    public final LoadState3 guide;
    public final boolean shortGuide;
    public final HomeNotice notice;
    public final int tileFocusRequest;
    public final List modes;
    public final Mode selectedMode;
    public final int pillFocusRequest;
    public final HomeLiveTruncation liveTruncation;
    public final boolean adultUnlocked;
    public final PinEntryState pinEntry;
    public final int pinUnlockedAnnouncement;

    public HomeUiState() {
        // Defaults: no country, empty tab and mode lists, tab and channel indices 0,
        // initialChannel and lastCategoryTab -1, guide READY, mode LIVE_TV, and every optional
        // field null, false or 0.
        this(null, EmptyList.INSTANCE, 0, 0, -1, -1, LoadState3.READY, false, null, 0, EmptyList.INSTANCE, Mode.LIVE_TV, 0, null, false, null, 0);
    }

    public HomeUiState(ResultItem country, List tabs, int selectedTab, int focusedChannel, int initialChannel, int lastCategoryTab, LoadState3 guide, boolean shortGuide, HomeNotice notice, int tileFocusRequest, List modes, Mode selectedMode, int pillFocusRequest, HomeLiveTruncation liveTruncation, boolean adultUnlocked, PinEntryState pinEntry, int pinUnlockedAnnouncement) {
        // guide and selectedMode must be non-null, since getClass throws NullPointerException on
        // null; tabs and modes are not checked here, but hashCode calls their methods.
        guide.getClass();
        selectedMode.getClass();
        this.country = country;
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.focusedChannel = focusedChannel;
        this.initialChannel = initialChannel;
        this.lastCategoryTab = lastCategoryTab;
        this.guide = guide;
        this.shortGuide = shortGuide;
        this.notice = notice;
        this.tileFocusRequest = tileFocusRequest;
        this.modes = modes;
        this.selectedMode = selectedMode;
        this.pillFocusRequest = pillFocusRequest;
        this.liveTruncation = liveTruncation;
        this.adultUnlocked = adultUnlocked;
        this.pinEntry = pinEntry;
        this.pinUnlockedAnnouncement = pinUnlockedAnnouncement;
    }

    /** Copies the state; a set bit in mask keeps the current value of that field. */
    public static HomeUiState copy$default(HomeUiState homeUiState, List tabs, int selectedTab, int focusedChannel, HomeNotice notice, int tileFocusRequest, Mode selectedMode, HomeLiveTruncation liveTruncation, boolean adultUnlocked, PinEntryState pinEntry, int pinUnlockedAnnouncement, int mask) {
        // Each mask bit is 1 shifted by the field's constructor position: country 1, tabs 2,
        // selectedTab 4, focusedChannel 8, notice 256, tileFocusRequest 512, selectedMode 2048,
        // liveTruncation 8192, adultUnlocked 16384, pinEntry 32768, pinUnlockedAnnouncement 65536.
        // country has no argument, so a clear bit 1 sets it to null.
        ResultItem resultItem = (mask & 1) != 0 ? homeUiState.country : null;
        List newTabs = (mask & 2) != 0 ? homeUiState.tabs : tabs;
        // Example: to replace only selectedTab, set every other bit, 1 + 2 + 8 + 256 + 512 + 2048
        // + 8192 + 16384 + 32768 + 65536 = 125707; any argument whose bit is set is ignored.
        int newSelectedTab = (mask & 4) != 0 ? homeUiState.selectedTab : selectedTab;
        int newFocusedChannel = (mask & 8) != 0 ? homeUiState.focusedChannel : focusedChannel;
        // initialChannel, lastCategoryTab, guide, shortGuide, modes and pillFocusRequest have no
        // argument and are always carried over unchanged.
        int newInitialChannel = homeUiState.initialChannel;
        int newLastCategoryTab = homeUiState.lastCategoryTab;
        LoadState3 loadState3 = homeUiState.guide;
        boolean newShortGuide = homeUiState.shortGuide;
        HomeNotice newNotice = (mask & 256) != 0 ? homeUiState.notice : notice;
        int newTileFocusRequest = (mask & 512) != 0 ? homeUiState.tileFocusRequest : tileFocusRequest;
        List newModes = homeUiState.modes;
        Mode newSelectedMode = (mask & 2048) != 0 ? homeUiState.selectedMode : selectedMode;
        int newPillFocusRequest = homeUiState.pillFocusRequest;
        HomeLiveTruncation newLiveTruncation = (mask & 8192) != 0 ? homeUiState.liveTruncation : liveTruncation;
        boolean newAdultUnlocked = (mask & 16384) != 0 ? homeUiState.adultUnlocked : adultUnlocked;
        PinEntryState newPinEntry = (mask & 32768) != 0 ? homeUiState.pinEntry : pinEntry;
        int newPinUnlockedAnnouncement = (mask & 65536) != 0 ? homeUiState.pinUnlockedAnnouncement : pinUnlockedAnnouncement;
        homeUiState.getClass();
        // These checks reject a null tabs, guide, modes or selectedMode before the new state is
        // built.
        newTabs.getClass();
        loadState3.getClass();
        newModes.getClass();
        newSelectedMode.getClass();
        return new HomeUiState(resultItem, newTabs, newSelectedTab, newFocusedChannel, newInitialChannel, newLastCategoryTab, loadState3, newShortGuide, newNotice, newTileFocusRequest, newModes, newSelectedMode, newPillFocusRequest, newLiveTruncation, newAdultUnlocked, newPinEntry, newPinUnlockedAnnouncement);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeUiState)) {
            return false;
        }
        HomeUiState homeUiState = (HomeUiState) other;
        // Lists and the nullable country, liveTruncation and pinEntry go through
        // ObjectsUtil.areEqual, while guide, notice and selectedMode are compared by identity, so
        // notice instances must be the same object to match.
        if (!ObjectsUtil.areEqual(this.country, homeUiState.country)) return false;
        if (!ObjectsUtil.areEqual(this.tabs, homeUiState.tabs)) return false;
        if (this.selectedTab != homeUiState.selectedTab) return false;
        if (this.focusedChannel != homeUiState.focusedChannel) return false;
        if (this.initialChannel != homeUiState.initialChannel) return false;
        if (this.lastCategoryTab != homeUiState.lastCategoryTab) return false;
        if (this.guide != homeUiState.guide) return false;
        if (this.shortGuide != homeUiState.shortGuide) return false;
        if (this.notice != homeUiState.notice) return false;
        if (this.tileFocusRequest != homeUiState.tileFocusRequest) return false;
        if (!ObjectsUtil.areEqual(this.modes, homeUiState.modes)) return false;
        if (this.selectedMode != homeUiState.selectedMode) return false;
        if (this.pillFocusRequest != homeUiState.pillFocusRequest) return false;
        if (!ObjectsUtil.areEqual(this.liveTruncation, homeUiState.liveTruncation)) return false;
        if (this.adultUnlocked != homeUiState.adultUnlocked) return false;
        if (!ObjectsUtil.areEqual(this.pinEntry, homeUiState.pinEntry)) return false;
        return this.pinUnlockedAnnouncement == homeUiState.pinUnlockedAnnouncement;
    }

    @Override
    public final int hashCode() {
        // Fields fold in with multiplier 31 in declaration order; a null country, notice,
        // liveTruncation or pinEntry counts as 0, booleans as 1231 or 1237, and tabs, modes, guide
        // and selectedMode are hashed directly, so they must be non-null.
        int result = this.country == null ? 0 : this.country.hashCode();
        result = 31 * result + this.tabs.hashCode();
        result = 31 * result + this.selectedTab;
        result = 31 * result + this.focusedChannel;
        result = 31 * result + this.initialChannel;
        result = 31 * result + this.lastCategoryTab;
        result = 31 * result + this.guide.hashCode();
        result = 31 * result + (shortGuide ? 1231 : 1237);
        result = 31 * result + (this.notice == null ? 0 : this.notice.hashCode());
        result = 31 * result + this.tileFocusRequest;
        result = 31 * result + this.modes.hashCode();
        result = 31 * result + this.selectedMode.hashCode();
        result = 31 * result + this.pillFocusRequest;
        result = 31 * result + (this.liveTruncation == null ? 0 : this.liveTruncation.hashCode());
        result = 31 * result + (adultUnlocked ? 1231 : 1237);
        result = 31 * result + (this.pinEntry == null ? 0 : this.pinEntry.hashCode());
        result = 31 * result + this.pinUnlockedAnnouncement;
        return result;
    }

    @Override
    public final String toString() {
        // toString lists every field as name=value in declaration order.
        return "HomeUiState(country=" + this.country + ", tabs=" + this.tabs + ", selectedTab=" + this.selectedTab + ", focusedChannel=" + this.focusedChannel + ", initialChannel=" + this.initialChannel + ", lastCategoryTab=" + this.lastCategoryTab + ", guide=" + this.guide + ", shortGuide=" + this.shortGuide + ", notice=" + this.notice + ", tileFocusRequest=" + this.tileFocusRequest + ", modes=" + this.modes + ", selectedMode=" + this.selectedMode + ", pillFocusRequest=" + this.pillFocusRequest + ", liveTruncation=" + this.liveTruncation + ", adultUnlocked=" + this.adultUnlocked + ", pinEntry=" + this.pinEntry + ", pinUnlockedAnnouncement=" + this.pinUnlockedAnnouncement + ")";
    }
}
