/*
 * Immutable value for one normalised entry: naming fields, quality flags, ordering keys and
 * optional stream, guide and catch-up details. Entries come from the full constructor, from the
 * shorter one that leaves keyName and versionHint null, or from copy, which rebuilds an entry
 * under a mask of fields to keep. qualityRank turns the flags into a number from 0 to 5. equals,
 * hashCode and toString cover all 27 fields.
 */
package unnamed;

public final class NormalisedEntry {

    /**
     * Not checked by the constructors, but copy rejects null here and hashCode calls its hashCode
     * directly.
     */
    public final String countryCode;
    public final Category category;
    public final String name;
    /**
     * Separate from name; copy keeps or replaces each one through its own bit, 8 for matchName and
     * 4 for name.
     */
    public final String matchName;
    public final VideoQuality quality;
    public final boolean hevc;
    /**
     * When true and backup is false, qualityRank returns 4.
     */
    public final boolean restricted;
    /**
     * When true, qualityRank returns 5 whatever restricted and quality hold.
     */
    public final boolean backup;
    /**
     * copy keeps it through bit 0x100 or takes its isAdult argument.
     */
    public final boolean isAdult;
    /**
     * copy keeps it through bit 0x200 or takes its argument; this class puts no range on it.
     */
    public final long providerOrder;
    public final int index;
    /**
     * Boxed so it can be null; hashCode maps null to 0.
     */
    public final Long tvgChno;
    public final String url;
    public final Long xtreamStreamId;
    public final String epgId;
    public final String userAgent;
    public final String referrer;
    public final boolean playlistLabel;
    /**
     * copy keeps it through bit 0x40000 or takes its argument.
     */
    public final IdFallback idFallback;
    public final Double tvgShift;
    /**
     * copy keeps it through bit 0x100000 or takes its argument.
     */
    public final String group;
    public final String trailingTag;
    /**
     * Null whenever the shorter constructor is used; copy keeps it through bit 0x400000 or takes
     * its argument.
     */
    public final String keyName;
    public final CatchupInfo2 catchup;
    /**
     * Also null from the shorter constructor; copy keeps it through bit 0x1000000 or takes its
     * argument.
     */
    public final String versionHint;
    public final String nameCountry;
    /**
     * Covered by the highest mask bit in copy, 0x4000000, but copy takes entry's value whichever
     * way that bit is set.
     */
    public final boolean hasTvgCountry;

    /**
     * Stores every argument as given after checking category and name. Every other reference field
     * may be null here.
     */
    public NormalisedEntry(
            String countryCode,
            Category category,
            String name,
            String matchName,
            VideoQuality quality,
            boolean hevc,
            boolean restricted,
            boolean backup,
            boolean isAdult,
            long providerOrder,
            int index,
            Long tvgChno,
            String url,
            Long xtreamStreamId,
            String epgId,
            String userAgent,
            String referrer,
            boolean playlistLabel,
            IdFallback idFallback,
            Double tvgShift,
            String group,
            String trailingTag,
            String keyName,
            CatchupInfo2 catchup,
            String versionHint,
            String nameCountry,
            boolean hasTvgCountry
    ) {
        // getClass on a null reference throws NullPointerException, so a null category or name
        // fails before any field is set.
        category.getClass();
        name.getClass();

        this.countryCode = countryCode;
        this.category = category;
        this.name = name;
        this.matchName = matchName;
        this.quality = quality;
        this.hevc = hevc;
        this.restricted = restricted;
        this.backup = backup;
        this.isAdult = isAdult;
        this.providerOrder = providerOrder;
        this.index = index;
        this.tvgChno = tvgChno;
        this.url = url;
        this.xtreamStreamId = xtreamStreamId;
        this.epgId = epgId;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.playlistLabel = playlistLabel;
        this.idFallback = idFallback;
        this.tvgShift = tvgShift;
        this.group = group;
        this.trailingTag = trailingTag;
        this.keyName = keyName;
        this.catchup = catchup;
        this.versionHint = versionHint;
        this.nameCountry = nameCountry;
        this.hasTvgCountry = hasTvgCountry;
    }

