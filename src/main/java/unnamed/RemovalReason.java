/*
 * Enumerates two removal reasons, SERVER_DROP and TRANSIENT.
 */
package unnamed;

public enum RemovalReason {
    SERVER_DROP,
    TRANSIENT
}
