/*
 * Tracks the default display's latest vsync time and refresh period. enable() registers for
 * display changes, starts a Choreographer frame callback and reads the refresh period. From then
 * on, doFrame() records each vsync timestamp it receives and re-arms itself, and
 * onDisplayChanged() re-reads the period. disable() undoes all of this and resets both shared
 * fields to the same sentinel.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayFrameReleaseHelper extends VsyncFrameHelper implements Choreographer.FrameCallback {

  public DisplayFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
    super(choreographer, displayManager);
  }

  @Override
  public void enable() {
    this.displayManager.registerDisplayListener(this, AudioDeviceMatcher.mainHandler(null));
    // Removing before posting leaves at most one pending callback if enable() runs twice.
    this.choreographer.removeFrameCallback(this);
    this.choreographer.postFrameCallback(this);
    Display display = this.displayManager.getDisplay(0);
    long d2;
    if (display != null) {
      // The period is one second divided by the rate, truncated; for example, 60 Hz gives
      // 16,666,666 ns.
      d2 = (long) (1.0E9 / display.getRefreshRate());
    } else {
      AppLogger2.logError("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      // This sentinel marks the period as unknown, the same value that disable() writes.
      d2 = -9223372036854775807L;
    }
    this.refreshPeriodNs = d2;
  }

  @Override
  public void disable() {
    this.displayManager.unregisterDisplayListener(this);
    this.choreographer.removeFrameCallback(this);
    this.vsyncTimeNs = -9223372036854775807L;
    this.refreshPeriodNs = -9223372036854775807L;
  }

  @Override
  public void doFrame(long j) {
    // Re-posting with a 500 ms delay samples vsync about twice a second, not on every frame.
    this.vsyncTimeNs = j;
    this.choreographer.removeFrameCallback(this);
    this.choreographer.postFrameCallbackDelayed(this, 500);
  }

  @Override
  public void onDisplayChanged(int i) {
    // Only display 0, the default display, triggers a re-read; changes to other displays are
    // ignored.
    if (i == 0) {
      this.choreographer.removeFrameCallback(this);
      this.choreographer.postFrameCallback(this);
      Display display = this.displayManager.getDisplay(0);
      long d2;
      if (display != null) {
        d2 = (long) (1.0E9 / display.getRefreshRate());
      } else {
        AppLogger2.logError("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        d2 = -9223372036854775807L;
      }
      this.refreshPeriodNs = d2;
    }
  }
}
