package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * What the Home shell's left rail shows (HomeScreenUtils builds it, BrowseShellKt and LeftRailKt draw it, the rail
 * host PlayerState keeps the latest): whether it is open, what opened it, the current mode and the modes offered,
 * the country, the spoken texts of its entries, the entry to focus and the token that asks for focus again.
 */
public final class RailModel {
    /** Whether the rail is open (expanded). */
    public final boolean expanded;
    /** What opened it, and so where focus returns when it closes. */
    public final OpenTrigger trigger;
    public final Mode mode;
    public final List modes;
    public final String countryCode;
    public final String countryTitle;
    public final String countryDescription;
    /** The search entry's spoken description. */
    public final String paneSubtitle;
    /** The phone entry's description; without one the rail has no phone entry. */
    public final String phoneNumber;
    /** Whether the rail shows at all (not in full screen). */
    public final boolean visible;
    public final boolean showMulti;
    /** The entry to focus when the rail opens; null (or {@link NoFocusRequest}) focuses the current one. */
    public final RailItem targetItem;
    /** Bumped each time the rail opens: focus is placed again. */
    public final int focusToken;
    public final Object route;
    /** A docked rail stays beside the content: no scrim, and the back key does not return to the opener. */
    public final boolean docked;

    /**
     * The constructor as the compiled callers call it: bit i of {@code defaults} takes field i's default (opened on its
     * own, live TV, no modes, no multi-view entry, no route, not docked).
     */
    public RailModel(boolean expanded, OpenTrigger trigger, Mode mode, List modes, String countryCode, String countryTitle,
            String countryDescription, String paneSubtitle, String phoneNumber, boolean visible, boolean showMulti,
            Object targetItem, int focusToken, Object route, int defaults) {
        this(expanded, (defaults & 0x2) != 0 ? OpenedDirectly.INSTANCE : trigger, (defaults & 0x4) != 0 ? Mode.LIVE_TV : mode,
                (defaults & 0x8) != 0 ? java.util.Collections.emptyList() : modes, countryCode, countryTitle, countryDescription, paneSubtitle, phoneNumber,
                visible, (defaults & 0x400) == 0 && showMulti, (RailItem) targetItem, focusToken,
                (defaults & 0x2000) != 0 ? null : route, false);
    }

    public RailModel(boolean expanded, OpenTrigger trigger, Mode mode, List modes, String countryCode, String countryTitle,
            String countryDescription, String paneSubtitle, String phoneNumber, boolean visible, boolean showMulti,
            RailItem targetItem, int focusToken, Object route, boolean docked) {
        this.expanded = expanded;
        this.trigger = trigger;
        this.mode = mode;
        this.modes = modes;
        this.countryCode = countryCode;
        this.countryTitle = countryTitle;
        this.countryDescription = countryDescription;
        this.paneSubtitle = paneSubtitle;
        this.phoneNumber = phoneNumber;
        this.visible = visible;
        this.showMulti = showMulti;
        this.targetItem = targetItem;
        this.focusToken = focusToken;
        this.route = route;
        this.docked = docked;
    }

    /**
     * A copy of {@code source} with the fields given: bit i of {@code defaults} keeps field i of the source (0 expanded,
     * 1 trigger, 2 mode, 3 modes, 9 visible, 11 target item, 12 focus token, 13 route, 14 the multi-view entry); the
     * rail host's call gives the mode list, the root shell's (MainScreenContent.MainScreen) the rest.
     */
    public static RailModel copy(RailModel source, boolean expanded, Object trigger, Object mode, List modes,
            boolean visible, Object targetItem, int focusToken, Object route, boolean showMulti, int defaults) {
        return new RailModel((defaults & 0x1) != 0 ? source.expanded : expanded,
                (defaults & 0x2) != 0 ? source.trigger : (OpenTrigger) trigger, (defaults & 0x4) != 0 ? source.mode : (Mode) mode,
                (defaults & 0x8) != 0 ? source.modes : modes, source.countryCode, source.countryTitle,
                source.countryDescription, source.paneSubtitle, source.phoneNumber,
                (defaults & 0x200) != 0 ? source.visible : visible, (defaults & 0x4000) != 0 ? source.showMulti : showMulti,
                (defaults & 0x800) != 0 ? source.targetItem : (RailItem) targetItem,
                (defaults & 0x1000) != 0 ? source.focusToken : focusToken, (defaults & 0x2000) != 0 ? source.route : route,
                source.docked);
    }

    /** The current entry: the current mode's. */
    public final RailItem getCurrentItem() {
        return new ModeItem(this.mode);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RailModel)) {
            return false;
        }
        RailModel o = (RailModel) other;
        return expanded == o.expanded && visible == o.visible && showMulti == o.showMulti && focusToken == o.focusToken
                && docked == o.docked && Objects.equals(trigger, o.trigger) && mode == o.mode
                && Objects.equals(modes, o.modes) && Objects.equals(countryCode, o.countryCode)
                && Objects.equals(countryTitle, o.countryTitle) && Objects.equals(countryDescription, o.countryDescription)
                && Objects.equals(paneSubtitle, o.paneSubtitle) && Objects.equals(phoneNumber, o.phoneNumber)
                && Objects.equals(targetItem, o.targetItem) && Objects.equals(route, o.route);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expanded, trigger, mode, modes, countryCode, countryTitle, countryDescription, paneSubtitle,
                phoneNumber, visible, showMulti, targetItem, focusToken, route, docked);
    }
}
