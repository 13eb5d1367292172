/*
 * A y21 class descriptor built around a given name with ki2 error scopes. The constructor creates
 * one s21, gives it a gi2 error type and a scope keyed by its name, and passes that scope to C0.
 * Substitution returns the same instance, and n0 builds a fresh error scope for each key.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.collections.EmptyList;

public final class sh2 extends y21 {

    public sh2(Name name) {
        super(ki2.b, name, io5.OPEN, e31.CLASS, EmptyList.INSTANCE, h95.e);
        String[] strArr = new String[2];
        s21 util = new s21(this, null, fd5.u, true, 1, xr8.m);
        util.F0(EmptyList.INSTANCE, d22.e);
        String str = util.getName().r;
        str.getClass();
        strArr[0] = str;
        strArr[1] = "";
        di2 scope = ki2.b(ei2.SCOPE_FOR_ERROR_CLASS, strArr);
        hi2 errorType = ki2.d(ii2.ERROR_CLASS, new String[0]);
        util.x = new gi2(errorType, scope, ii2.ERROR_CLASS, EmptyList.INSTANCE, false, new String[0]);
        C0(scope, mh8.w(util), util);
    }

    @Override
    public final br1 f(hl9 substitutor) {
        // The substitutor is only null-checked; this descriptor comes back unchanged, as it does
        // in B0_2.
        substitutor.getClass();
        return this;
    }

    @Override
    public final mp5 B0_2(hl9 substitutor) {
        substitutor.getClass();
        return this;
    }

    @Override
    public final pm5 n0(fl9 key) {
        String[] strArr = new String[2];
        String str = getName().r;
        str.getClass();
        strArr[0] = str;
        strArr[1] = key.toString();
        return ki2.b(ei2.SCOPE_FOR_ERROR_CLASS, strArr);
    }

    public final String toString() {
        String strB = getName().b();
        strB.getClass();
        return strB;
    }
}