    /**
     * Shorter form that passes null for keyName and versionHint, with catchup between those two
     * nulls in the full constructor's order.
     */
    public NormalisedEntry(
            String countryCode,
            Category category,
            String name,
            String matchName,
            VideoQuality quality,
            boolean hevc,
            boolean restricted,
            boolean backup,
            boolean isAdult,
            long providerOrder,
            int index,
            Long tvgChno,
            String url,
            Long xtreamStreamId,
            String epgId,
            String userAgent,
            String referrer,
            boolean playlistLabel,
            IdFallback idFallback,
            Double tvgShift,
            String group,
            String trailingTag,
            CatchupInfo2 catchup,
            String nameCountry,
            boolean hasTvgCountry
    ) {
        this(
                countryCode,
                category,
                name,
                matchName,
                quality,
                hevc,
                restricted,
                backup,
                isAdult,
                providerOrder,
                index,
                tvgChno,
                url,
                xtreamStreamId,
                epgId,
                userAgent,
                referrer,
                playlistLabel,
                idFallback,
                tvgShift,
                group,
                trailingTag,
                null,
                catchup,
                null,
                nameCountry,
                hasTvgCountry
        );
    }

    /**
     * Builds a new entry field by field: a set bit in mask keeps entry's value and a clear bit
     * takes the matching argument. Only countryCode, category, name, matchName, isAdult,
     * providerOrder, idFallback, group, keyName and versionHint have arguments. Every other field
     * comes from entry whichever way its bit is set.
     */
    public static NormalisedEntry copy(NormalisedEntry entry, String countryCode, Category category, String name, String matchName, boolean isAdult, long providerOrder, IdFallback idFallback, String group, String keyName, String versionHint, int mask) {
        // Example: mask = 1 | 2 keeps countryCode and category from entry and takes name,
        // matchName, isAdult, providerOrder, idFallback, group, keyName and versionHint from the
        // arguments. mask = 0x7FFFFFF & ~4 sets every bit but name's, so only name changes.
        String selectedCountryCode = (mask & 1) != 0 ? entry.countryCode : countryCode;
        Category selectedCategory = (mask & 2) != 0 ? entry.category : category;
        String selectedName = (mask & 4) != 0 ? entry.name : name;
        String selectedMatchName = (mask & 8) != 0 ? entry.matchName : matchName;
        VideoQuality selectedQuality = (mask & 0x10) != 0 ? entry.quality : entry.quality;
        boolean selectedHevc = (mask & 0x20) != 0 ? entry.hevc : entry.hevc;
        boolean selectedRestricted = (mask & 0x40) != 0 ? entry.restricted : entry.restricted;
        boolean selectedBackup = (mask & 0x80) != 0 ? entry.backup : entry.backup;
        boolean selectedIsAdult = (mask & 0x100) != 0 ? entry.isAdult : isAdult;
        long selectedProviderOrder = (mask & 0x200) != 0 ? entry.providerOrder : providerOrder;
        int selectedIndex = (mask & 0x400) != 0 ? entry.index : entry.index;
        Long selectedTvgChno = (mask & 0x800) != 0 ? entry.tvgChno : entry.tvgChno;
        String selectedUrl = (mask & 0x1000) != 0 ? entry.url : entry.url;
        Long selectedXtreamStreamId = (mask & 0x2000) != 0 ? entry.xtreamStreamId : entry.xtreamStreamId;
        String selectedEpgId = (mask & 0x4000) != 0 ? entry.epgId : entry.epgId;
        String selectedUserAgent = (mask & 0x8000) != 0 ? entry.userAgent : entry.userAgent;
        String selectedReferrer = (mask & 0x10000) != 0 ? entry.referrer : entry.referrer;
        boolean selectedPlaylistLabel = (mask & 0x20000) != 0 ? entry.playlistLabel : entry.playlistLabel;
        IdFallback selectedIdFallback = (mask & 0x40000) != 0 ? entry.idFallback : idFallback;
        Double selectedTvgShift = (mask & 0x80000) != 0 ? entry.tvgShift : entry.tvgShift;
        String selectedGroup = (mask & 0x100000) != 0 ? entry.group : group;
        String selectedTrailingTag = (mask & 0x200000) != 0 ? entry.trailingTag : entry.trailingTag;
        String selectedKeyName = (mask & 0x400000) != 0 ? entry.keyName : keyName;
        CatchupInfo2 selectedCatchup = (mask & 0x800000) != 0 ? entry.catchup : entry.catchup;
        String selectedVersionHint = (mask & 0x1000000) != 0 ? entry.versionHint : versionHint;
        String selectedNameCountry = (mask & 0x2000000) != 0 ? entry.nameCountry : entry.nameCountry;
        boolean selectedHasTvgCountry = (mask & 0x4000000) != 0 ? entry.hasTvgCountry : entry.hasTvgCountry;
        // The null checks run after selection, so a null argument passes when its bit is set and
        // entry's value is used. Unlike the constructors, this also rejects a null countryCode or
        // matchName.
        selectedCountryCode.getClass();
        selectedCategory.getClass();
        selectedName.getClass();
        selectedMatchName.getClass();
        return new NormalisedEntry(
                selectedCountryCode,
                selectedCategory,
                selectedName,
                selectedMatchName,
                selectedQuality,
                selectedHevc,
                selectedRestricted,
                selectedBackup,
                selectedIsAdult,
                selectedProviderOrder,
                selectedIndex,
                selectedTvgChno,
                selectedUrl,
                selectedXtreamStreamId,
                selectedEpgId,
                selectedUserAgent,
                selectedReferrer,
                selectedPlaylistLabel,
                selectedIdFallback,
                selectedTvgShift,
                selectedGroup,
                selectedTrailingTag,
                selectedKeyName,
                selectedCatchup,
                selectedVersionHint,
                selectedNameCountry,
                selectedHasTvgCountry
        );
    }

