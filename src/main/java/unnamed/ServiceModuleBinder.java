package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavHostController;

/**
 * Builds the app's navigation graph. Every top-level destination is registered into the FlowScope
 * that bindServices receives, wired to the collaborators held here. The onboarding graph (Welcome, Importing), Home,
 * the watching screen, the licence gate's two screens (unlock, trial start), the series page, the episode player, the add-source form, About, search, the country picker, the manage route, multi-view and the films and series graphs are
 * registered here; the other destinations wait in ServiceModuleBinderRoutes (pending) until their screens compile.
 */
public final class ServiceModuleBinder implements Invokable {
    public final OnboardingStep onboardingStep;
    public final NavHostController navController;
    public final LifecycleOwner delegatingHolder;
    public final PairingParams sessionHolder;
    public final MutableState selectionState;
    public final ImportGateParams settingsHolder;
    public final Supplier2 backAction;
    public final Supplier2 importAction;
    public final SubscriptionManager subscriptions;
    // The detail pages' visibility (ComposeUtilKt.shouldShowPlaceholder): hidden, and the id of the last route left. The
    // browse graphs' detail flow (BrowseNavigation, no file) sets them; until it joins, every page shows.
    public final MutableState browseState = KClassUtils.mutableStateOf(Boolean.FALSE);
    public final MutableState filterState = KClassUtils.mutableStateOf(null);
    // The shell's playlist name after a switch (Home shows it as the PLAYLIST_SWITCHED chip; the manage route's ManageAction
    // sets it) and its route restorer (the mode graphs' saved stacks), kept as long as the graph.
    public final MutableState playlistState = KClassUtils.mutableStateOf(null);
    public final RouteRestorer routeRestorer = new RouteRestorer();
    // The source the phone sets up while the manage route shows its import (the route's cancel clears it).
    public final MutableState manageState = KClassUtils.mutableStateOf(null);
    // The shell's actions (the film browse's tab hide) and the rail state that the browse's open actions clear (the
    // shell handed it in the first commit, in a lost body: the binder keeps its own).
    public final ShellActions shell;
    public final PlayerState playerState = new PlayerState();

