/*
 * Builds a navigation graph by hand: home as the start destination, a nested films graph holding
 * browse and film-page destinations, and a series destination, all with empty content. The test
 * goes into the films graph down to a film page, then leaves for series with options that pop back
 * to home, saving state and restoring state. It then calls RouteRestorer.restoreBackStack and
 * returns to films with the same options. The destination shown must be films browse, not the
 * saved film page.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.compose.ComposeNavigator;
import androidx.test.core.app.ApplicationProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Switching back to the films mode starts its graph afresh: the restorer clears the films stack saved on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class RouteRestorerTest {
    @Test
    public void savedFilmsStackIsClearedBeforeTheModeIsShownAgain() {
        NavHostController nav = new NavHostController(ApplicationProvider.getApplicationContext());
        // Compose destinations can only be created once ComposeNavigator is registered; without
        // it, building the graph fails to find a navigator.
        nav.getNavigatorProvider().addNavigator(new ComposeNavigator());
        // The content draws nothing; only which destination is current matters here.
        DisplayCallback content = new DisplayCallback(0, true, (Function4) (scope, entry, composer, changed) -> Unit.INSTANCE);
        ReflectionHolder classes = ReflectionHolder.factory;
        // The graph as ServiceModuleBinder builds it: the films graph nested in the root.
        RouteGraphBuilder root = new RouteGraphBuilder(nav.getNavigatorProvider(), HomeRoute.INSTANCE, null, EmptyMap.INSTANCE);
        NavBuilders.addDestination(root, classes.classOf(HomeRoute.class), content);
        RouteGraphBuilder movies = new RouteGraphBuilder(nav.getNavigatorProvider(), MoviesBrowseRoute.INSTANCE, classes.classOf(MoviesGraph.class), EmptyMap.INSTANCE);
        NavBuilders.addDestination(movies, classes.classOf(MoviesBrowseRoute.class), content);
        NavBuilders.addDestination(movies, classes.classOf(FilmPageRoute.class), content);
        // The nested films graph is built and added as a destination of the root before the root
        // itself is built.
        root.destinations.add(movies.build());
        NavBuilders.addDestination(root, classes.classOf(SeriesBrowseRouteSerializer.class), content);
        nav.setGraph(root.build(), null);

        nav.navigate(MoviesGraph.INSTANCE);
        nav.navigate(new FilmPageRoute(1L, "film"));
        // setPopUpTo(HomeRoute, false, true) pops back to home without removing it and saves the
        // popped films stack; setRestoreState(true) would bring such a saved stack back when its
        // graph is navigated to again.
        NavOptions leaveSaving = new NavOptions.Builder().setPopUpTo(HomeRoute.INSTANCE, false, true).setRestoreState(true).build();
        nav.navigate(SeriesBrowseRouteSerializer.INSTANCE, leaveSaving);

        new RouteRestorer().restoreBackStack(nav);
        // The same options as on leaving: had the saved films stack survived the restorer,
        // restoreState would put the film page back on top.
        nav.navigate(MoviesGraph.INSTANCE, leaveSaving);

        NavDestination shown = nav.getCurrentDestination();
        assertTrue(String.valueOf(shown), NavDestination.Companion.hasRoute(shown, classes.classOf(MoviesBrowseRoute.class)));
    }
}
