/*
 * Exposes the wrapped lt4 through U and Z and forwards each e(o) lookup to its get(o).
 */
package unnamed;

public final class kt4 extends ct4 implements ao4 {

    public final lt4 t;

    public kt4(lt4 t) {
        this.t = t;
    }

    @Override
    public final co4 U() {
        return t;
    }

    @Override
    public final mt4 Z() {
        return t;
    }

    @Override
    public final Object e(Object o) {
        return t.get(o);
    }
}
