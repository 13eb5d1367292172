/*
 * Four reasons something can be unavailable, in declaration order.
 */
package unnamed;

public enum UnavailableReason {
    OFFLINE,
    BLOCKED,
    PROVIDER,
    CAPPED
}