    /**
     * Only stores references. Nothing is called or registered until bindServices runs.
     */
    public ServiceModuleBinder(PairingParams sessionHolder, ImportGateParams settingsHolder, Supplier2 backAction, Supplier2 importAction, OnboardingStep onboardingStep, LifecycleOwner delegatingHolder, MutableState selectionState, NavHostController navController, SubscriptionManager subscriptions, ShellActions shell) {
        this.onboardingStep = onboardingStep;
        this.navController = navController;
        this.delegatingHolder = delegatingHolder;
        this.sessionHolder = sessionHolder;
        this.selectionState = selectionState;
        this.settingsHolder = settingsHolder;
        this.backAction = backAction;
        this.importAction = importAction;
        this.subscriptions = subscriptions;
        this.shell = shell;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FlowScope; any other type throws ClassCastException.
        RouteGraphBuilder flowScope = (RouteGraphBuilder) obj;
        RepositoryInput repositoryInput = this.sessionHolder.lifecycle;
        boolean enabled = this.settingsHolder.notPending;
        Invokable callback = this.settingsHolder.resolveDestination;
        ApiService apiService = this.settingsHolder.shouldGate;
        NavHostController navController = this.navController;
        // Onboarding opens on ImportingRoute only when the step is IMPORTING. Every other step,
        // including null, opens on WelcomeRoute.
        Object onboardingDestination = this.onboardingStep == OnboardingStep.IMPORTING ? ImportingRoute.INSTANCE : WelcomeRoute.INSTANCE;
        // enabled is a primitive read once here, so the pipeline keeps the flag as it was when the
        // graph was built.
        CollectorPipeline pipeline = new CollectorPipeline(navController, repositoryInput, this.selectionState, this.delegatingHolder, this.backAction, enabled, apiService, callback, this.importAction);
        ReflectionHolder classes = ReflectionHolder.factory;
        NavBuilders.addNestedGraph(flowScope, onboardingDestination, classes.classOf(OnboardingGraph.class), pipeline);
        // Home's content is MainScreenContent2 kind 0: Home's navigation locals over HomeRouteContent, with the shell's
        // channel action and overlay (the shell built both in the lost body of AppNavHost.PopupDialogContent).
        WatchChannelAction channelAction = new WatchChannelAction(navController);
        // Kind 0's overlay: the guide Home shows in its GUIDE mode.
        DisplayCallback guideOverlay = new DisplayCallback(-1863772383, true, new GuideHost(navController));
        MainScreenContent2 homeContent = new MainScreenContent2(this.playlistState, navController, this.routeRestorer, guideOverlay, channelAction);
        NavBuilders.addDestination(flowScope, classes.classOf(HomeRoute.class), new DisplayCallback(-1863772379, true, homeContent));
        // The watching screen a chosen channel opens (its registration was lost).
        ChannelSource watchingContent = (scope, entry, composer, changed) -> new WatchingRouteContent(navController).invoke(composer, changed);
        NavBuilders.addDestination(flowScope, classes.classOf(WatchingRoute.class), new DisplayCallback(-1863772382, true, watchingContent));
        // The licence gate's screens (their registration was lost) over the graph's subscription manager.
        DisplayCallback unlockContent = new DisplayCallback(-1863772380, true, new UnlockRouteContent(this.subscriptions, this.backAction, navController));
        NavBuilders.addDestination(flowScope, classes.classOf(UnlockRoute.class), unlockContent);
        DisplayCallback trialStartContent = new DisplayCallback(-1863772381, true, new TrialStartRouteContent(this.subscriptions, this.backAction));
        NavBuilders.addDestination(flowScope, classes.classOf(TrialStartRoute.class), trialStartContent);
        DisplayCallback episodesContent = new DisplayCallback(2070142883, true, new SwitchableComposable(navController, this.browseState, this.filterState, (byte) 1));
        NavBuilders.addDestination(flowScope, classes.classOf(ContentPageRoute.class), episodesContent);
        // The film page (SwitchableComposable 0) and the film player its play opens (that registration was lost).
        DisplayCallback filmPageContent = new DisplayCallback(-245863009, true, new SwitchableComposable(navController, this.browseState, this.filterState, (byte) 0));
        NavBuilders.addDestination(flowScope, classes.classOf(FilmPageRoute.class), filmPageContent);
        NavBuilders.addDestination(flowScope, classes.classOf(ToggleRoute.class), new DisplayCallback(-245863010, true, new FilmPlayerRouteContent(navController)));
        // The episode player a series page's episode opens (its registration was lost).
        NavBuilders.addDestination(flowScope, classes.classOf(EpisodePlayerRoute.class), new DisplayCallback(-1863772383, true, new EpisodePlayerRouteContent(navController)));
        // The About screen (its registration was lost; its route is the route table's AboutRoute), over the graph's subscription manager.
        NavBuilders.addDestination(flowScope, classes.classOf(AboutRouteSerializer.class), new DisplayCallback(-1863772378, true, new AboutRouteContent(navController, this.subscriptions)));
        // The search (its registration was lost; its route is the route table's SearchRoute), opened from Home's rail.
        NavBuilders.addDestination(flowScope, classes.classOf(SearchRouteSerializer.class), new DisplayCallback(-1863772377, true, new SearchRouteContent(navController)));
        // The country picker (its registration was lost; its route is the route table's CountryPickerRoute), opened from Home's rail.
        NavBuilders.addDestination(flowScope, classes.classOf(EmptySerializer.class), new DisplayCallback(-1863772376, true, new CountryPickerRouteContent(navController)));
        // The manage route (ScreenContentLambda kind 1): the import the phone starts, with the server in manage mode.
        ScreenContentLambda manageContent = new ScreenContentLambda(repositoryInput, this.selectionState, this.delegatingHolder, navController, this.manageState, apiService, callback, this.playlistState);
        NavBuilders.addDestination(flowScope, classes.classOf(ManageRoute.class), new DisplayCallback(-1431877634, true, manageContent));
        // The multi-view screen (its registration was lost; its route is the route table's MultiScreenRoute).
        NavBuilders.addDestination(flowScope, classes.classOf(MultiScreenRouteSerializer.class), new DisplayCallback(-1863772376, true, new MultiScreenRouteContent(navController)));
        // The films mode's graph (the rail's films entry navigates to it): its browse (ContentSlot2 kind 0), first-commit lines.
        RouteGraphBuilder movies = new RouteGraphBuilder(flowScope.provider, MoviesBrowseRoute.INSTANCE, classes.classOf(MoviesGraph.class), EmptyMap.INSTANCE);
        ContentSlot2 movieBinder = new ContentSlot2(navController, this.playerState, this.browseState, this.filterState, this.routeRestorer, this.shell.hideFilmTab, (byte) 0);
        NavBuilders.addDestination(movies, ReflectionHolder.factory.classOf(MoviesBrowseRoute.class), new DisplayCallback(1658445140, true, movieBinder));
        flowScope.destinations.add(movies.build());
        // The series mode's graph (the rail's series entry navigates to it): its browse (ContentSlot2 mode 1), first-commit lines.
        SuspendFunction3 seriesContent = this.shell.hideSeriesTab;
        RouteGraphBuilder series = new RouteGraphBuilder(flowScope.provider, SeriesBrowseRouteSerializer.INSTANCE, classes.classOf(SeriesGraph.class), EmptyMap.INSTANCE);
        ContentSlot2 seriesBinder = new ContentSlot2(navController, this.playerState, this.browseState, this.filterState, this.routeRestorer, seriesContent, (byte) 1);
        NavBuilders.addDestination(series, ReflectionHolder.factory.classOf(SeriesBrowseRouteSerializer.class), new DisplayCallback(-320516264, true, seriesBinder));
        flowScope.destinations.add(series.build());
        // The result carries no value; callers get UnitValue.
        return UnitValue.INSTANCE;
    }
}
