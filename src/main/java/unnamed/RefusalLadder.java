/*
 * Immutable state of a refusal ladder: a level, a count of pace steps, and a time in milliseconds
 * until which a pause lasts. levelAt keeps the level active until six hours after pauseUntilMs.
 * paceFactorAt turns the remaining pace steps into a multiplier. NONE is the all-zero state, and
 * PAUSE_STEPS_MS lists 15, 30, 60 and 120 minutes.
 */
package unnamed;

import java.util.List;

public final class RefusalLadder {
    public static final RefusalLadder NONE = new RefusalLadder(0, 0, 0L);
    public static final List PAUSE_STEPS_MS = ComposeUtilKt.listOfVarargs(new Long[]{900000L, 1800000L, 3600000L, 7200000L});
    public final long pauseUntilMs;
    public final int paceSteps;

    public final int level;

    public RefusalLadder(int level, int paceSteps, long pauseUntilMs) {
        this.level = level;
        this.pauseUntilMs = pauseUntilMs;
        this.paceSteps = paceSteps;
    }

    // level stays in effect until six hours past pauseUntilMs
    public final int levelAt(long now) {
        // The loop body returns on its first pass. Integer division counts whole hours, so 5h59m
        // past pauseUntilMs gives 5 and keeps the level, while exactly 6h gives 6 and returns 0.
        while (true) {
            int level = this.level;
            if (level <= 0) {
                return 0;
            }
            long pauseUntil = this.pauseUntilMs;
            if (now < pauseUntil) {
                return level;
            }
            if ((now - pauseUntil) / 3600000 < 6) {
                return level;
            }
            return 0;
        }
    }

    public final int getLevel() {
        return this.level;
    }

    public final long getPauseUntilMs() {
        return this.pauseUntilMs;
    }

    // pace steps decay by one per hour past pauseUntilMs; result is 1 or 2
    public final long paceFactorAt(long now) {
        int steps;
        if (this.level > 0) {
            steps = this.paceSteps;
            if (steps > 0) {
                // paceSteps above 1 is clamped to 1 before decay, so one whole elapsed hour
                // already brings it to 0.
                if (steps > 1) {
                    steps = 1;
                }
                long pauseUntil = this.pauseUntilMs;
                // No decay applies before pauseUntilMs. For example, with level 2 and paceSteps 3,
                // 30 minutes past gives steps 1 and a factor of 1<<1 = 2, while 90 minutes past
                // gives steps 0 and a factor of 1.
                if (now >= pauseUntil) {
                    int hours = (int) ((now - pauseUntil) / 3600000);
                    if (hours < 6) {
                        steps -= hours;
                        if (steps < 0) {
                            steps = 0;
                        }
                    } else {
                        steps = 0;
                    }
                }
            } else {
                steps = 0;
            }
        } else {
            steps = 0;
        }
        return 1L << ListUtils.coerceIn(steps, 0, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefusalLadder)) {
            return false;
        }
        RefusalLadder refusalLadder = (RefusalLadder) obj;
        return this.level == refusalLadder.level && this.pauseUntilMs == refusalLadder.pauseUntilMs && this.paceSteps == refusalLadder.paceSteps;
    }

    @Override
    public final int hashCode() {
        // The hash mixes level, then pauseUntilMs via combineLongHash, and adds paceSteps, so it
        // covers the same three fields equals compares.
        return Integer.hashCode(this.paceSteps) + HashUtils.combineLongHash(Integer.hashCode(this.level) * 31, 31, this.pauseUntilMs);
    }

    @Override
    public final String toString() {
        // The text says RefusalLadderState, not the class name.
        StringBuilder sb = new StringBuilder("RefusalLadderState(level=");
        sb.append(this.level);
        sb.append(", pauseUntilMs=");
        sb.append(this.pauseUntilMs);
        sb.append(", paceSteps=");
        sb.append(this.paceSteps);
        sb.append(")");
        return sb.toString();
    }
}
