/*
 * Fixed set of five settings sections; ordinals follow declaration order.
 */
package unnamed;

public enum SettingsSection {
    PLAYLIST,
    MANAGE,
    LANGUAGE,
    UNLOCK,
    ABOUT
}
