/*
 * Builds a prefixed WorkProgressUpdater log tag once, when the class first loads.
 */
package unnamed;

public final class WorkProgressUpdaterInit {
  static {
    Logger2.tagWithPrefix("WorkProgressUpdater");
  }
}
