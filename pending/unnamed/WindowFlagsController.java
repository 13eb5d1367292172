/*
 * Changes system bar appearance on a Window by adjusting window flags and bits in the decor view's
 * system UI visibility.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowFlagsController extends SystemBarsController {

    public final Window window;

    public WindowFlagsController(Window window) {
        this.window = window;
    }

    @Override
    public final void setNavigationBarOverlay(boolean isOverlay) {
        // Enabling clears one window flag, adds the flag Integer.MIN_VALUE and ORs 16 into the
        // visibility. Disabling only clears that 16 bit and leaves the window flags as they are.
        if (isOverlay) {
            this.window.clearFlags(134217728);
            this.window.addFlags(Integer.MIN_VALUE);
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        View decorView2 = this.window.getDecorView();
        // -17 is the bitwise complement of 16, so only that bit is cleared.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
    }

    @Override
    public final void setLightStatusBar(boolean isEnabled) {
        if (isEnabled) {
            this.window.clearFlags(67108864);
            this.window.addFlags(Integer.MIN_VALUE);
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = this.window.getDecorView();
        // -8193 is the complement of 8192, so only the bit set above is cleared.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
    }
}
