package unnamed;

/** A trial still running, with the days it has left. */
public final class TrialActive extends TrialStatus {
    public final int days;

    public TrialActive(int days) {
        this.days = days;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrialActive && ((TrialActive) other).days == days;
    }

    @Override
    public int hashCode() {
        return days;
    }

    @Override
    public String toString() {
        return "TrialActive(days=" + days + ")";
    }
}
