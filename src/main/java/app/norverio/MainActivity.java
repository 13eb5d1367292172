/*
 * MainActivity builds the app's single Compose screen and ties playback, media session, audio
 * focus and billing work to the activity's start and stop. The constructor registers a context
 * listener and prepares three lazily created view models, and attachBaseContext applies the saved
 * language on older Android. onCreate enables edge-to-edge drawing, runs onCreateWithComponents
 * (which calls super.onCreate and, before Android 13, starts a language watcher), then hands the
 * zap controller's state flows and current values to MainContent inside a ComposeView. onStart
 * resumes or locks playback according to canPlay, builds the media session once and mirrors
 * playback state into it, and starts the focus watch. onStop undoes these steps, keeping some
 * state when the stop is only a configuration change, and tears down the zap controller's jobs.
 */
package app.norverio;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AppScope;
import unnamed.LiveState;
import unnamed.FlowSourceAdapter;
import unnamed.ObjectsUtil;
import unnamed.ReflectionHolder;
import unnamed.Supplier2;
import unnamed.BaseViewModelActivity;
import unnamed.ValueDecoder;
import unnamed.GraphViewModelFactory;

import unnamed.ActivePlaybackState;
import unnamed.ApiService;
import unnamed.AppLocale;
import unnamed.AppServices;
import unnamed.AudioFocusController;
import unnamed.CacheCleaner;
import unnamed.ChannelInfo2;
import unnamed.ClockedStateViewModel;
import unnamed.ComposeUtilKt;
import unnamed.CrashReportManager;
import unnamed.DataSyncViewModel;
import unnamed.Entitlement;
import unnamed.FlavorExtension;
import unnamed.InitHolder;
import unnamed.FocusWatchTask;
import unnamed.IdlePhase;
import unnamed.InjectingContextListener;
import unnamed.KeyCodes;
import unnamed.LineUpConfig;
import unnamed.LocaleRecreateTask;
import unnamed.MainActivityProvider;
import androidx.media3.session.MediaSession;
import unnamed.MainContent;
import unnamed.UnlockDestinationHost;
import unnamed.PlaybackCommands;
import unnamed.GenreFiller;
import unnamed.PosterLoader;
import unnamed.RepositoryInput;
import unnamed.SessionPlayer;
import unnamed.SettingsViewModel;
import unnamed.VodHides;
import unnamed.SubscriptionManager;
import unnamed.ActiveSession;
import unnamed.TvReadinessGate;
import unnamed.UpdatePoller;
import unnamed.MemoryTrimmer;
import unnamed.ZapController;
import unnamed.ZapLoader;
import unnamed.ZapTuner;
import unnamed.ZapWatcher;
import androidx.compose.ui.platform.ComposeView;
import unnamed.DisplayCallback;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import unnamed.BaseViewModelActivity;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

/**
 * Sole Activity. Composes the app shell into android.R.id.content.
 */
public final class MainActivity extends BaseViewModelActivity {
    public static final int $stable;
    /**
     * These public fields are assigned from outside the class after construction; where this class
     * reads one, it first checks for null and throws instead of going on with a missing object.
     */
    public ZapController zap;
    public AppServices session;
    public AudioFocusController audioFocus;
    public PosterLoader posterLoader;
    public CacheCleaner adultSession;
    public CrashReportManager appState;
    public InitHolder billing;
    public UnlockDestinationHost navigator;
    public FlavorExtension flavorExtension;
    public RepositoryInput preferences;
    public TvReadinessGate favorites;
    public VodHides signatureMatcher;
    public MemoryTrimmer imageCache;
    public GenreFiller genreFill;
    public UpdatePoller updatePoller;
    public ActiveSession multiViewEngine;
    public final MutableStateFlow readyState = ObjectsUtil.g(Boolean.FALSE);
    public boolean injected = false;
    /** While set (a screen asks it through the shell's actions), a change of the app language waits to recreate the activity. */
    public final MutableStateFlow<Boolean> deferLocaleRecreate = ObjectsUtil.g(Boolean.FALSE);
    /**
     * Each lazy creates its view model on the first getValue and returns the same instance
     * afterwards, so building the lazies before the activity has a context is fine.
     */
    public final ViewModelLazy dataSyncViewModelLazy;
    public final ViewModelLazy clockedStateViewModelLazy;
    public final ViewModelLazy settingsViewModelLazy;

