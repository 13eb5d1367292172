/*
 * Shows an android.widget.Magnifier held as target, applying an optional zoom along with a center
 * and a source size that each pack two floats into one long.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierEffect extends MagnifierPlatformBase {

    public MagnifierEffect(Object target, byte kind) {
        super(target, kind);
    }

    /**
     * x is the zoom, and NaN keeps the current one; each long holds its first float's bits in the
     * high 32 bits and its second float's bits in the low 32.
     */
    @Override
    public final void showAt(float x, long magnifierCenter, long size) {
        Magnifier magnifier = (Magnifier) this.target;
        if (!Float.isNaN(x)) {
            magnifier.setZoom(x);
        }

        // An unspecified size (NaN, NaN) shows the magnifier without an explicit source size
        if ((size & 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L) {
            magnifier.show(
                    Float.intBitsToFloat((int) (magnifierCenter >> 32)), Float.intBitsToFloat((int) (magnifierCenter & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (size >> 32)),  Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)));
        } else {
            magnifier.show(
                    Float.intBitsToFloat((int) (magnifierCenter >> 32)), Float.intBitsToFloat((int) (magnifierCenter & 0xFFFFFFFFL)));
        }
    }
}
