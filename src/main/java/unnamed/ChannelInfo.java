/*
 * Immutable channel description: title, logo URL, category, adult, favorite and live flags, and a
 * description, all set once in the constructor and read through getters. No equals or hashCode is
 * defined, so two instances compare by identity.
 */
package unnamed;

public final class ChannelInfo {
    public final boolean adult;
    public final VideoQuality category;
    public final boolean favorite;
    public final String logoUrl;
    public final String title;
    public final String description;
    public final boolean live;

    /**
     * The three booleans come in the order adult, favorite, live, which differs from the field
     * order; callers must match the parameter order, since the compiler cannot catch swapped
     * booleans.
     */
    public ChannelInfo(String title, String logoUrl, VideoQuality category, boolean adult, boolean favorite, boolean live, String description) {
        this.title = title;
        this.logoUrl = logoUrl;
        this.category = category;
        this.adult = adult;
        this.favorite = favorite;
        this.live = live;
        this.description = description;
    }

    public final boolean isLive() {
        return this.live;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final boolean isAdult() {
        return this.adult;
    }

    public final VideoQuality getCategory() {
        return this.category;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }
}