    /**
     * Checks in order. backup gives 5 and restricted gives 4, each ahead of quality. Then FHD
     * gives 0, HD 1 and UHD 2, and any other quality, null included, gives 3. So a backup entry
     * that is also restricted and FHD still gets 5.
     */
    public int qualityRank() {
        if (backup) {
            return 5;
        }
        if (restricted) {
            return 4;
        }
        if (quality == VideoQuality.FHD) {
            return 0;
        }
        if (quality == VideoQuality.HD) {
            return 1;
        }
        if (quality == VideoQuality.UHD) {
            return 2;
        }
        return 3;
    }

    /**
     * Compares all 27 fields. Object fields go through ObjectsUtil.equal, while quality and the
     * primitives are compared with ==.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NormalisedEntry)) {
            return false;
        }
        NormalisedEntry that = (NormalisedEntry) other;
        return ObjectsUtil.equal(countryCode, that.countryCode) &&
                ObjectsUtil.equal(category, that.category) &&
                ObjectsUtil.equal(name, that.name) &&
                ObjectsUtil.equal(matchName, that.matchName) &&
                quality == that.quality &&
                hevc == that.hevc &&
                restricted == that.restricted &&
                backup == that.backup &&
                isAdult == that.isAdult &&
                providerOrder == that.providerOrder &&
                index == that.index &&
                ObjectsUtil.equal(tvgChno, that.tvgChno) &&
                ObjectsUtil.equal(url, that.url) &&
                ObjectsUtil.equal(xtreamStreamId, that.xtreamStreamId) &&
                ObjectsUtil.equal(epgId, that.epgId) &&
                ObjectsUtil.equal(userAgent, that.userAgent) &&
                ObjectsUtil.equal(referrer, that.referrer) &&
                playlistLabel == that.playlistLabel &&
                ObjectsUtil.equal(idFallback, that.idFallback) &&
                ObjectsUtil.equal(tvgShift, that.tvgShift) &&
                ObjectsUtil.equal(group, that.group) &&
                ObjectsUtil.equal(trailingTag, that.trailingTag) &&
                ObjectsUtil.equal(keyName, that.keyName) &&
                ObjectsUtil.equal(catchup, that.catchup) &&
                ObjectsUtil.equal(versionHint, that.versionHint) &&
                ObjectsUtil.equal(nameCountry, that.nameCountry) &&
                hasTvgCountry == that.hasTvgCountry;
    }

    /**
     * Folds the same 27 fields in declaration order with multiplier 31. The first four
     * (countryCode, category, name, matchName) are hashed with no null check, so they must be
     * non-null when this runs; every later object field maps null to 0.
     */
    @Override
    public int hashCode() {
        int result = countryCode.hashCode();
        result = 31 * result + category.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + matchName.hashCode();
        result = 31 * result + (quality == null ? 0 : quality.hashCode());
        result = 31 * result + Boolean.hashCode(hevc);
        result = 31 * result + Boolean.hashCode(restricted);
        result = 31 * result + Boolean.hashCode(backup);
        result = 31 * result + Boolean.hashCode(isAdult);
        result = 31 * result + Long.hashCode(providerOrder);
        result = 31 * result + Integer.hashCode(index);
        result = 31 * result + (tvgChno == null ? 0 : tvgChno.hashCode());
        result = 31 * result + (url == null ? 0 : url.hashCode());
        result = 31 * result + (xtreamStreamId == null ? 0 : xtreamStreamId.hashCode());
        result = 31 * result + (epgId == null ? 0 : epgId.hashCode());
        result = 31 * result + (userAgent == null ? 0 : userAgent.hashCode());
        result = 31 * result + (referrer == null ? 0 : referrer.hashCode());
        result = 31 * result + Boolean.hashCode(playlistLabel);
        result = 31 * result + (idFallback == null ? 0 : idFallback.hashCode());
        result = 31 * result + (tvgShift == null ? 0 : tvgShift.hashCode());
        result = 31 * result + (group == null ? 0 : group.hashCode());
        result = 31 * result + (trailingTag == null ? 0 : trailingTag.hashCode());
        result = 31 * result + (keyName == null ? 0 : keyName.hashCode());
        result = 31 * result + (catchup == null ? 0 : catchup.hashCode());
        result = 31 * result + (versionHint == null ? 0 : versionHint.hashCode());
        result = 31 * result + (nameCountry == null ? 0 : nameCountry.hashCode());
        result = 31 * result + Boolean.hashCode(hasTvgCountry);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, and null fields print as null.
        return "NormalisedEntry(countryCode=" + countryCode + ", category=" + category + ", name=" + name + ", matchName=" + matchName + ", quality=" + quality + ", hevc=" + hevc + ", restricted=" + restricted + ", backup=" + backup + ", isAdult=" + isAdult + ", providerOrder=" + providerOrder + ", index=" + index + ", tvgChno=" + tvgChno + ", url=" + url + ", xtreamStreamId=" + xtreamStreamId + ", epgId=" + epgId + ", userAgent=" + userAgent + ", referrer=" + referrer + ", playlistLabel=" + playlistLabel + ", idFallback=" + idFallback + ", tvgShift=" + tvgShift + ", group=" + group + ", trailingTag=" + trailingTag + ", keyName=" + keyName + ", catchup=" + catchup + ", versionHint=" + versionHint + ", nameCountry=" + nameCountry + ", hasTvgCountry=" + hasTvgCountry + ")";
    }
}
