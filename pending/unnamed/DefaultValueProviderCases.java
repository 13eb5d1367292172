package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * DefaultValueProvider's kinds 12, 13, 15, 16 and 25, split off from it: 12, 13, 15 and 16 return
 * library singletons under names that have no file (a54/z92/pt1, k84, nw, yw), and 25's body is lost (PairingPages.count, TypeUtils.resolvePath have no definition).
 */
public final class DefaultValueProviderCases implements Supplier2 {
    public final byte kind;

    public DefaultValueProviderCases(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
                case 12: {
                    z92 holder = a54.a;
                    return pt1.a;
                }
                case 13:
                    return k84.b();
                case 15:
                    return nw.a;
                case 16:
                    return yw.a;
                case 25: {
                    int count = PairingPages.count;
                    return TypeUtils.resolvePath("/phone-pages");
                }
            default:
                return null;
        }
    }
}
