/*
 * Enum with two constants, PER_CANDIDATE and PER_FILE, and no other members.
 */
package unnamed;

public enum ScanScope {
    PER_CANDIDATE, PER_FILE
}
