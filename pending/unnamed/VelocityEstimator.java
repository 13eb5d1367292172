/*
 * Estimates velocity from the last 20 position samples, kept in a ring buffer. addSample advances
 * index and overwrites the oldest slot. computeVelocity walks back from the newest sample and
 * keeps a run of recent, closely spaced samples, with times relative to the newest. It then fits
 * them with either an impulse energy model or a polynomial. Times are in milliseconds, so the
 * result is scaled to units per second, and getVelocity then clamps it to a given maximum.
 */
package unnamed;

public final class VelocityEstimator {
    public final boolean differential;
    public final FilterMode2 strategy;
    // Minimum number of samples an estimate needs.
    public final byte degree;
    // Circular buffer; samples[index] is the newest entry.
    public final VelocitySample[] samples;
    public final float[] positions;
    public final float[] times;
    public final float[] scratch;
    public int index;

    public VelocityEstimator() {
        // Defaults to Lsq2 on a non-differential axis.
        this(false, FilterMode2.Lsq2);
    }

    public VelocityEstimator(boolean differential) {
        // Differential axes default to Impulse, the only strategy they accept.
        this(differential, FilterMode2.Impulse);
    }

    public VelocityEstimator(boolean differential, FilterMode2 strategy) {
        super();
        this.differential = differential;
        this.strategy = strategy;
        if (differential && strategy.equals(FilterMode2.Lsq2)) {
            Preconditions2.throwIllegalState("Lsq2 not (yet) supported for differential axes");
            throw null;
        }
        switch (strategy) {
            case Lsq2:
                degree = 3;
                break;
            case Impulse:
                degree = 2;
                break;
            default:
                Errors.throwUnsupported();
                throw null;
        }
        samples = new VelocitySample[20];
        positions = new float[20];
        times = new float[20];
        scratch = new float[3];
    }

    public final void addSample(float value, long time) {
        // The index moves before the write, so the first sample goes to slot 1, and slot objects
        // are reused once created.
        index = ((index + 1) % 20);
        final VelocitySample newSample = samples[index];
        if (newSample == null) {
            VelocitySample samplePosition = new VelocitySample();
            samplePosition.time = time;
            samplePosition.value = value;
            samples[index] = samplePosition;
        } else {
            newSample.time = time;
            newSample.value = value;
        }
    }

    public final float computeVelocity() {
        final int maxSize = 20;
        final int minSampleSize = degree;

        // The walk stops at a sample older than horizonMilliseconds, or further than
        // maxAgeMilliseconds from the previous reference sample.
        final long horizonMilliseconds = 100;
        final long maxAgeMilliseconds = 40;
        final VelocitySample newestSample = samples[index];

        if (newestSample == null) {
            return 0f;
        }

        VelocitySample oldestSample = newestSample;
        VelocitySample previousSample = newestSample;
        // Walks from the most recent sample to the oldest by decrementing the index.
        int sampleCount = 0;
        int index = this.index;
        do {
            final VelocitySample entry = samples[index];
            if (entry == null) {
                break;
            }

            oldestSample = entry;

            // age is measured from the newest sample, and delta from previousSample, which starts
            // at the newest.
            float age = (newestSample.time - entry.time);
            float delta = Math.abs(entry.time - previousSample.time);

            // For Impulse on a non-differential axis, previousSample stays at the newest sample,
            // so delta equals age and the 40 ms limit caps the window; otherwise delta is the gap
            // to the next newer sample.
            previousSample = strategy != FilterMode2.Lsq2 && !differential ? newestSample : entry;

            if (age > (float) horizonMilliseconds || delta > (float) maxAgeMilliseconds) {
                break;
            }

            positions[sampleCount] = oldestSample.value;
            // Stored negative so that the newest sample sits at time 0 and older ones lie before
            // it.
            times[sampleCount] = -age;
            // Steps to the next older slot, wrapping from 0 to 19.
            index = (index == 0 ? maxSize : index) - 1;

            sampleCount++;
        } while (sampleCount < maxSize);

        // Fewer than degree samples, a lone sample included, give no estimate.
        if (sampleCount < minSampleSize) {
            return 0f;
        }

        float velocity;
        switch (strategy) {
            case Impulse:
                float work = 0f;
                int start = sampleCount - 1;
                float previousTime = times[start];
                // Runs from the oldest pair toward the newest, accumulating work. Example: the
                // value 0 at -10 ms and the value 5 at 0 ms give dt -10, vcurr 0.5 and work 0.25,
                // halved to 0.125 on the first pair; that is a velocity of 0.5 per ms, or 500
                // after scaling.
                for (int i = start; i > 0; i--) {
                    final int prev = i - 1;
                    final float currentTime = times[prev];
                    final float currentPosition = positions[i];
                    final float previousPosition = positions[prev];
                    final float dt = previousTime - currentTime;
                    // Pairs with equal times are skipped, so there is no division by zero.
                    if (dt == 0f) {
                        continue;
                    }
                    final float vprev = kineticEnergyToVelocity(work);
                    final float vcurr = (differential ? -previousPosition : (currentPosition -
                            previousPosition)) / dt;
                    final float v = vcurr - vprev;

                    work += (v * Math.abs(vcurr));
                    if (i == start) {
                        work *= 0.5f;
                    }
                    previousTime = currentTime;
                }
                velocity = kineticEnergyToVelocity(work);
                break;
            case Lsq2:
                velocity = 0f;
                try {
                    // On success scratch[1] is taken as the velocity; an IllegalArgumentException
                    // leaves it at 0.
                    AppHelpers.fitPolynomial(times, positions, sampleCount, scratch);
                    velocity = scratch[1];
                } catch (IllegalArgumentException e) {
                }
                break;
            default:
                Errors.throwUnsupported();
                return 0f;
        }
        return velocity * 1000;
    }

    public final float getVelocity(float maximumVelocity) {
        if (!(maximumVelocity > 0.0f)) { // also true for NaN
            ArgumentChecks.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" +
                    maximumVelocity);
        }
        float velocity = computeVelocity();
        // A NaN estimate is reported as 0.
        if (velocity == 0f || Float.isNaN(velocity)) {
            return 0f;
        }
        if (velocity > 0f) {
            return velocity > maximumVelocity ? maximumVelocity : velocity;
        } else {
            return velocity < -maximumVelocity ? -maximumVelocity : velocity;
        }
    }

    private float kineticEnergyToVelocity(float kineticEnergy) {
        // Signed inverse of E = v^2 / 2; for example 0.125 gives 0.5.
        return Math.signum(kineticEnergy) * (float) Math.sqrt(2 * Math.abs(kineticEnergy));
    }

    public final void reset() {
        // Cleared slots make computeVelocity stop at the first null, so older samples are dropped.
        CollectionUtils2.fill(null, samples);
        index = 0;
    }
}
