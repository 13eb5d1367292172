/*
 * Immutable value pairing a season and a number with a PlaybackAction and an optional
 * SeriesEpisodeItem, each exposed through a getter. Equality, hashing and text form cover all four
 * fields. Episode may be null, but hashCode dereferences action, so action must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesPrimaryTarget {

    public final int season;

    public final int number;

    public final PlaybackAction action;

    public final SeriesEpisodeItem episode;

    public SeriesPrimaryTarget(int season, int number, PlaybackAction seriesAction, SeriesEpisodeItem seriesEpisodeItem) {
        this.season = season;
        this.number = number;
        this.action = seriesAction;
        this.episode = seriesEpisodeItem;
    }

    public final PlaybackAction getAction() {
        return this.action;
    }

    public final SeriesEpisodeItem getEpisode() {
        return this.episode;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getSeason() {
        return this.season;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesPrimaryTarget)) {
            return false;
        }
        SeriesPrimaryTarget other = (SeriesPrimaryTarget) obj;
        // action is compared by reference, while episode goes through Intrinsics.areEqual because it may be
        // null.
        if (this.season != other.season || this.number != other.number || this.action != other.action || !Intrinsics.areEqual(this.episode, other.episode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Action's hash plus the combined season and number is multiplied by 31, and then
        // episode's hash is added, or 0 when episode is null.
        int result = (this.action.hashCode() + DataClassHelpers.hashCombine(this.number, Integer.hashCode(this.season) * 31, 31)) * 31;
        SeriesEpisodeItem seriesEpisodeItem = this.episode;
        return result + (seriesEpisodeItem == null ? 0 : seriesEpisodeItem.hashCode());
    }

    @Override
    public final String toString() {
        // With no episode the text reads like SeriesPrimaryTarget(season=1, number=3, action=...,
        // episode=null).
        StringBuilder sb = new StringBuilder("SeriesPrimaryTarget(season=");
        sb.append(this.season);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", episode=");
        sb.append(this.episode);
        sb.append(")");
        return sb.toString();
    }
}
