/*
 * Platform insets built on API 30 WindowInsets calls. Each type mask goes through
 * InsetsTypeMapper.a before getInsets, getInsetsIgnoringVisibility or isVisible is called on the
 * wrapped insets c, and platform results are converted with Insets.c.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsApi30 extends PlatformInsetsImpl {
    /**
     * Wraps the platform's WindowInsets.CONSUMED once, when the class is loaded, with a null view.
     */
    public static final WindowInsetsCompat CONSUMED;

    static {
        WindowInsets consumedInsets;
        consumedInsets = WindowInsets.CONSUMED;
        WindowInsetsCompat consumed = WindowInsetsCompat.c(consumedInsets, null);
        CONSUMED = consumed;
    }

    public WindowInsetsApi30(WindowInsetsCompat windowInsetsCompat, WindowInsetsApi30 other) {
        super(windowInsetsCompat, other);
    }

    public WindowInsetsApi30(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets i(int typeMask) {
        return Insets.c(c.getInsets(InsetsTypeMapper.a(typeMask)));
    }

    @Override
    public Insets j(int typeMask) {
        return Insets.c(c.getInsetsIgnoringVisibility(InsetsTypeMapper.a(typeMask)));
    }

    @Override
    public void p(View v) {
    }

    @Override
    public boolean u(int typeMask) {
        return c.isVisible(InsetsTypeMapper.a(typeMask));
    }
}
