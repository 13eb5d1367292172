/*
 * Four key failure reasons, each with a string label and a recoverable flag; OTHER is the only one
 * not recoverable.
 */
package unnamed;

public enum KeyFailureReason {
    MISSING_ALIAS("missing_alias", true),
    PERMANENTLY_INVALIDATED("key_invalidated", true),
    UNRECOVERABLE_KEY("unrecoverable_key", true),
    OTHER("transient_or_other", false);

    public final boolean recoverable;
    public final String label;

    KeyFailureReason(String label, boolean recoverable) {
        this.recoverable = recoverable;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isRecoverable() {
        return this.recoverable;
    }
}
