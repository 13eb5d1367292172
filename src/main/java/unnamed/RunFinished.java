/*
 * Immutable NetworkEvent for a run that ended with an outcome. provide returns runId, and equals,
 * hashCode and toString all use both fields.
 */
package unnamed;

public final class RunFinished implements NetworkEvent {
    public final long runId;
    public final ResultState outcome;

    public RunFinished(long runId, ResultState outcome) {
        // getClass throws NullPointerException on a null outcome, so outcome is never null, which
        // hashCode depends on.
        outcome.getClass();
        this.runId = runId;
        this.outcome = outcome;
    }

    @Override
    public final Long provide() {
        return this.runId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunFinished)) {
            return false;
        }
        RunFinished runFinished = (RunFinished) obj;
        if (this.runId != runFinished.runId) {
            return false;
        }
        return ObjectsUtil.equal(this.outcome, runFinished.outcome);
    }

    @Override
    public final int hashCode() {
        int iHashCode = Long.hashCode(this.runId) * 31;
        return this.outcome.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "Finished(runId=" + this.runId + ", outcome=" + this.outcome + ")";
    }
}
