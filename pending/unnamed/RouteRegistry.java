package unnamed;

import kotlin.Unit;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The kind picks what createInstance builds. The Object constructor argument is not stored.
 */
public final class RouteRegistry implements Supplier2 {
    public final byte kind;

    public RouteRegistry(Object obj, byte b) {
        this.kind = b;
    }

    public RouteRegistry(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit tvMetadata = Unit.INSTANCE;
        switch (b) {
            case 0:
                return new AnnotatedObjectSerializer("app.norverio.MoviesGraph", MoviesGraph.INSTANCE, new Annotation[0]);
            case 1:
                return new AnnotatedObjectSerializer("app.norverio.MultiScreenRoute", MultiScreenRouteSerializer.INSTANCE, new Annotation[0]);
            case 2:
                return new SettingsRoute();
            case 3:
                RegistryBuilder v = new RegistryBuilder((byte) 1);
                OpDispatch bootServiceWorker$install$subroute$1 = new OpDispatch((byte) 6);
                v.register(ReflectionHolder.INSTANCE.kotlinClass(NavigationRoute.class), bootServiceWorker$install$subroute$1);
                return v.build();
            case 4:
                return null;
            case 5:
                AppScope contextScope = CoroutinesKt.createScope(EmptyContext.INSTANCE);
                // The scope is cancelled before it is returned, so callers always receive an
                // already-cancelled scope.
                CoroutinesKt.cancelScope(contextScope, null);
                return contextScope;
            case 6:
                return new AnnotatedObjectSerializer("app.norverio.OnboardingGraph", OnboardingGraph.INSTANCE, new Annotation[0]);
            case 7:
                return new ProfileRoute();
            case 8:
                int i2 = PairingPages.DEFAULT_INDEX;
                return TypeUtils.routeOf("/phone-pages-sideload");
            case 9:
                return ComposeHelpers2.createPathMeasure();
            case 10:
                return new AnnotatedObjectSerializer("app.norverio.PhoneImportingRoute", UnitInstance.INSTANCE, new Annotation[0]);
            case 11:
                return tvMetadata;
            case 12:
            case 13:
                return null;
            case 14:
                return new StepLambda((byte) 7);
            case 15:
            case 16:
                return tvMetadata;
            case 17:
                return AppHolder.instance.value;
            case 18:
                List listFilterToList = CollectionUtils.filterToList(Flags.secondaryEntries(), new Predicate2((byte) 13));
                ArrayList arrayList = new ArrayList();
                // Returns an empty list only when no entry passes the filter. If any entry passes,
                // this branch throws instead of returning.
                if (listFilterToList.size() > 0) {
                    StringHelpers.fatalIfNonNull(listFilterToList.get(0));
                    throw null;
                }
                return arrayList;
            case 19:
                List listFilterToList2 = CollectionUtils.filterToList(Flags.primaryEntries(), new Predicate2((byte) 14));
                ArrayList arrayList2 = new ArrayList();
                // Same rule as the branch above, applied to the primary entries with their own
                // filter.
                if (listFilterToList2.size() > 0) {
                    StringHelpers.fatalIfNonNull(listFilterToList2.get(0));
                    throw null;
                }
                return arrayList2;
            case 20:
                return new Modifier2(new LinkedHashMap());
            case 21:
                return null;
            case 22:
                return new ListSizeBounds(0);
            case 23:
                return new AnnotatedObjectSerializer("app.norverio.SearchRoute", SearchRouteSerializer.INSTANCE, new Annotation[0]);
            case 24:
                return null;
            case 25:
                return new AnnotatedObjectSerializer("app.norverio.SeriesBrowseRoute", SeriesBrowseRouteSerializer.INSTANCE, new Annotation[0]);
            case 26:
                return new AnnotatedObjectSerializer("app.norverio.SeriesGraph", SeriesGraph.INSTANCE, new Annotation[0]);
            case 27:
                return tvMetadata;
            case 28:
                Builder2 rendererConfiguration = Assertions.create();
                // Same builder as the default branch, but with its limit set to 6.
                rendererConfiguration.setLimit(6);
                return rendererConfiguration;
            default:
                return Assertions.create();
        }
    }
}
