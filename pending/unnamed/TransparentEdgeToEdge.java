/*
 * Lets the window draw behind transparent status and navigation bars, then sets the bar appearance
 * through a controller chosen by API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class TransparentEdgeToEdge extends EdgeToEdgeBase {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean darkStatusBar, boolean darkNavigationBar) {
        SystemBarsController controller;
        // These getClass calls throw NullPointerException early if either style, the window or the
        // view is null.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        WindowCompatHelper.setDecorFits(window, false);
        // Colour 0 is fully transparent in ARGB.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        SystemBarsCompat.configure(window);
        WindowLayoutCompat.apply(window);
        // API 35 and up, 30 to 34, and anything older each get their own controller; for example,
        // SDK 33 takes InsetsController30.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new InsetsController35(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new InsetsController30(window);
        } else {
            controller = new WindowFlagsController(window);
        }
        // Light status-bar appearance is requested exactly when darkStatusBar is false, and the
        // navigation call gets the negation of darkNavigationBar.
        controller.setLightStatusBar(!darkStatusBar);
        controller.setNavigationBarOverlay(!darkNavigationBar);
    }
}
