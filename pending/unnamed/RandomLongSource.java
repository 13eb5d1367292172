/*
 * Supplies random longs from the current thread's ThreadLocalRandom; both methods return a value
 * from 0 inclusive to bound exclusive and reject bounds that are not positive.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomLongSource extends RandomSource {
    @Override
    public final long nextBounded(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    @Override
    public final long nextRange(long bound) {
        return ThreadLocalRandom.current().nextLong(0L, bound);
    }
}
