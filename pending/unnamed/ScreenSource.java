/*
 * Exposes the current settings state and display state of a screen.
 */
package unnamed;

public interface ScreenSource {
   SettingsState getSettings();

   DisplayState getDisplay();
}
