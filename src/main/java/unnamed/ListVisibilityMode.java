/*
 * Two-valued mode for a list, with ordinals HIDE 0 and MANAGE 1.
 */
package unnamed;

public enum ListVisibilityMode {
    HIDE,
    MANAGE
}
