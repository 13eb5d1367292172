/*
 * Holds one source's genre-fill bookkeeping as a value. The fill reads it to decide whether a run
 * must wait. After asking, it writes a new row that updates the day, count and back-off, and
 * copies the block, probe and countries-done fields from the stored one.
 */
package unnamed;

import java.util.Objects;

/**
 * A row of {@code vod_fill}: one source's genre-fill progress (day and count, back-off, block, probe and the countries
 * done).
 */
public final class GenreQuery {
    public final long sourceId;
    /**
     * Day number since the epoch in UTC; dayCount counts only while day equals today.
     */
    public final int day;
    public final int dayCount;
    /**
     * Rate-limited calls in a row: the back-off is 300,000 ms shifted left by it (at most 8),
     * capped at a day, so step 2 waits 1,200,000 ms.
     */
    public final int backoffStep;
    /**
     * Epoch millis; while this is later than now, a run is deferred until then.
     */
    public final Long backoffUntil;
    public final int blockReason;
    public final Long blockedUntil;
    public final Integer probeResult;
    public final Integer probeDay;
    public final String countriesDone;

    public GenreQuery(long sourceId, int day, int dayCount, int backoffStep, Long backoffUntil, int blockReason,
            Long blockedUntil, Integer probeResult, Integer probeDay, String countriesDone) {
        this.sourceId = sourceId;
        this.day = day;
        this.dayCount = dayCount;
        this.backoffStep = backoffStep;
        this.backoffUntil = backoffUntil;
        this.blockReason = blockReason;
        this.blockedUntil = blockedUntil;
        this.probeResult = probeResult;
        this.probeDay = probeDay;
        this.countriesDone = countriesDone;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GenreQuery)) {
            return false;
        }
        GenreQuery that = (GenreQuery) other;
        return sourceId == that.sourceId && day == that.day && dayCount == that.dayCount
                && backoffStep == that.backoffStep && Objects.equals(backoffUntil, that.backoffUntil)
                && blockReason == that.blockReason && Objects.equals(blockedUntil, that.blockedUntil)
                && Objects.equals(probeResult, that.probeResult) && Objects.equals(probeDay, that.probeDay)
                && Objects.equals(countriesDone, that.countriesDone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, day, dayCount, backoffStep, backoffUntil, blockReason, blockedUntil, probeResult,
                probeDay, countriesDone);
    }
}
