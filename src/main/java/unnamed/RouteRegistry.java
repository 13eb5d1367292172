/*
 * Supplies route serializers and small values by kind. Several kinds return a new
 * AnnotatedObjectSerializer on each call, pairing a route's qualified name with its serializer
 * object and an empty annotation array. Other kinds return Unit, null, a new PathMeasure or
 * ScrollState, a scope, or an Assertions.create() result.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.AndroidPathMeasure_androidKt;

import kotlin.Unit;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The kind picks what createInstance builds. The Object constructor argument is not stored.
 * Kinds 2, 3, 7, 8, 14, 17 to 20 and 28 are split off into RouteRegistryCases (pending/).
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
        // Kinds 11, 15, 16 and 27 all return this one Unit.INSTANCE.
        Unit tvMetadata = Unit.INSTANCE;
        switch (b) {
            case 0:
                return new AnnotatedObjectSerializer("app.norverio.MoviesGraph", MoviesGraph.INSTANCE, new Annotation[0]);
            case 1:
                return new AnnotatedObjectSerializer("app.norverio.MultiScreenRoute", MultiScreenRouteSerializer.INSTANCE, new Annotation[0]);
            case 4:
                return null;
            case 5:
                // cancelScope runs on the new scope, with null as its second argument, before the
                // scope is returned.
                AppScope contextScope = CoroutinesKt.createScope(EmptyContext.INSTANCE);
                CoroutinesKt.cancelScope(contextScope, null);
                return contextScope;
            case 6:
                return new AnnotatedObjectSerializer("app.norverio.OnboardingGraph", OnboardingGraph.INSTANCE, new Annotation[0]);
            case 9:
                return AndroidPathMeasure_androidKt.PathMeasure();
            case 10:
                return new AnnotatedObjectSerializer("app.norverio.PhoneImportingRoute", UnitInstance.INSTANCE, new Annotation[0]);
            case 11:
                return tvMetadata;
            case 12:
            case 13:
                return null;
            case 15:
            case 16:
                return tvMetadata;
            case 21:
                return null;
            case 22:
                // The new state starts at scroll position 0.
                return new ScrollState(0);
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
            // Unlisted kinds, including the split-off ones and any value above 28, return an
            // Assertions.create() result rather than null; only kinds 4, 12, 13, 21 and 24 give
            // null.
            default:
                return Assertions.create();
        }
    }
}
