/*
 * Static wrappers around platform calls: they build window-insets animation bounds and animations,
 * and read an exit record's trace stream with checked exceptions rethrown unchecked.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.io.InputStream;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds maxTextureSize(Insets insets, Insets insets2) {
        // The lower bound comes first and the upper bound second, in the order the Bounds
        // constructor takes them.
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation screenLabel(int typeMask, Interpolator interpolator, long durationMillis) {
        // typeMask selects the inset types to animate, and the duration is given in milliseconds.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static InputStream traceInputStream(ApplicationExitInfo info) {
        try {
            // Any failure, including the IOException this call declares, passes out unchanged
            // through sneakyThrow.
            return info.getTraceInputStream();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void noOp() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
