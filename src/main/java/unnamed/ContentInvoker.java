/*
 * Captures the arguments of StatusBanner.showBanner so that a composer can call it later; each
 * invoke passes the stored values along with the composer it is given and the adjusted flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ContentInvoker implements SuspendFunction2 {
    public final String name;
    public final boolean enabled;
    public final Supplier2 onStart;
    public final Combinable config;
    public final String tag;
    public final Supplier2 onStop;
    public final EventChannel source;
    public final boolean visible;
    public final VectorIcon style;
    public final int flags;
    public final short mask;

    public ContentInvoker(String name, boolean enabled, Supplier2 onStart, Combinable config, String tag,
                          Supplier2 onStop, EventChannel source, boolean visible, VectorIcon style, int flags, int mask) {
        this.name = name;
        this.enabled = enabled;
        this.onStart = onStart;
        this.config = config;
        this.tag = tag;
        this.onStop = onStop;
        this.source = source;
        this.visible = visible;
        this.style = style;
        this.flags = flags;
        // Only the low 16 bits of mask are kept, so 0x10003 is stored as 3 and 0xFFFF as -1.
        this.mask = (short) mask;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        // A first argument that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) composerValue;
        ((Integer) changed).getClass();
        // The changed value is only cast and is otherwise ignored. Bit 0 of flags is forced on
        // before updateChangedFlags adjusts it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StatusBanner.showBanner(this.name, this.enabled, this.onStart, this.config, this.tag, this.onStop, this.source, this.visible, this.style, composer, updatedFlags, this.mask);
        return Unit.INSTANCE;
    }
}
