/*
 * Interface exposing one constant, defaultSettings, bound to LayoutSettings.DEFAULT.
 */
package unnamed;

public interface DefaultSettings {
  LayoutSettings defaultSettings = LayoutSettings.DEFAULT;
}
