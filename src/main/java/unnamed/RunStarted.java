/*
 * Run event carrying a non-null run id. Equality and the hash depend on the id alone, and toString
 * labels it Started rather than by the class name.
 */
package unnamed;

public final class RunStarted implements RunEvent {
    public final String runId;

    public RunStarted(String runId) {
        // A null id throws NullPointerException here, so equals and hashCode never see a null.
        runId.getClass();
        this.runId = runId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RunStarted)) {
            return false;
        }
        RunStarted runStarted = (RunStarted) other;
        if (!ObjectsUtil.areEqual(this.runId, runStarted.runId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.runId.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelpers.concatThreeStrings("Started(runId=", this.runId, ")");
    }
}
