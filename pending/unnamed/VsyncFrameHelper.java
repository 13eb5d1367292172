/*
 * Base for a display listener built around the platform Choreographer; create() obtains the
 * display service and the Choreographer, then picks the API 33 subclass or the older one by SDK
 * level. Concrete subclasses supply enable(), disable() and onDisplayChanged, the one listener
 * callback left open here. The two times are volatile, so a value written on one thread is visible
 * to readers on another.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Choreographer;

public abstract class VsyncFrameHelper implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public volatile long lastVsyncTime;
    public volatile long lastReleaseTime;

    public static VsyncFrameHelper create(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        // Returns null when the display service is missing or Choreographer.getInstance throws, so
        // callers must handle a null helper.
        if (displayManager == null) {
            return null;
        }

        Choreographer choreographer;
        try {
            choreographer = Choreographer.getInstance();
        } catch (RuntimeException e) {
            AppLogger2.logErrorWithCause("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new DisplayFrameReleaseHelperApi33(choreographer, displayManager);
        }
        return new DisplayFrameReleaseHelper(choreographer, displayManager);
    }

    @Override  // android.hardware.display.DisplayManager$DisplayListener
    public final void onDisplayAdded(int displayId) {
    }

    @Override  // android.hardware.display.DisplayManager$DisplayListener
    public final void onDisplayRemoved(int displayId) {
    }

    public VsyncFrameHelper(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        this.lastVsyncTime = -9223372036854775807L;
        this.lastReleaseTime = -9223372036854775807L;
    }
    public abstract void enable();
    public abstract void disable();
}
