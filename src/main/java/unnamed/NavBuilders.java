package unnamed;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import java.util.Collections;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KClass;

/**
 * Navigation-compose's graph builders (composable, navigation) for type-safe routes as the app's Java graph
 * code calls them.
 */
public final class NavBuilders {
    private NavBuilders() {
    }

    /** A composable destination for {@code route} showing {@code content} (navigation-compose's composable). */
    @SuppressWarnings("unchecked")
    public static void addDestination(NavGraphBuilder scope, KClass route, Function4 content) {
        ComposeNavigator navigator = scope.getProvider().getNavigator(ComposeNavigator.class);
        scope.destination(new ComposeNavigatorDestinationBuilder(navigator, route, Collections.emptyMap(), content));
    }

    /**
     * A nested graph for {@code route} starting at {@code startDestination}, whose destinations {@code builder}
     * adds to the scope it is given (navigation-compose's navigation).
     */
    public static void addNestedGraph(NavGraphBuilder scope, Object startDestination, KClass route, Invokable builder) {
        RouteGraphBuilder nested = new RouteGraphBuilder(scope.getProvider(), startDestination, route, Collections.emptyMap());
        builder.invoke(nested);
        scope.destination(nested);
    }
}
