/*
 * Estimates a frame rate from a stream of timestamps using two SampleWindow objects: current holds
 * the accepted cadence, and next collects a candidate once current stops matching. onTimestamp
 * feeds each new timestamp to current, starts or extends next on a mismatch, and swaps the two
 * when next matches. It then calls reportFrameRate, which tells the listener when the rate derived
 * from current's mean frame duration changes enough.
 */
package unnamed;

public final class FrameRateEstimator {
    public long lastInput;
    public float lastRate;
    public final FrameRateListener listener;
    public SampleWindow next;
    public float reportedRate;
    public boolean switchPending;
    public long updateCount;
    public SampleWindow current;
    public int warmupCount;

    public FrameRateEstimator(FrameRateListener frameRateListener) {
        this.listener = frameRateListener;
        this.current = new SampleWindow();
        this.next = new SampleWindow();
        // -9223372036854775807 marks that no timestamp has been seen; -1 marks that no rate is
        // known or reported.
        this.lastInput = -9223372036854775807L;
        this.lastRate = -1.0f;
        this.reportedRate = -1.0f;
    }

    /**
     * Mean matched frame duration in nanoseconds, or the unset marker when current doesn't match;
     * e.g. 10 matches summing 166,666,660 ns give 16,666,666.
     */
    public final long estimateFrameInterval() {
        if (!this.current.isMatched()) {
            return -9223372036854775807L;
        }
        SampleWindow sampleWindow = this.current;
        long matchCount = sampleWindow.matchCount;
        if (matchCount == 0) {
            return 0L;
        }
        return sampleWindow.matchDurationSumNs / matchCount;
    }

    public final void reportFrameRate() {
        float rate;
        if (this.current.isMatched()) {
            SampleWindow sampleWindow = this.current;
            long matchCount = sampleWindow.matchCount;
            long meanDuration = 0;
            if (matchCount != 0) {
                meanDuration = sampleWindow.matchDurationSumNs / matchCount;
            }
            // e.g. a mean of 16,666,666 ns gives about 60.0 frames per second.
            rate = (float) (1.0E9d / meanDuration);
        } else {
            rate = this.lastRate;
        }
        // The first real rate is reported at once; later changes need at least 1.0, or 0.1 once
        // current has 5 s of matched time, e.g. reported 30.0 and new 30.05 is dropped; a -1 rate
        // waits for 30 unmatched timestamps in a row.
        if (rate != this.reportedRate) {
            if (rate != -1.0f) {
                if (this.reportedRate != -1.0f) {
                    // Once enough matching time has accumulated, smaller changes are reported.
                    float threshold = (this.current.isMatched() && this.current.matchDurationSumNs >= 5000000000L) ? 0.1f : 1.0f;
                    if (!(Math.abs(rate - this.reportedRate) >= threshold)) {
                        return;
                    }
                }
            } else if (this.warmupCount < 30) {
                return;
            }
            this.reportedRate = rate;
            this.listener.onFrameRateChanged(rate);
        }
    }

    public final void onTimestamp(long timestamp) {
        // A repeated timestamp is ignored and changes no counters.
        if (timestamp == this.lastInput) {
            return;
        }
        this.updateCount += (long) 1;
        this.current.addTimestamp(timestamp);
        if (this.current.isMatched()) {
            this.switchPending = false;
        } else {
            long previous = this.lastInput;
            if (previous != -9223372036854775807L) {
                if (this.switchPending) {
                    SampleWindow sampleWindow = this.next;
                    long sampleCount = sampleWindow.sampleCount;
                    boolean lastWasOutlier = false;
                    // Slot of the last sample in the 15-entry outlier ring, e.g. sampleCount 17
                    // gives slot 1.
                    if (sampleCount != 0 && sampleWindow.outlierFlags[(int) ((sampleCount - 1) % 15)]) {
                        lastWasOutlier = true;
                    }
                    // A candidate whose last sample was an outlier restarts from the previous
                    // timestamp.
                    if (lastWasOutlier) {
                        this.next.reset();
                        this.next.addTimestamp(this.lastInput);
                    }
                } else {
                    // On the first mismatch the candidate starts from the previous timestamp and
                    // then receives the new one.
                    this.next.reset();
                    this.next.addTimestamp(this.lastInput);
                }
                this.switchPending = true;
                this.next.addTimestamp(timestamp);
            }
        }
        // Once the candidate matches it becomes current, and the old window is kept for reuse as
        // the next candidate.
        if (this.switchPending && this.next.isMatched()) {
            SampleWindow sampleWindow2 = this.current;
            this.current = this.next;
            this.next = sampleWindow2;
            this.switchPending = false;
        }
        this.lastInput = timestamp;
        // Counts consecutive timestamps without a match; reset to 0 whenever current matches.
        this.warmupCount = !this.current.isMatched() ? this.warmupCount + 1 : 0;
        reportFrameRate();
    }
}
