/*
 * Immutable value holding fill settings: an on switch, three durations in milliseconds, an
 * optional daily maximum, a start jitter in hours and a list of priority countries. Equality,
 * hashing and toString each cover all seven fields in declaration order, so two configs with the
 * same values are interchangeable as map keys.
 */
package unnamed;

import java.util.List;

public final class FillConfig {
    /**
     * Default settings: enabled, 1000, 2000 and 4000 ms, no daily maximum, no jitter and an empty
     * country list.
     */
    public static final FillConfig DEFAULT = new FillConfig(
            /* enabled = */ true,
            /* visibleMs = */ 1000L,
            /* backgroundMs = */ 2000L,
            /* playingMs = */ 4000L,
            /* dailyMax = */ null,
            /* startJitterHours = */ 0,
            /* priorityCountries = */ EmptyLists.EMPTY
    );

    public final boolean enabled;
    public final long visibleMs;
    public final long backgroundMs;
    public final long playingMs;
    /**
     * Nullable; a null value adds 0 to the hash.
     */
    public final Integer dailyMax;
    public final int startJitterHours;
    /**
     * Compared with List.equals, so both order and elements matter.
     */
    public final List priorityCountries;

    public FillConfig(
            boolean enabled,
            long visibleMs,
            long backgroundMs,
            long playingMs,
            Integer dailyMax,
            int startJitterHours,
            List priorityCountries
    ) {
        super();
        this.enabled = enabled;
        this.visibleMs = visibleMs;
        this.backgroundMs = backgroundMs;
        this.playingMs = playingMs;
        this.dailyMax = dailyMax;
        this.startJitterHours = startJitterHours;
        this.priorityCountries = priorityCountries;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final long getVisibleMs() {
        return this.visibleMs;
    }

    public final long getBackgroundMs() {
        return this.backgroundMs;
    }

    public final long getPlayingMs() {
        return this.playingMs;
    }

    public final Integer getDailyMax() {
        return this.dailyMax;
    }

    public final int getStartJitterHours() {
        return this.startJitterHours;
    }

    public final List getPriorityCountries() {
        return this.priorityCountries;
    }

    @Override
    public final String toString() {
        // For DEFAULT the text starts FillConfig(enabled=true, visibleMs=1000; the helper below is
        // passed the backgroundMs label, its value and the playingMs label, which the next line's
        // value follows.
        StringBuilder builder = new StringBuilder("FillConfig(enabled=");
        builder.append(this.enabled);
        builder.append(", visibleMs=");
        builder.append(this.visibleMs);
        HashUtils.appendLongField(builder, ", backgroundMs=", this.backgroundMs, ", playingMs=");
        return builder.append(this.playingMs)
                .append(", dailyMax=").append(this.dailyMax)
                .append(", startJitterHours=").append(this.startJitterHours)
                .append(", priorityCountries=").append(this.priorityCountries)
                .append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Folds enabled, then the three durations, each step with multiplier 31 through HashUtils,
        // then dailyMax, startJitterHours and the list.
        int result = HashUtils.combineLong(
                HashUtils.combineLong(
                        HashUtils.combineLong(Boolean.hashCode(this.enabled) * 31, 31, this.visibleMs),
                        31, this.backgroundMs),
                31, this.playingMs);
        result = (result + (this.dailyMax == null ? 0 : this.dailyMax.hashCode())) * 31;
        result = HashUtils.combineInt(this.startJitterHours, result, 31);
        return this.priorityCountries.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance short-circuits; after that, primitives are compared before objects,
        // with the list last.
        if (this == other) {
            return true;
        } else if (!(other instanceof FillConfig)) {
            return false;
        } else {
            FillConfig config = (FillConfig) other;
            if (this.enabled != config.enabled) {
                return false;
            } else if (this.visibleMs != config.visibleMs) {
                return false;
            } else if (this.backgroundMs != config.backgroundMs) {
                return false;
            } else if (this.playingMs != config.playingMs) {
                return false;
            } else if (!ObjectsUtil.areEqual(this.dailyMax, config.dailyMax)) {
                return false;
            } else if (this.startJitterHours != config.startJitterHours) {
                return false;
            } else {
                return this.priorityCountries.equals(config.priorityCountries);
            }
        }
    }
}
