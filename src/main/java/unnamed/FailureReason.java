/*
 * The two causes that a failure can carry: UNREADABLE and DEADLINE.
 */
package unnamed;

public enum FailureReason {
    UNREADABLE,
    DEADLINE
}
