package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import java.util.ArrayList;
import kotlin.reflect.KClass;

/**
 * ServiceModuleBinder's destinations after onboarding, split off from it until their screens compile (each joins
 * ServiceModuleBinder as its screen comes in; README "Starting the program" lists them): launch, Home, search,
 * sources, player, details, channel, the film and series browse graphs and pages, import and sync.
 */
public final class ServiceModuleBinderRoutes implements Invokable {
    public final NavHostController navController;
    public final LifecycleOwner delegatingHolder;
    public final PairingParams sessionHolder;
    public final MutableState selectionState;
    public final MutableState sourceState;
    public final MutableState manageState;
    public final MutableState playbackState;
    public final ImportGateParams settingsHolder;
    public final Supplier2 backAction;
    public final SyncGraphHolder syncGraphHolder;
    public final ShellActions providerHolder;
    public final Supplier2 importAction;
    public final Supplier2 searchAction;
    public final Supplier2 launchAction;
    public final PlayerState playerState;
    public final SuspendFunction3 contentFunction;
    public final GraphHolder channelGraphHolder;
    public final DisplayCallback displayCallback;
    public final RouteRestorer routeRestorer;
    public final MutableState browseState;
    public final MutableState filterState;
    public final MutableState detailState;
    public final GraphHolder importGraphHolder;
    public final Supplier2 syncAction;
    public final MutableState syncState;

    public ServiceModuleBinderRoutes(ShellActions providerHolder, SyncGraphHolder syncGraphHolder, GraphHolder channelGraphHolder, GraphHolder importGraphHolder, PairingParams sessionHolder, ImportGateParams settingsHolder, PlayerState playerState, DisplayCallback displayCallback, Supplier2 backAction, Supplier2 importAction, Supplier2 searchAction, Supplier2 launchAction, Supplier2 syncAction, SuspendFunction3 contentFunction, LifecycleOwner delegatingHolder, RouteRestorer routeRestorer, MutableState selectionState, MutableState sourceState, MutableState manageState, MutableState playbackState, MutableState browseState, MutableState filterState, MutableState detailState, MutableState syncState, NavHostController navController) {
        this.navController = navController;
        this.delegatingHolder = delegatingHolder;
        this.sessionHolder = sessionHolder;
        this.selectionState = selectionState;
        this.sourceState = sourceState;
        this.manageState = manageState;
        this.playbackState = playbackState;
        this.settingsHolder = settingsHolder;
        this.backAction = backAction;
        this.syncGraphHolder = syncGraphHolder;
        this.providerHolder = providerHolder;
        this.importAction = importAction;
        this.searchAction = searchAction;
        this.launchAction = launchAction;
        this.playerState = playerState;
        this.contentFunction = contentFunction;
        this.channelGraphHolder = channelGraphHolder;
        this.displayCallback = displayCallback;
        this.routeRestorer = routeRestorer;
        this.browseState = browseState;
        this.filterState = filterState;
        this.detailState = detailState;
        this.importGraphHolder = importGraphHolder;
        this.syncAction = syncAction;
        this.syncState = syncState;
    }

