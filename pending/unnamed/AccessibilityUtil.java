/*
 * Installs the platform accessibility delegate from a holder on a view, first raising importance
 * from auto (0) to yes (1) so the view is exposed to accessibility services.
 */
package unnamed;

import android.view.View;

public abstract class AccessibilityUtil {
    public static final int IMPORTANCE_AUTO = 0;

    public static void applyAccessibilityDelegate(View target, AccessibilityDelegateHolder nodeInfo) {
        if (target.getImportantForAccessibility() == 0) {
            target.setImportantForAccessibility(1);
        }
        target.setAccessibilityDelegate(nodeInfo.platformDelegate);
    }
}
