package unnamed;

/** A trial past its end in its grace period, with the days the grace has left. */
public final class TrialGrace extends TrialStatus {
    public final int days;

    public TrialGrace(int days) {
        this.days = days;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrialGrace && ((TrialGrace) other).days == days;
    }

    @Override
    public int hashCode() {
        return days;
    }

    @Override
    public String toString() {
        return "TrialGrace(days=" + days + ")";
    }
}
