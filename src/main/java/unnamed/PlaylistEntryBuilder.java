package unnamed;

/**
 * One playlist entry while its lines are read: the #EXTINF title and attributes, the #EXTGRP
 * group, the #EXTVLCOPT user agent and referrer, and the #KODIPROP licence-key flag. started is
 * set once its #EXTINF line is seen; oversized when that line was cut short.
 */
public final class PlaylistEntryBuilder {
    public String title;
    public String tvgId;
    public String tvgName;
    public String tvgLogo;
    public String groupTitle;
    public String tvgCountry;
    public String tvgLanguage;
    public String tvgChannelNumber;
    public String tvgUrl;
    public String tvgRec;
    public String catchupMode;
    public String catchupSource;
    public String catchupDays;
    public String timeshift;
    public String group;
    public String userAgent;
    public String referrer;
    public String attributeUserAgent;
    public String attributeReferrer;
    public boolean hasLicenseKey;
    public boolean started;
    public boolean oversized;
}
