package unnamed;

import java.util.Set;

/**
 * What a playlist group name says about its entries: the category, the country code (secondary when
 * it is only a fallback), the group's keys, and the live and flagged marks.
 */
public final class ProviderInfo {
    public final Category category;
    public final String countryCode;
    public final boolean isSecondary;
    public final Set keys;
    public final boolean live;
    public final boolean flagged;

    public ProviderInfo(Category category, String countryCode, boolean isSecondary, Set keys, boolean live, boolean flagged) {
        this.category = category;
        this.countryCode = countryCode;
        this.isSecondary = isSecondary;
        this.keys = keys;
        this.live = live;
        this.flagged = flagged;
    }

    public final Category getCategory() {
        return category;
    }

    public final String getCountry() {
        return countryCode;
    }

    public final boolean isCountryFallback() {
        return isSecondary;
    }

    /** The group's keys, which title parsing takes as the known group words. */
    public final Set getStrippedName() {
        return keys;
    }

    public final boolean isLive() {
        return live;
    }

    public final boolean isFlagged() {
        return flagged;
    }
}
