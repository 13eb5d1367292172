/*
 * Keeps a smoothed rate of position change per unit of timestamp, limited to the range 0 to
 * 1/period, which is 0 to 1 by default. Each update computes the rate from the previous sample,
 * clamps it to that range, and blends it into the estimate with weight 0.2.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import android.util.Range;

public final class RateSmoother {
  private static final float SMOOTHING_FACTOR = 0.2f;

  public Range bounds;
  public double estimate;
  public long lastTimestamp;
  public long lastPosition;

  public RateSmoother() {
    bounds = new Range(0.0, 1.0);
    estimate = (Double) bounds.getUpper();
    lastTimestamp = C.TIME_UNSET;
    lastPosition = C.TIME_UNSET;
  }

  public void update(long timestamp, long position) {
    Assertions.checkArgument(timestamp != C.TIME_UNSET);
    Assertions.checkArgument(position != C.TIME_UNSET);
    // From (1000, 500) to (2000, 1300), the rate is 800 / 1000 = 0.8. With no previous sample, or
    // a repeated timestamp, the upper bound is used instead of dividing.
    double rateEstimate =
        lastTimestamp == C.TIME_UNSET
                || lastPosition == C.TIME_UNSET
                || timestamp == lastTimestamp
            ? ((Double) bounds.getUpper())
            : ((double) (position - lastPosition)) / (timestamp - lastTimestamp);
    rateEstimate = (Double) bounds.clamp(rateEstimate);
    // Exponential moving average of the clamped rate.
    estimate = rateEstimate * SMOOTHING_FACTOR + estimate * (1.0f - SMOOTHING_FACTOR);
    lastTimestamp = timestamp;
    lastPosition = position;
  }

  public void reset() {
    estimate = (Double) bounds.getUpper();
    lastTimestamp = C.TIME_UNSET;
    lastPosition = C.TIME_UNSET;
  }

  public void setPeriod(float period) {
    Assertions.checkArgument(period > 0.0f);
    // A period of 0.5 allows rates up to 2.0. reset then restarts the estimate at the new upper
    // bound and forgets the last sample.
    this.bounds = new Range(0.0, 1.0 / period);
    reset();
  }
}
