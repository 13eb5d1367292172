/*
 * Computes one of six values for an mt4 owner, with the branch picked by the byte given at
 * construction, so one class serves several deferred lookups. Kinds 0 and 1 build a list with
 * kb2.o from the owner's container members and head, an empty list and the current value of
 * owner.z, and differ only in the final flag. Kind 1 does this only when xh7.D accepts the owner.
 * Kind 2 may create a kind 5 instance as its fallback, and kind 5 or any other byte reads
 * s.q().j().
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.List;

public final class at4 implements Supplier2 {
    public final byte r;
    public final mt4 s;

    public at4(mt4 owner, byte kind) {
        r = kind;
        s = owner;
    }

    @Override
    public final Object invoke() {
        byte r = this.r;
        yk9 resolved = null;
        at4 fallback = null;
        Object result = null;
        mt4 s = this.s;
        switch (r) {
            case 0: {
                mt4 owner = this.s;
                jr4 container = owner.v;
                ArrayList members = container.h;
                lr4 head = container.f;
                yk9 current = (yk9) owner.z.getValue();
                return kb2.o(owner, members, head, EmptyList.INSTANCE, current, true);
            }
            case 1: {
                mt4 owner = this.s;
                List list;
                // Otherwise the list comes from owner.a() instead of kb2.o.
                if (xh7.D(owner)) {
                    jr4 container = owner.v;
                    ArrayList members = container.h;
                    lr4 head = container.f;
                    yk9 current = (yk9) owner.z.getValue();
                    list = kb2.o(owner, members, head, EmptyList.INSTANCE, current, false);
                } else {
                    list = owner.a();
                }
                return list;
            }
            case 2: {
                lr4 head = s.v.d();
                ClassLoader classLoader = s.s.l().getClassLoader();
                yk9 current = (yk9) s.z.getValue();
                // The kind 5 fallback is created only when yc2.D rejects the owner; otherwise
                // ewa.k0 receives null in its place.
                if (!yc2.D(s)) {
                    fallback = new at4(s, (byte) 5);
                    result = fallback;
                }
                return ewa.k0(head, classLoader, current, fallback);
            }
            case 3: {
                r21 container = s.s;
                tm4 typed;
                // Only a tm4 container supplies a resolved value; for any other container, ss7.v
                // receives null.
                if (container instanceof tm4) {
                    typed = (tm4) container;
                } else {
                    typed = null;
                }
                if (typed != null) {
                    resolved = ((pm4) typed.t.getValue()).d();
                    result = resolved;
                }
                yk9 defaultValue = yk9.d;
                ArrayList entries = s.v.e;
                ClassLoader classLoader = container.l().getClassLoader();
                return ss7.v(entries, resolved, s, classLoader);
            }
            case 4:
                // Null is returned when yc2.D accepts the owner, when no signature is found, or
                // when the class declares no field with that name.
                if (!yc2.D(s)) {
                    jr4 container = s.v;
                    ok4 signature = x72.z(container).b;
                    if (signature != null) {
                        dn4 owner = s.s;
                        if (owner instanceof un4) {
                            Class ownerClass = ((un4) owner).s;
                            try {
                                result = ownerClass.getDeclaredField(signature.a);
                            } catch (NoSuchFieldException e) {
                            }
                        } else {
                            // If iw7.l returns, owners that are not un4 get null.
                            iw7.l(s, "javaField is only supported for top-level properties for now: ");
                        }
                    }
                }
                return result;
            default:
                return s.q().j();
        }
    }
}
