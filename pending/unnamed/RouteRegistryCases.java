/*
 * Builds one value per kind on each invoke call and returns null for any kind not listed in the
 * switch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * RouteRegistry's cases 2, 3, 7, 8, 14, 17, 18, 19, 20 and 28, split off from it: each names a class
 * that has no file and no other use (see the README's Left out), so these lambdas can't be written.
 */
public final class RouteRegistryCases implements Supplier2 {
    /**
     * Set once at construction and read on every call. With no other state kept, kinds 2, 7, 14
     * and 20 build a new object each time.
     */
    public final byte kind;

    public RouteRegistryCases(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                return new SettingsRoute();
            case 3:
                // The OpDispatch with tag 6 is registered for NavigationRoute's Kotlin class
                // before build; it is the only registration made here.
                RegistryBuilder v = new RegistryBuilder((byte) 1);
                OpDispatch bootServiceWorker$install$subroute$1 = new OpDispatch((byte) 6);
                v.register(ReflectionHolder.INSTANCE.kotlinClass(NavigationRoute.class), bootServiceWorker$install$subroute$1);
                return v.build();
            case 7:
                return new ProfileRoute();
            case 8:
                int i2 = PairingPages.DEFAULT_INDEX;
                return TypeUtils.routeOf("/phone-pages-sideload");
            case 14:
                return new StepLambda((byte) 7);
            case 17:
                return AppHolder.instance.value;
            case 18:
                // Returns a fresh empty list when no entry passes the filter. If any entry passes,
                // the first one goes to fatalIfNonNull and throw null follows, so the method
                // returns only in the empty case.
                List listFilterToList = CollectionUtils.filterToList(Flags.secondaryEntries(), new Predicate2((byte) 13));
                ArrayList arrayList = new ArrayList();
                if (listFilterToList.size() > 0) {
                    StringHelpers.fatalIfNonNull(listFilterToList.get(0));
                    throw null;
                }
                return arrayList;
            case 19:
                // Same flow as kind 18, but over the primary entries with Predicate2 tag 14.
                List listFilterToList2 = CollectionUtils.filterToList(Flags.primaryEntries(), new Predicate2((byte) 14));
                ArrayList arrayList2 = new ArrayList();
                if (listFilterToList2.size() > 0) {
                    StringHelpers.fatalIfNonNull(listFilterToList2.get(0));
                    throw null;
                }
                return arrayList2;
            case 20:
                return new Modifier2(new LinkedHashMap());
            case 28:
                Builder2 rendererConfiguration = Assertions.create();
                // Returns the configured builder itself, not a built object.
                rendererConfiguration.setLimit(6);
                return rendererConfiguration;
            // Kinds not listed here, including those RouteRegistry handles itself, give null.
            default:
                return null;
        }
    }
}
