/*
 * Holds an owner, an annotation array, an optional name and a boolean printed as a vararg prefix;
 * annotation lookups delegate to ja2 over the stored array.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import java.lang.annotation.Annotation;
import java.util.Collection;

public final class sh7 extends ya2 implements gg4 {
    public final qh7 b;
    public final Annotation[] c;
    public final String d;
    public final boolean e;

    public sh7(qh7 owner, Annotation[] annotations, String name, boolean isVararg) {
        super();
        annotations.getClass();
        this.b = owner;
        this.c = annotations;
        this.d = name;
        this.e = isVararg;
    }

    @Override
    public final sg7 a(i43 target) {
        target.getClass();
        return ja2.s(this.c, target);
    }

    @Override
    public final Collection getAnnotations() {
        return ja2.x(this.c);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(sh7.class.getName());
        sb.append(": ");
        sb.append(e ? "vararg " : "");
        String str = d;
        // A null name prints as "null"; otherwise Name.guessByFirstCharacter converts it, so name
        // "x" with the flag set yields "vararg x: " followed by the owner.
        sb.append(str != null ? Name.guessByFirstCharacter(str) : null);
        sb.append(": ");
        sb.append(b);
        return sb.toString();
    }
}
