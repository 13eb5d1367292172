package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavigatorProvider;
import java.util.ArrayList;
import java.util.Map;
import kotlin.reflect.KClass;

/**
 * The served {@link NavGraphBuilder} under the members the app's graph code reads: its navigator provider and
 * its destination list as fields. A destination added to {@link #destinations} goes into the graph.
 */
public final class RouteGraphBuilder extends NavGraphBuilder {
    public final NavigatorProvider provider;
    public final ArrayList destinations;

    public RouteGraphBuilder(NavigatorProvider provider, Object startDestination, KClass route, Map typeMap) {
        super(provider, startDestination, route, typeMap);
        this.provider = provider;
        this.destinations = new Destinations(this);
    }

    /** The builder's destinations: each one added is handed on to {@link NavGraphBuilder#addDestination}. */
    private static final class Destinations extends ArrayList<Object> {
        private final NavGraphBuilder builder;

        Destinations(NavGraphBuilder builder) {
            this.builder = builder;
        }

        @Override
        public boolean add(Object destination) {
            builder.addDestination((NavDestination) destination);
            return super.add(destination);
        }
    }
}
