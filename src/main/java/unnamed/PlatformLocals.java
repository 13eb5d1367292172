/*
 * Exposes Compose's Android composition locals as static fields, each filled once, when the class
 * initialises, from the getters of the generated Kotlin facade.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Compose's Android composition locals: the configuration, context and view of the composition.
 */
public final class PlatformLocals {
    public static final ProvidableCompositionLocal configuration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final ProvidableCompositionLocal context = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal view = AndroidCompositionLocals_androidKt.getLocalView();

    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private PlatformLocals() {
    }
}
