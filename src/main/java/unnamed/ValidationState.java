/*
 * Three validation states, with ordinals from 0 (NONE) to 2 (VALIDATED).
 */
package unnamed;

public enum ValidationState {
    NONE,
    UNVALIDATED,
    VALIDATED;

    ValidationState() {
    }
}
