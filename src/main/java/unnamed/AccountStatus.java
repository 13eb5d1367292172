/*
 * Five account status constants, with ordinals from 0 (ACTIVE) to 4 (OTHER).
 */
package unnamed;

public enum AccountStatus {
    ACTIVE,
    EXPIRED,
    BANNED,
    DISABLED,
    OTHER;

    AccountStatus() {
    }
}
