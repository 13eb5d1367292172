/*
 * Holds one stream row for a channel, compared by value. equals checks all fourteen fields,
 * hashCode folds them into a chain based on 31, and toString prints a subset with addresses
 * masked. channelKey is the only reference field that must be non-null.
 */
package unnamed;

import java.util.Arrays;

public final class StreamEntity {
    public final Long id;
    public final long sourceId;
    public final String channelKey;
    public final int rank;
    public final String quality;
    /**
     * url, logo and catchupSource hold AddressRequest values. hashCode hashes the contents of
     * their data arrays.
     */
    public final AddressRequest url;
    public final String title;
    public final AddressRequest logo;
    public final Long epgId;
    public final boolean catchupEnabled;
    public final boolean hidden;
    public final String catchupMode;
    public final int catchupDays;
    public final AddressRequest catchupSource;

    public StreamEntity(Long id, long sourceId, String channelKey, int rank, String quality, AddressRequest url,
            String title, AddressRequest logo, Long epgId, boolean catchupEnabled, boolean hidden,
            String catchupMode, int catchupDays, AddressRequest catchupSource) {
        // getClass() throws NullPointerException for a null channelKey. No other argument is
        // checked.
        channelKey.getClass();
        this.id = id;
        this.sourceId = sourceId;
        this.channelKey = channelKey;
        this.rank = rank;
        this.quality = quality;
        this.url = url;
        this.title = title;
        this.logo = logo;
        this.epgId = epgId;
        this.catchupEnabled = catchupEnabled;
        this.hidden = hidden;
        this.catchupMode = catchupMode;
        this.catchupDays = catchupDays;
        this.catchupSource = catchupSource;
    }

    public final int getCatchupDays() {
        return catchupDays;
    }

    public final String getCatchupMode() {
        return catchupMode;
    }

    public final AddressRequest getCatchupSource() {
        return catchupSource;
    }

    public final String getChannelKey() {
        return channelKey;
    }

    public final boolean isCatchupEnabled() {
        return catchupEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamEntity)) {
            return false;
        }
        StreamEntity entity = (StreamEntity) other;
        // Fields are compared in declaration order, and the first difference returns false.
        // Reference fields go through ObjectsUtil.areEqual and primitives through !=.
        if (!ObjectsUtil.areEqual(id, entity.id)) {
            return false;
        }
        if (sourceId != entity.sourceId) {
            return false;
        }
        if (!ObjectsUtil.areEqual(channelKey, entity.channelKey)) {
            return false;
        }
        if (rank != entity.rank) {
            return false;
        }
        if (!ObjectsUtil.areEqual(quality, entity.quality)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(url, entity.url)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(title, entity.title)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(logo, entity.logo)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(epgId, entity.epgId)) {
            return false;
        }
        if (catchupEnabled != entity.catchupEnabled) {
            return false;
        }
        if (hidden != entity.hidden) {
            return false;
        }
        if (!ObjectsUtil.areEqual(catchupMode, entity.catchupMode)) {
            return false;
        }
        if (catchupDays != entity.catchupDays) {
            return false;
        }
        if (!ObjectsUtil.areEqual(catchupSource, entity.catchupSource)) {
            return false;
        }
        return true;
    }

    public final Long getId() {
        return id;
    }

    public final String getQuality() {
        return quality;
    }

    public final int getRank() {
        return rank;
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        // The hash starts from id's hash times 31, or 0 for a null id. sourceId, channelKey, rank
        // and the boolean flags are folded in by helper calls that take the running value and 31.
        int result = HashMixer.combineString(
                HashMixer.combineLong((id == null ? 0 : id.hashCode()) * 31, 31, this.sourceId), 31, channelKey);
        result = HashMixer.combineInt(this.rank, result, 31);
        String quality = this.quality;
        // Each nullable field adds its hash, or 0 when null, and the running total is then
        // multiplied by 31.
        result = (result + (quality == null ? 0 : quality.hashCode())) * 31;
        AddressRequest url = this.url;
        result = (result + (url == null ? 0 : Arrays.hashCode(url.data))) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        AddressRequest logo = this.logo;
        result = (result + (logo == null ? 0 : Arrays.hashCode(logo.data))) * 31;
        Long epgId = this.epgId;
        result = BooleanHashing.combine(
                BooleanHashing.combine((result + (epgId == null ? 0 : epgId.hashCode())) * 31, 31, catchupEnabled),
                31, hidden);
        String catchupMode = this.catchupMode;
        result = (result + (catchupMode == null ? 0 : catchupMode.hashCode())) * 31;
        result = HashMixer.combineInt(catchupDays, result, 31);
        AddressRequest catchupSource = this.catchupSource;
        // The last field is added without a further multiply by 31, so catchupSource shifts the
        // hash by exactly its array hash.
        return result + (catchupSource != null ? Arrays.hashCode(catchupSource.data) : 0);
    }

    public final AddressRequest getLogo() {
        return logo;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final AddressRequest getUrl() {
        return url;
    }

    public final String getTitle() {
        return title;
    }

    public final Long getEpgId() {
        return epgId;
    }

    @Override
    public final String toString() {
        // addresses are never printed, only whether they are present
        String urlText = url != null ? "[url]" : null;
        String catchupSourceText = catchupSource != null ? "[url]" : null;
        // title, logo, epgId, catchupEnabled and hidden are not printed.
        StringBuilder builder = new StringBuilder("StreamEntity(id=");
        builder.append(id);
        builder.append(", sourceId=");
        builder.append(sourceId);
        builder.append(", channelKey=");
        builder.append(channelKey);
        builder.append(", rank=");
        builder.append(rank);
        BuilderAppends.appendFields(builder, ", quality=", quality, ", url=", urlText);
        return BuilderFinish.appendLast(
                builder.append(", catchupMode=").append(catchupMode).append(", catchupDays=").append(catchupDays),
                ", catchupSource=", catchupSourceText, ")");
    }
}
