/*
 * Forwards enabled and locale changes of the device's captions to the single onChange action;
 * style and font-scale changes are not overridden, so they never reach it.
 */
package unnamed;

import android.view.accessibility.CaptioningManager;
import java.util.Locale;

/** Tells onChange of each change of the device's caption settings (CaptioningLocaleProvider.observe). */
public final class CaptioningListener extends CaptioningManager.CaptioningChangeListener {
    public final Supplier2 onChange;

    public CaptioningListener(Supplier2 onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        onChange.invoke();
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        onChange.invoke();
    }
}