    @Override
    public final Object invoke(Object obj) {
        RouteGraphBuilder flowScope = (RouteGraphBuilder) obj;
        ArrayList destinations = flowScope.destinations;
        NavigatorProvider navigatorRegistry = flowScope.provider;
        RepositoryInput repositoryInput = this.sessionHolder.lifecycle;
        Invokable callback = this.settingsHolder.resolveDestination;
        ApiService apiService = this.settingsHolder.shouldGate;
        NavHostController navController = this.navController;
        ReflectionHolder classes = ReflectionHolder.factory;
        DisplayCallback launchContent = new DisplayCallback(1797676536, true, new RouteContent(this.providerHolder.firstAction, navController, this.launchAction));
        NavBuilders.addDestination(flowScope, classes.classOf(LaunchRoute.class), launchContent);
        DisplayCallback homeContent = new DisplayCallback(-1280391199, true, new HomeGraphBuilder(navController, this.backAction));
        NavBuilders.addDestination(flowScope, classes.classOf(HomeGraph.class), homeContent);
        DisplayCallback searchContent = new DisplayCallback(100769088, true, new MainScreenContent2Cases(navController, this.backAction, this.importAction, this.searchAction, this.delegatingHolder));
        NavBuilders.addDestination(flowScope, classes.classOf(SearchGraph.class), searchContent);
        DisplayCallback sourcesContent = new DisplayCallback(1481929375, true, new PanelContent(repositoryInput, this.selectionState, this.delegatingHolder, navController, this.sourceState, this.backAction));
        NavBuilders.addDestination(flowScope, classes.classOf(SourcesGraph.class), sourcesContent);
        // ServiceModuleBinder registers the manage route (kind 1; its manage state is the binder's, its playback state the
        // binder's playlist state); these lines are its first-commit form.
        ScreenContentLambda manageContent = new ScreenContentLambda(repositoryInput, this.selectionState, this.delegatingHolder, navController, this.manageState, apiService, callback, this.playbackState);
        NavBuilders.addDestination(flowScope, classes.classOf(ManageRoute.class), new DisplayCallback(-1431877634, true, manageContent));
        // Kind 0 is Home's content (HomeRouteContent): its route is HomeRoute. ServiceModuleBinder registers it (with the
        // shell's playlist state, route restorer, overlay and channel action); this line is its first-commit form.
        DisplayCallback playerContent = new DisplayCallback(-1863772379, true, new MainScreenContent2(this.playbackState, navController, this.routeRestorer, this.displayCallback, this.contentFunction));
        NavBuilders.addDestination(flowScope, classes.classOf(HomeRoute.class), playerContent);
        DisplayCallback detailsContent = new DisplayCallback(687617692, true, new RouteContent(this.playerState, navController, this.routeRestorer));
        NavBuilders.addDestination(flowScope, classes.classOf(DetailsGraph.class), detailsContent);
        DisplayCallback channelContent = new DisplayCallback(-1547427107, true, new MainScreenContent2Cases(this.playerState, navController, this.channelGraphHolder, this.contentFunction, this.routeRestorer));
        NavBuilders.addDestination(flowScope, classes.classOf(ChannelGraph.class), channelContent);
        // ServiceModuleBinder registers the films graph (ContentSlot2 kind 0, with the shell's actions and the binder's
        // rail state); these lines are its first-commit form.
        SuspendFunction3 moviesContent = this.providerHolder.hideFilmTab;
        // Movies get their own nested FlowScope on the same navigator registry. It is built and
        // appended to destinations directly instead of going through addDestination.
        RouteGraphBuilder movies = new RouteGraphBuilder(navigatorRegistry, MoviesBrowseRoute.INSTANCE, classes.classOf(MoviesGraph.class), EmptyMap.INSTANCE);
        ContentSlot2 movieBinder = new ContentSlot2(navController, this.playerState, this.browseState, this.filterState, this.routeRestorer, moviesContent, (byte) 0);
        NavBuilders.addDestination(movies, ReflectionHolder.factory.classOf(MoviesBrowseRoute.class), new DisplayCallback(1658445140, true, movieBinder));
        // build() has to follow the MoviesCollector destination above, or the nested graph is
        // built without it.
        destinations.add(movies.build());
        // The byte argument picks movie behaviour (0) here and series behaviour (1) in the
        // matching series block.
        // The film page (SwitchableComposable 0) is registered in ServiceModuleBinder, under its route FilmPageRoute.
        KClass accountRoute = classes.classOf(AccountRoute.class);
        KClass filmPageRoute = classes.classOf(FilmPageRoute.class);
        MovieHandler movieHandler = new MovieHandler((byte) 23);
        DisplayCallback labelContent = new DisplayCallback(-777763570, true, new LabelHolder());
        // Adds the AccountRoute to FilmPageRoute detail flow. It shares browse, filter and detail
        // state with the movie screens registered above.
        BrowseNavigation.addDetailFlow(flowScope, accountRoute, filmPageRoute, navController, this.browseState, this.filterState, this.detailState, movieHandler, labelContent);
        // ServiceModuleBinder registers the series graph (ContentSlot2 mode 1) the same way; these lines are its first-commit form.
        SuspendFunction3 seriesContent = this.providerHolder.hideSeriesTab;
        // Mirrors the movies block with selector 1 and the series collector and graph class.
        RouteGraphBuilder series = new RouteGraphBuilder(navigatorRegistry, SeriesBrowseRouteSerializer.INSTANCE, classes.classOf(SeriesGraph.class), EmptyMap.INSTANCE);
        ContentSlot2 seriesBinder = new ContentSlot2(navController, this.playerState, this.browseState, this.filterState, this.routeRestorer, seriesContent, (byte) 1);
        NavBuilders.addDestination(series, ReflectionHolder.factory.classOf(SeriesBrowseRouteSerializer.class), new DisplayCallback(-320516264, true, seriesBinder));
        destinations.add(series.build());
        // The series page (SwitchableComposable 1) is registered in ServiceModuleBinder, under its route ContentPageRoute.
        KClass seasonsRoute = classes.classOf(SeasonsRoute.class);
        KClass episodesRoute = classes.classOf(ContentPageRoute.class);
        KeyTag keyTag = new KeyTag((byte) 18);
        SeasonHandler seasonHandler = new SeasonHandler(navController);
        BrowseNavigation.addDetailFlow(flowScope, seasonsRoute, episodesRoute, navController, this.browseState, this.filterState, this.detailState, keyTag, new DisplayCallback(78185922, true, seasonHandler));
        KeyTable keyTable = SeriesKeys.DEFAULT;
        DisplayCallback importContent = new DisplayCallback(-1555406996, true, new MainScreenContent2Cases(this.importGraphHolder, this.browseState, this.filterState, navController, this.detailState));
        NavBuilders.addDestination(flowScope, classes.classOf(ImportRoute.class), importContent);
        // Wraps syncState for the sync panel, with selector 0.
        TypeHolder typeHolder = new TypeHolder(this.syncState, (byte) 0);
        DisplayCallback syncContent = new DisplayCallback(2130219453, true, new PanelContent(this.browseState, this.filterState, this.syncAction, navController, typeHolder, this.playerState));
        NavBuilders.addDestination(flowScope, classes.classOf(SyncRoute.class), syncContent);
        // The sync graph adds its own destinations into the same root scope, after everything
        // above.
        this.syncGraphHolder.syncGraph.register(flowScope, navController);
        return UnitValue.INSTANCE;
    }
}
