package unnamed;

/**
 * Outcome of a streamed catalogue read: entries handed on (baseCount), entries skipped as
 * unreadable (genericErrors), and how the read ended.
 */
public final class SyncResult2 {
    public final int baseCount;
    public final int genericErrors;
    public final ParseCompletion outcome;

    public SyncResult2(int baseCount, int genericErrors, ParseCompletion outcome) {
        outcome.getClass();
        this.baseCount = baseCount;
        this.genericErrors = genericErrors;
        this.outcome = outcome;
    }

    @Override
    public String toString() {
        return "SyncResult2(baseCount=" + baseCount + ", genericErrors=" + genericErrors + ", outcome=" + outcome + ")";
    }
}