    static {
        $stable = 0;
    }

    public MainActivity() {
        // The listener is added in the constructor so it is registered before the activity's
        // context becomes available and creation begins.
        InjectingContextListener injectListener = new InjectingContextListener(this);
        addOnContextAvailableListener(injectListener);
        MainActivityProvider dataSyncFactory = new MainActivityProvider(this, (byte) 0);
        ReflectionHolder reflection = ReflectionHolder.factory;
        // ViewModelLazy takes the view-model class, then producers for the store, the factory and
        // the creation extras, so here the factory is the provider built just above.
        dataSyncViewModelLazy = new ViewModelLazy(reflection.b(DataSyncViewModel.class), new MainActivityProvider(this, (byte) 1),
                dataSyncFactory, new MainActivityProvider(this, (byte) 2));
        MainActivityProvider clockedStateFactory = new MainActivityProvider(this, (byte) 3);
        clockedStateViewModelLazy = new ViewModelLazy(reflection.b(ClockedStateViewModel.class),
                new MainActivityProvider(this, (byte) 4), clockedStateFactory, new MainActivityProvider(this, (byte) 5));
        MainActivityProvider settingsFactory = new MainActivityProvider(this, (byte) 6);
        settingsViewModelLazy = new ViewModelLazy(reflection.b(SettingsViewModel.class), new MainActivityProvider(this, (byte) 7),
                settingsFactory, new MainActivityProvider(this, (byte) 8));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // A null context fails here with a NullPointerException rather than later inside the
        // configuration code.
        context.getClass();
        Locale defaultLocale = AppLocale.defaultLocale;
        // Before Android 13 the saved app language is applied to the base context by hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // With no saved tag the base context is passed on unchanged, so the system language
            // applies.
            String languageTag = AppLocale.getSavedLanguage(context);
            if (languageTag != null) {
                Locale locale = Locale.forLanguageTag(languageTag);
                // The resources' configuration is copied so the shared one is not modified; both
                // the single locale and the locale list are set, so a tag such as "de" gives
                // locale de and the list [de].
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                configuration.setLocales(new LocaleList(locale));
                // The new context carries the changed configuration, and passing it to super makes
                // it the activity's base, so its resources resolve strings in the saved language.
                context = context.createConfigurationContext(configuration);
                context.getClass();
            }
        }
        super.attachBaseContext(context);
    }

    @Override
    public final ViewModelProvider.Factory viewModelFactory() {
        // The delegate is the activity's saved-state factory, read from the base class's lazy
        // value.
        ViewModelProvider.Factory delegate = (ViewModelProvider.Factory) savedStateViewModelFactory.getValue();
        // The activity's view models are built by the app's graph (Hilt's view-model factory); any other
        // class goes to the activity's default factory.
        return new GraphViewModelFactory(delegate, InjectingContextListener.graph(this));
    }

    public final InitHolder getBilling() {
        // If the field is still null, the helper is called with its name, and the throw null after
        // it means the method can only return a non-null service.
        InitHolder billingService = billing;
        if (billingService == null) {
            ObjectsUtil.throwUninitialized("billing");
            throw null;
        }
        return billingService;
    }

    public final DataSyncViewModel dataSyncViewModel() {
        // The instance is kept in the activity's view-model store, so a recreated activity gets
        // the same view model back.
        return (DataSyncViewModel) dataSyncViewModelLazy.getValue();
    }

    public final ActiveSession getMultiViewEngine() {
        ActiveSession engine = this.multiViewEngine;
        if (engine == null) {
            ObjectsUtil.throwUninitialized("multiViewEngine");
            throw null;
        }
        return engine;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Edge-to-edge: the status bar transparent, the navigation bar scrimmed (0xE6FFFFFF light, 0x801B1B1B
        // dark); each bar dark or light by the configuration's night bits (ValueDecoder kind 22, the night detector).
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0, new ValueDecoder((byte) 22)),
                SystemBarStyle.auto(-419430401, -2145707237, new ValueDecoder((byte) 22)));
        // This call runs super.onCreate, and the zap controller and poster loader are only read
        // after it returns.
        onCreateWithComponents(bundle);
        StateFlow zapState = getZap().state;
        // The getClass calls fail fast with a NullPointerException if the controller has no state
        // flow.
        zapState.getClass();
        // The channel on screen (its id) and whether a channel is playing, each as it changes.
        Flow primaryFlow = FlowKt.distinctUntilChanged(FlowKt.map(zapState, (state, continuation) -> channelIdOf((LineUpConfig) state)));
        StateFlow zapState1 = getZap().state;
        zapState1.getClass();
        // distinctUntilChanged means each flow emits only when its own value changes: a state
        // update that keeps the same channel but changes the phase re-emits the playing flag but
        // not the id.
        Flow secondaryFlow = FlowKt.distinctUntilChanged(FlowKt.map(zapState1, (state, continuation) -> isPlaying((LineUpConfig) state)));
        // The current id and playing flag are read once here and passed beside the flows, so the
        // content has values before either flow emits.
        ChannelInfo2 channel = ((LineUpConfig) getZap().state.getValue()).channel;
        String channelId = channel != null ? channel.key : null;
        LineUpConfig current = (LineUpConfig) getZap().state.getValue();
        current.getClass();
        boolean playing = isPlaying(current);
        PosterLoader loader = posterLoader;
        if (loader == null) {
            ObjectsUtil.throwUninitialized("posterLoader");
            throw null;
        }
        // Wraps this loader's isKnownFailed method, named with its JVM signature, as a function
        // object the content can call.
        ApiService isKnownFailed = new ApiService(1, loader, PosterLoader.class, "isKnownFailed",
                "isKnownFailed(Lapp/norverio/core/model/PosterRef;)Z", 0, (byte) 24);
        MainContent content = new MainContent(this, isKnownFailed, primaryFlow, channelId, secondaryFlow, playing,
                (byte) 0);
        DisplayCallback composable = new DisplayCallback(1870676996, true, content);
        // If the content frame's first child is already a ComposeView, only its content is
        // replaced; no new view is made and no owner tags are set.
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingComposeView;
        if (existing instanceof ComposeView) {
            existingComposeView = (ComposeView) existing;
        } else {
            existingComposeView = null;
        }
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View rootView = getWindow().getDecorView();
        // Compose looks up the lifecycle, view-model store and saved-state owners from the view
        // tree when the view attaches, so the activity is tagged as each one on the decor view,
        // but only where none is set yet.
        if (ViewTreeLifecycleOwner.get(rootView) == null) {
            rootView.setTag(app.norverio.R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(rootView) == null) {
            rootView.setTag(app.norverio.R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(rootView) == null) {
            rootView.setTag(app.norverio.R.id.view_tree_saved_state_registry_owner, this);
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        setContentView(composeView, new ViewGroup.LayoutParams(-2, -2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || stops at the set check: a code in the set is reported as handled and never
        // reaches the default activity handling, and every other key goes to super.
        return KeyCodes.CONSUMED_KEY_CODES.contains(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return KeyCodes.CONSUMED_KEY_CODES.contains(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        // The flag is cleared before super.onPause, so the controller sees itself as not resumed
        // from the start of the pause.
        getZap().resumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The subscription status is refreshed each time the activity returns to the foreground.
        InitHolder billingService = getBilling();
        ((SubscriptionManager) billingService).refresh(false);
        ZapController zapController = getZap();
        zapController.resumed = true;
        // A restart is queued only if the controller was stopped while active and its playback
        // state is still active; stoppedWhileActive is then cleared so the check applies once per
        // stop.
        if (zapController.stoppedWhileActive && ((LineUpConfig) zapController.playbackState.getValue()).active) {
            zapController.restartOnResume = true;
        }
        zapController.stoppedWhileActive = false;
        // Reconnect is asked for only when the controller reports itself started; onStop clears
        // that flag.
        if (zapController.started) {
            zapController.reconnect(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When playback is allowed, the multi-view task is cancelled before the zap controller
        // comes to the foreground and restores the last channel; otherwise playback is locked and
        // nothing resumes.
        if (canPlay()) {
            ActiveSession.cancelTask(getMultiViewEngine());
            getZap().onForeground();
            getZap().restoreLastChannel();
        } else {
            getZap().lockPlayback();
        }
        AppServices sessionServices = session;
        if (sessionServices == null) {
            ObjectsUtil.throwUninitialized("session");
            throw null;
        }
        Context context = sessionServices.context;
        // A session is built only when none is held; onStop releases it and sets the field to
        // null, so each start after a stop builds a new one.
        if (sessionServices.mediaSession == null) {
            PlaybackCommands playback = sessionServices.graph;
            Looper mainLooper = Looper.getMainLooper();
            mainLooper.getClass();
            // The session player's play and pause requests are forwarded to the playback commands
            // through these two lambdas.
            Function0<Unit> play = () -> {
                playback.play();
                return Unit.INSTANCE;
            };
            Function0<Unit> pause = () -> {
                playback.sessionPause();
                return Unit.INSTANCE;
            };
            SessionPlayer player = new SessionPlayer(mainLooper, play, pause);
            // The player starts from the current snapshot, so the session shows the present state
            // before the mirror job delivers any update.
            player.update((ActivePlaybackState) playback.stateSnapshot.getValue());
            MediaSession.Builder builder = new MediaSession.Builder(context, player);
            // Media3 session ids must be unique within the process, so building a second session
            // with this fixed id while one exists would fail; the null check above and the release
            // in onStop keep at most one.
            builder.setId("norverio.watching");
            Intent launchIntent = context.getPackageManager()
                    .getLeanbackLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                // When the package has no leanback launch activity the intent is null and no
                // session activity is set.
                PendingIntent activity = PendingIntent.getActivity(context, 0, launchIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setSessionActivity(activity);
            }
            sessionServices.mediaSession = builder.build();
            AppScope scope = sessionServices.scope;
            FlowSourceAdapter playbackState = playback.stateSnapshot;
            // Each playback state the snapshot emits is pushed into the session player, keeping
            // the session in step with the app's own playback.
            FlowCollector update = (state, continuation) -> {
                player.update((ActivePlaybackState) state);
                return Unit.INSTANCE;
            };
            Function2 mirror = (collectScope, continuation) -> playbackState.collect(update, (Continuation) continuation);
            // The job is kept on the services object so onStop can cancel it before releasing the
            // session.
            sessionServices.mirrorJob = ComposeUtilKt.launchNamed(scope, "PlaybackSession", "session mirror", mirror, 12);
        }
        AudioFocusController focus = audioFocus;
        if (focus == null) {
            ObjectsUtil.throwUninitialized("audioFocus");
            throw null;
        }
        // The watch is launched only when no job is held; onStop cancels it and clears the field,
        // so each start runs one watch.
        if (focus.focusRequest == null) {
            focus.focusRequest = ComposeUtilKt.launchNamed(focus.scope, "AudioFocus", "focus watch",
                    new FocusWatchTask(focus, null, (byte) 0), 12);
        }
        ((SubscriptionManager) getBilling()).setTrialEnabled(true);
        ((SubscriptionManager) getBilling()).refresh(false);
        FlavorExtension extension = this.flavorExtension;
        if (extension == null) {
            ObjectsUtil.throwUninitialized("flavorExtension");
            throw null;
        }
        // The flavor extension is started on every start and stopped on every stop, configuration
        // changes included.
        extension.onStart();
        GenreFiller fill = this.genreFill;
        if (fill == null) {
            ObjectsUtil.throwUninitialized("genreFill");
            throw null;
        }
        // Genre filling is switched on at each start; onStop switches it off only when the
        // activity is not being recreated.
        fill.setEnabled(true);
    }

    @Override
    public final void onStop() {
        // isChangingConfigurations is true when the stop is part of a recreation, such as a
        // rotation or a language change; then the cache is kept and the trial stays enabled.
        if (!isChangingConfigurations()) {
            CacheCleaner adult = adultSession;
            if (adult == null) {
                ObjectsUtil.throwUninitialized("adultSession");
                throw null;
            }
            adult.clear();
            ((SubscriptionManager) getBilling()).setTrialEnabled(false);
        }
        FlavorExtension extension = this.flavorExtension;
        if (extension == null) {
            ObjectsUtil.throwUninitialized("flavorExtension");
            throw null;
        }
        extension.onStop();
        if (!isChangingConfigurations()) {
            GenreFiller fill = this.genreFill;
            if (fill == null) {
                ObjectsUtil.throwUninitialized("genreFill");
                throw null;
            }
            fill.setEnabled(false);
        }
        AudioFocusController focus = audioFocus;
        if (focus == null) {
            ObjectsUtil.throwUninitialized("audioFocus");
            throw null;
        }
        // The watch job is cancelled and the field cleared so the next onStart launches a new one;
        // focus is abandoned only if it was granted.
        Job watchJob = focus.focusRequest;
        if (watchJob != null) {
            watchJob.cancel(null);
        }
        focus.focusRequest = null;
        if (focus.focusGranted) {
            focus.abandonFocus();
        }
        AppServices sessionServices = session;
        if (sessionServices == null) {
            ObjectsUtil.throwUninitialized("session");
            throw null;
        }
        // The mirror is cancelled before the session is released, so no state update reaches a
        // released player.
        Job mirrorJob = sessionServices.mirrorJob;
        if (mirrorJob != null) {
            mirrorJob.cancel(null);
        }
        sessionServices.mirrorJob = null;
        MediaSession mediaSession = sessionServices.mediaSession;
        if (mediaSession != null) {
            // The field is cleared before release, so even if release throws, the next onStart
            // builds a new session; the player is released first, then the session.
            sessionServices.mediaSession = null;
            mediaSession.getPlayer().release();
            try {
                mediaSession.release();
            } catch (Exception ignored) {
                // Release failures are ignored.
            }
        }
        ZapController zapController = getZap();
        ZapLoader loader = zapController.loader;
        ZapTuner tuner = zapController.tuner;
        // Teardown runs only when the controller is started, and started is cleared first, so a
        // second stop without a start skips all of it.
        if (zapController.started) {
            zapController.started = false;
            Job loaderJob = loader.job;
            if (loaderJob != null) {
                loaderJob.cancel(null);
            }
            loader.job = null;
            Supplier2 loaderHandle = loader.handle;
            if (loaderHandle != null) {
                loaderHandle.invoke();
            }
            loader.handle = null;
            loader.active = false;
            loader.pending = null;
            // The generation counter is bumped, so any value read from it before the stop no
            // longer matches.
            zapController.generation.incrementAndGet();
            // getAndSet takes and clears the pending load in one atomic step, so the job is
            // cancelled by one holder only.
            Job pendingLoad = (Job) zapController.pendingLoad.getAndSet(null);
            if (pendingLoad != null) {
                pendingLoad.cancel(null);
            }
            zapController.loading = false;
            Job retryJob = zapController.retryJob;
            if (retryJob != null) {
                retryJob.cancel(null);
            }
            zapController.retryJob = null;
            Job epgJob = zapController.epgJob;
            if (epgJob != null) {
                epgJob.cancel(null);
            }
            loader.pending = null;
            zapController.timers.cancelAll();
            Job overlayJob = zapController.overlayJob;
            if (overlayJob != null) {
                overlayJob.cancel(null);
            }
            Job infoJob = zapController.infoJob;
            if (infoJob != null) {
                infoJob.cancel(null);
            }
            zapController.infoJob = null;
            Job previewJob = zapController.previewJob;
            if (previewJob != null) {
                previewJob.cancel(null);
            }
            zapController.previewJob = null;
            Job watchdogJob = zapController.watchdogJob;
            if (watchdogJob != null) {
                watchdogJob.cancel(null);
            }
            Job tuneJob = tuner.tuneJob;
            if (tuneJob != null) {
                tuneJob.cancel(null);
            }
            tuner.tuneJob = null;
            Supplier2 tunerHandle = tuner.handle;
            if (tunerHandle != null) {
                tunerHandle.invoke();
            }
            tuner.handle = null;
            zapController.stoppedWhileActive = false;
            ZapController.resetPlayer(zapController, 7);
            tuner.stop();
            ZapWatcher watcher = zapController.watcher;
            if (watcher.current != null) {
                watcher.cancel();
            }
            watcher.current = null;
            zapController.player.stop();
            tuner.current = null;
            zapController.clock.getClass();
            // The playback state is replaced by a copy of the current one with the phase set to
            // IdlePhase and the other listed fields given zero, false or null values.
            zapController.setPlaybackState(LineUpConfig.copy((LineUpConfig) zapController.playbackState.getValue(), null, 0, 0,
                    null, IdlePhase.INSTANCE, false, false, 0, false, 2015));
        }
        super.onStop();
        // The multi-view task is cancelled after super.onStop on every stop, configuration changes
        // included.
        ActiveSession.cancelTask(getMultiViewEngine());
    }

    /** The id of the channel a line-up state shows, or null. */
    private static String channelIdOf(LineUpConfig state) {
        ChannelInfo2 channel = state.channel;
        return channel != null ? channel.key : null;
    }

    /** Whether a line-up state plays a channel: its stream is live, or a channel is being opened. */
    private static boolean isPlaying(LineUpConfig state) {
        return state.phase instanceof LiveState || state.active;
    }

    public final ZapController getZap() {
        // Same null check as the billing getter: a missing controller ends in an exception, never
        // a null return.
        ZapController zapController = zap;
        if (zapController == null) {
            ObjectsUtil.throwUninitialized("zap");
            throw null;
        }
        return zapController;
    }

    public final boolean canPlay() {
        // Playback is allowed only when the data-sync view model is not blocking and the current
        // entitlement is unlocked; while blocking is true, billing is not asked at all.
        if (!(Boolean) dataSyncViewModel().getBlocking().getValue()) {
            Entitlement entitlement = ((SubscriptionManager) getBilling()).currentStatus();
            entitlement.getClass();
            if (entitlement.isUnlocked()) {
                return true;
            }
        }
        return false;
    }

    public final void onCreateBase(Bundle bundle) {
        // super.onCreate runs here, so the activity's creation, the listener added in the
        // constructor included, happens inside onCreateWithComponents.
        super.onCreate(bundle);
        // Before Android 13 the activity watches the saved app language itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // The task gets the language-state value as it was at creation, held in a mutable
            // holder it can update; it runs in the lifecycle scope, which is cancelled when the
            // activity is destroyed.
            Ref.IntRef revision = new Ref.IntRef();
            revision.element = ((Number) AppLocale.localeState.getValue()).intValue();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new LocaleRecreateTask(this, revision));
        }
    }

    /** Sets the locale-recreate deferral; once cleared, a language change that came meanwhile recreates the activity. */
    public final void setDeferLocaleRecreate$app(boolean defer) {
        // A StateFlow does not emit when the new value equals the current one, so setting the same
        // flag twice notifies collectors once.
        deferLocaleRecreate.setValue(defer);
    }

    public final void onCreateWithComponents(Bundle bundle) {
        // Hilt's retained-component holder is not there: the activity's objects come from the app's graph
        // (InjectingContextListener) and its view models from the graph's view-model factory (viewModelFactory()).
        onCreateBase(bundle);
    }
}
