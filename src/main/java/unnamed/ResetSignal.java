package unnamed;

/** A reset of the Home grid asked for and not done yet: the next reset token then lays the grid out afresh. */
public final class ResetSignal {
    public boolean pending;
}
