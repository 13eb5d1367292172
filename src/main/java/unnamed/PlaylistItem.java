package unnamed;

/**
 * One entry of an M3U playlist as the reader hands it on: the #EXTINF title and tvg-* attributes
 * (tvg-id is {@link #epgUrl}, the guide's channel id; tvg-url is {@link #guideUrl}), the stream
 * URL, the group (group-title, else #EXTGRP), the user agent and referrer in force, its zero-based
 * position, whether a #KODIPROP licence key came with it ({@link #radio}), and the catch-up mode,
 * source and days after the header defaults were applied.
 */
public final class PlaylistItem {
    public final String name;
    public final String url;
    public final String epgUrl;
    public final String altName;
    public final String logoUrl;
    public final String groupTitle;
    public final String country;
    public final String language;
    public final String numberText;
    public final String guideUrl;
    public final String timeshift;
    public final String catchupType;
    public final String group;
    public final String userAgent;
    public final String referrer;
    public final int position;
    public final boolean radio;
    public final String catchupSource;
    public final String catchupDays;

    public PlaylistItem(String name, String url, String epgUrl, String altName, String logoUrl, String groupTitle,
            String country, String language, String numberText, String guideUrl, String timeshift, String catchupType,
            String group, String userAgent, String referrer, int position, boolean radio, String catchupSource,
            String catchupDays) {
        name.getClass();
        url.getClass();
        this.name = name;
        this.url = url;
        this.epgUrl = epgUrl;
        this.altName = altName;
        this.logoUrl = logoUrl;
        this.groupTitle = groupTitle;
        this.country = country;
        this.language = language;
        this.numberText = numberText;
        this.guideUrl = guideUrl;
        this.timeshift = timeshift;
        this.catchupType = catchupType;
        this.group = group;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.position = position;
        this.radio = radio;
        this.catchupSource = catchupSource;
        this.catchupDays = catchupDays;
    }

    /** The group the entry is listed under: its group-title, else its #EXTGRP, else null. */
    public String key() {
        String title = groupTitle != null ? StringUtils.trim(groupTitle).toString() : "";
        if (title.length() != 0) {
            return title;
        }
        return group != null && StringUtils.trim(group).length() != 0 ? StringUtils.trim(group).toString() : null;
    }
}
