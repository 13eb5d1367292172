/*
 * Draws a badge marker in one of two ways, chosen by a packed width/height pair. If the pair holds
 * the marker value for an unspecified size, the stored modifier goes straight to the marker.
 * Otherwise the code emits a layout node that has a minimum size and TopCenter alignment, and
 * draws the marker inside it. invoke takes the composer and change bits, and every path returns
 * the unit value.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;

public final class BadgeContent implements SuspendFunction2 {
    public final long sizePacked;
    public final Combinable modifier;

    public BadgeContent(long sizePacked, Combinable modifier) {
        this.sizePacked = sizePacked;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            long size = this.sizePacked;
            Combinable combinable = this.modifier;
            // this value is the packed form of an unspecified size
            if (size != 9205357640488583168L) {
                composer.c0(-1244013944);
                // The high 32 bits hold the width and the low 32 bits hold the height, each as
                // float bits. For example, 0x41C0000041C00000 unpacks to a minimum width and
                // height of 24.
                Combinable sized = SizeModifiers.sizeIn(combinable, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (4294967295L & size)), 0.0f, 0.0f, 12);
                MeasurePolicy policy = BoxLayouts.measurePolicy(CommonUtils3.TopCenter, false);
                int keyHash = Long.hashCode(composer.T);
                CompositionLocalMap locals = composer.l();
                Combinable materialized = CoroutinesKt.materialize(composer, sized);
                UiNodeCompanion.INSTANCE.getClass();
                composer.f0();
                if (composer.S) {
                    composer.k(Layout2.CONSTRUCTOR);
                } else {
                    composer.o0();
                }
                // The new node is given its measure policy first, then the composition locals,
                // then the key hash, and last the modifier built from the sized combinable.
                NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, policy);
                NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
                Integer valueOf = keyHash;
                NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, valueOf);
                NodeUpdater.syncKeyHash(composer);
                NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
                // The marker gets no modifier of its own here, because the stored modifier was
                // already applied to the surrounding node through sizeIn.
                BadgeMarker.draw(null, composer, 0, 1);
                composer.p(true);
                composer.p(false);
            } else {
                composer.c0(-1243644858);
                // Without a size, no wrapping node is emitted and the marker takes the stored
                // modifier directly.
                BadgeMarker.draw(combinable, composer, 0, 0);
                composer.p(false);
            }
        } else {
            composer.W();
        }
        return UnitValue.INSTANCE;
    }
}
