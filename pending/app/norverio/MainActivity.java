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

import unnamed.ActiveEntitlement;
import unnamed.ActivePhase;
import unnamed.ActivePlaybackState;
import unnamed.ApiService;
import unnamed.AppLocale;
import unnamed.AppServices;
import unnamed.AudioFocusController;
import unnamed.CacheCleaner;
import unnamed.ChannelInfo2;
import unnamed.ClockedStateViewModel;
import unnamed.ComposeUtilKt;
import unnamed.CoroutineStepper;
import unnamed.CrashReportManager;
import unnamed.DataSyncViewModel;
import unnamed.DefaultPresetFactory;
import unnamed.Entitlement;
import unnamed.FlavorExtension;
import unnamed.FocusWatchTask;
import unnamed.IdlePhase;
import unnamed.InitHolder;
import unnamed.InjectingContextListener;
import unnamed.KeyCodes;
import unnamed.LineUpConfig;
import unnamed.LocaleRecreateTask;
import unnamed.MainActivityProvider;
import androidx.media3.session.MediaSession;
import unnamed.MainContent;
import unnamed.Navigator;
import unnamed.PlaybackCommands;
import unnamed.PlaybackSessionManager;
import unnamed.PosterLoader;
import unnamed.RepositoryInput;
import unnamed.RequestStateHolder;
import unnamed.ScheduledTask;
import unnamed.SessionPlayer;
import unnamed.SettingsViewModel;
import unnamed.SignatureMatcher;
import unnamed.SubscriptionManager;
import unnamed.SwitchFunction;
import unnamed.TaskHandle;
import unnamed.TrialEntitlement;
import unnamed.TvReadinessGate;
import unnamed.TypedFlowRouter;
import unnamed.UpdatePoller;
import unnamed.ValueDecoder;
import unnamed.VisibilityState;
import unnamed.ZapController;
import unnamed.ZapLoader;
import unnamed.ZapTuner;
import unnamed.ZapWatcher;
import unnamed.a8;
import unnamed.bi4;
import unnamed.bj5;
import unnamed.bx9;
import unnamed.cpa;
import unnamed.cx2;
import unnamed.dy1;
import androidx.compose.ui.platform.ComposeView;
import unnamed.fx4;
import unnamed.fx8;
import unnamed.fz;
import unnamed.DisplayCallback;
import unnamed.gf1;
import unnamed.gj6;
import unnamed.h69;
import unnamed.he7;
import unnamed.hi7;
import unnamed.i53;
import unnamed.ii7;
import unnamed.iy2;
import unnamed.iz5;
import unnamed.k20;
import unnamed.lg7;
import unnamed.lm4;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import unnamed.m8;
import unnamed.ma2;
import unnamed.mh4;
import unnamed.mh8;
import unnamed.na2;
import unnamed.o8;
import unnamed.oa2;
import unnamed.pa2;
import unnamed.q8;
import unnamed.qa2;
import unnamed.qi2;
import unnamed.ra2;
import unnamed.rz8;
import unnamed.s73;
import unnamed.sa2;
import unnamed.u94;
import unnamed.ue1;
import unnamed.v81;
import unnamed.vo3;
import unnamed.w81;
import unnamed.wa2;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.lifecycle.ViewModelLazy;
import unnamed.xk1;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import unnamed.yw9;

/**
 * Sole Activity. Composes the app shell into android.R.id.content.
 */
public final class MainActivity extends v81 implements s73 {
    public static final int $stable;
    public volatile a8 componentManager;
    public ZapController zap;
    public AppServices session;
    public AudioFocusController audioFocus;
    public PosterLoader posterLoader;
    public CacheCleaner adultSession;
    public CrashReportManager appState;
    public InitHolder billing;
    public Navigator navigator;
    public FlavorExtension flavorExtension;
    public RepositoryInput preferences;
    public TvReadinessGate favorites;
    public SignatureMatcher signatureMatcher;
    public VisibilityState imageCache;
    public PlaybackSessionManager genreFill;
    public UpdatePoller updatePoller;
    public TaskHandle multiViewEngine;
    public final MutableStateFlow readyState = u94.g(Boolean.FALSE);
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy dataSyncViewModelLazy;
    public final ViewModelLazy clockedStateViewModelLazy;
    public final ViewModelLazy settingsViewModelLazy;

    static {
        $stable = 0;
    }

    public MainActivity() {
        // If a context is already available the listener runs at once; in every case it is also
        // queued for later context availability.
        InjectingContextListener injectListener = new InjectingContextListener(this);
        ue1 contextHelper = this.s;
        contextHelper.getClass();
        v81 availableContext = contextHelper.b;
        if (availableContext != null) {
            injectListener.a(availableContext);
        }
        contextHelper.a.add(injectListener);
        MainActivityProvider dataSyncFactory = new MainActivityProvider(this, (byte) 0);
        ii7 reflection = hi7.a;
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
        context.getClass();
        Locale defaultLocale = AppLocale.defaultLocale;
        // Before Android 13 the saved app language is applied to the base context by hand.
        if (Build.VERSION.SDK_INT < 33) {
            // A null tag means no saved language, and the base context is used unchanged.
            String languageTag = AppLocale.savedLanguageTag(context);
            if (languageTag != null) {
                Locale locale = Locale.forLanguageTag(languageTag);
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                // The list holds only the saved locale, so it replaces the whole locale list
                // rather than just the primary entry.
                configuration.setLocales(new LocaleList(locale));
                context = context.createConfigurationContext(configuration);
                context.getClass();
            }
        }
        super.attachBaseContext(context);
    }

    @Override
    public final Object c() {
        return componentManager().c();
    }

    @Override
    public final yw9 d() {
        yw9 delegate = (yw9) J.getValue();
        DefaultPresetFactory entryPoint = (DefaultPresetFactory) (dy1) gj6.J(dy1.class, this);
        fx4 keys = entryPoint.a();
        bj5 componentBuilder = new bj5(entryPoint.singletonComponent, entryPoint.retainedComponent);
        return new vo3(keys, Objects.requireNonNull(delegate), componentBuilder);
    }

    public final a8 componentManager() {
        // Double-checked locking: the field is volatile, and the second null check inside the lock
        // makes sure only one manager is ever created.
        if (componentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new a8(this);
                }
            }
        }
        return componentManager;
    }

    public final InitHolder getBilling() {
        InitHolder billingService = billing;
        if (billingService == null) {
            u94.b0("billing");
            throw null;
        }
        return billingService;
    }

    public final DataSyncViewModel dataSyncViewModel() {
        return (DataSyncViewModel) dataSyncViewModelLazy.getValue();
    }

    public final TaskHandle getMultiViewEngine() {
        TaskHandle engine = this.multiViewEngine;
        if (engine == null) {
            u94.b0("multiViewEngine");
            throw null;
        }
        return engine;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ValueDecoder statusBarDetector = new ValueDecoder((byte) 22);
        h69 statusBarStyle = new h69(0, 0, statusBarDetector);
        ValueDecoder navigationBarDetector = new ValueDecoder((byte) 22);
        h69 navigationBarStyle = new h69(-419430401, -2145707237, navigationBarDetector);
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        // Edge-to-edge: the implementation for this API level is picked once and cached.
        pa2 impl = k20.e;
        if (impl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                impl = new sa2();
            } else if (sdk >= 30) {
                impl = new ra2();
            } else if (sdk >= 29) {
                impl = new qa2();
            } else {
                impl = new pa2();
            }
            k20.e = impl;
        }
        ma2 applyStyles = new ma2(impl, statusBarStyle, navigationBarStyle, this, decorView);
        oa2 styler = impl;
        ViewGroup group = (ViewGroup) decorView;
        int index = 0;
        // Scans the decor view for a child tagged with a styler so the hidden helper view is added
        // at most once per window.
        while (true) {
            if (index >= group.getChildCount()) {
                // No tagged child yet: add a hidden view that re-applies the styles.
                Context context = group.getContext();
                View view = new na2(applyStyles, context);
                view.setTag(styler);
                // 8 is View.GONE; together with willNotDraw the helper takes no space and is never
                // drawn.
                view.setVisibility(8);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int next = index + 1;
            View childAt = group.getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (childAt.getTag() instanceof oa2) {
                break;
            }
            index = next;
        }
        applyStyles.run();
        Window window = getWindow();
        window.getClass();
        styler.a(window);
        // The zap controller and poster loader are read only after this call, which runs
        // super.onCreate and so lets the injection listener from the constructor fill the fields.
        onCreateWithComponents(bundle);
        he7 zapState = getZap().state;
        zapState.getClass();
        iy2 primaryFlow = fz.x(new TypedFlowRouter(zapState, (byte) 5));
        he7 zapState1 = getZap().state;
        zapState1.getClass();
        iy2 secondaryFlow = fz.x(new TypedFlowRouter(zapState1, (byte) 6));
        ChannelInfo2 channel = ((LineUpConfig) ((MutableStateFlow) getZap().state.r).getValue()).channel;
        String channelId = channel != null ? channel.id : null;
        LineUpConfig current = (LineUpConfig) ((MutableStateFlow) getZap().state.r).getValue();
        current.getClass();
        boolean playing = current.phase instanceof ActivePhase || current.active;
        PosterLoader loader = posterLoader;
        if (loader == null) {
            u94.b0("posterLoader");
            throw null;
        }
        ApiService isKnownFailed = new ApiService(1, loader, PosterLoader.class, "isKnownFailed",
                "isKnownFailed(Lapp/norverio/core/model/PosterRef;)Z", 0, (byte) 24);
        MainContent content = new MainContent(this, isKnownFailed, primaryFlow, channelId, secondaryFlow, playing,
                (byte) 0);
        DisplayCallback composable = new DisplayCallback(1870676996, true, content);
        ViewGroup.LayoutParams defaultParams = w81.a;
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingComposeView;
        if (existing instanceof ComposeView) {
            existingComposeView = (ComposeView) existing;
        } else {
            existingComposeView = null;
        }
        // A compose view left in the content frame is reused and only gets new content, so the
        // view tree owners are not set a second time.
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View rootView = getWindow().getDecorView();
        // Owner tags are set only where none exist, so owners already attached to the decor view
        // are kept; the compose view looks them up from there.
        if (ViewTreeLifecycleOwner.get(rootView) == null) {
            rootView.setTag(app.norverio.R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(rootView) == null) {
            rootView.setTag(app.norverio.R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(rootView) == null) {
            rootView.setTag(app.norverio.R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, w81.a);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the retained holder's extras after the activity is destroyed.
        cx2 holder = componentManager().v;
        if (holder != null) {
            holder.s = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Codes in the consumed set are reported as handled and never reach super.
        return KeyCodes.CONSUMED_KEY_CODES.contains(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same set as onKeyDown, so a key's down and up events are treated alike.
        return KeyCodes.CONSUMED_KEY_CODES.contains(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Marked not resumed before super.onPause runs.
        getZap().resumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        InitHolder billingService = getBilling();
        ((SubscriptionManager) billingService).refresh(false);
        ZapController zapController = getZap();
        zapController.resumed = true;
        // A restart is requested only when playback was active at stop time and the current state
        // is still active; the flag is then cleared either way.
        if (zapController.stoppedWhileActive && ((LineUpConfig) zapController.mutableState.getValue()).active) {
            zapController.restartOnResume = true;
        }
        zapController.stoppedWhileActive = false;
        // Reconnects only while the controller is started; onStop clears started when it tears it
        // down.
        if (zapController.started) {
            zapController.reconnect(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Playback resumes only when canPlay holds; otherwise playback is locked for this start.
        if (canPlay()) {
            TaskHandle.reset(getMultiViewEngine());
            getZap().onForeground();
            getZap().restoreLastChannel();
        } else {
            getZap().lockPlayback();
        }
        AppServices sessionServices = session;
        if (sessionServices == null) {
            u94.b0("session");
            throw null;
        }
        Context context = sessionServices.context;
        // The session is built only when none exists; onStop releases it and nulls the field, so
        // each start after a stop builds a fresh one.
        if (sessionServices.mediaSession == null) {
            RequestStateHolder playback = sessionServices.graph.playback;
            Object companion = SessionPlayer.Companion;
            Looper mainLooper = Looper.getMainLooper();
            mainLooper.getClass();
            ScheduledTask play = new ScheduledTask(0, playback, PlaybackCommands.class, "play", "play()V", 0, (byte) 9);
            ScheduledTask pause = new ScheduledTask(0, playback, PlaybackCommands.class, "sessionPause",
                    "sessionPause()V", 0, (byte) 10);
            SessionPlayer player = new SessionPlayer(mainLooper, play, pause);
            // The player gets the current playback state before the session is built, so the
            // session starts in sync; the mirror job launched below keeps it updated.
            player.update((ActivePlaybackState) ((MutableStateFlow) playback.state.r).getValue());
            MediaSession.Builder builder = new MediaSession.Builder(context, player);
            builder.setId("norverio.watching");
            Intent launchIntent = context.getPackageManager()
                    .getLeanbackLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                // The flags are FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT. When the package has no
                // leanback launch activity the intent is null and no session activity is set.
                PendingIntent activity = PendingIntent.getActivity(context, 0, launchIntent, 201326592);
                builder.setSessionActivity(activity);
            }
            sessionServices.mediaSession = builder.build();
            gf1 scope = sessionServices.scope;
            he7 playbackState = playback.state;
            SwitchFunction update = new SwitchFunction(1, player, SessionPlayer.class, "update",
                    "update(Lapp/norverio/playback/ActivePlaybackState;)V", 0, (byte) 17);
            sessionServices.mirrorJob = ComposeUtilKt.launchNamed(scope, "PlaybackSession", "session mirror",
                    new CoroutineStepper((byte) 20, null, playbackState, update), 12);
        }
        AudioFocusController focus = audioFocus;
        if (focus == null) {
            u94.b0("audioFocus");
            throw null;
        }
        // Launches the focus watch only when none is running; onStop cancels it and nulls the
        // field, so each start relaunches it.
        if (focus.watchJob == null) {
            focus.watchJob = ComposeUtilKt.launchNamed(focus.scope, "AudioFocus", "focus watch",
                    new FocusWatchTask(focus, null, (byte) 0), 12);
        }
        ((SubscriptionManager) getBilling()).setTrialEnabled(true);
        ((SubscriptionManager) getBilling()).refresh(false);
        FlavorExtension extension = this.flavorExtension;
        if (extension == null) {
            u94.b0("flavorExtension");
            throw null;
        }
        extension.onStart();
        PlaybackSessionManager fill = this.genreFill;
        if (fill == null) {
            u94.b0("genreFill");
            throw null;
        }
        fill.setEnabled(true);
    }

    @Override
    public final void onStop() {
        // A configuration change such as rotation keeps the cleared cache and the trial flag; only
        // a real stop clears them.
        if (!isChangingConfigurations()) {
            CacheCleaner adult = adultSession;
            if (adult == null) {
                u94.b0("adultSession");
                throw null;
            }
            adult.clear();
            ((SubscriptionManager) getBilling()).setTrialEnabled(false);
        }
        FlavorExtension extension = this.flavorExtension;
        if (extension == null) {
            u94.b0("flavorExtension");
            throw null;
        }
        extension.onStop();
        // Same rule as above: the genre fill stays enabled across a configuration change.
        if (!isChangingConfigurations()) {
            PlaybackSessionManager fill = this.genreFill;
            if (fill == null) {
                u94.b0("genreFill");
                throw null;
            }
            fill.setEnabled(false);
        }
        AudioFocusController focus = audioFocus;
        if (focus == null) {
            u94.b0("audioFocus");
            throw null;
        }
        bi4 watchJob = focus.watchJob;
        if (watchJob != null) {
            watchJob.p(null);
        }
        // Nulled even when no job was running, so the next onStart always launches a new watch.
        focus.watchJob = null;
        if (focus.hasFocus) {
            focus.abandonFocus();
        }
        AppServices sessionServices = session;
        if (sessionServices == null) {
            u94.b0("session");
            throw null;
        }
        bi4 mirrorJob = sessionServices.mirrorJob;
        if (mirrorJob != null) {
            mirrorJob.p(null);
        }
        sessionServices.mirrorJob = null;
        MediaSession mediaSession = sessionServices.mediaSession;
        if (mediaSession != null) {
            sessionServices.mediaSession = null;
            mediaSession.getPlayer().release();
            // The session field is cleared before release, and any release exception is swallowed,
            // so a failed release cannot stop the zap teardown and super.onStop below from
            // running.
            try {
                mediaSession.release();
            } catch (Exception ignored) {
                // Release failures are ignored.
            }
        }
        ZapController zapController = getZap();
        ZapLoader loader = zapController.loader;
        ZapTuner tuner = zapController.tuner;
        // Teardown runs only once per start: started is cleared first, so a second onStop without
        // a matching start skips the whole block.
        if (zapController.started) {
            zapController.started = false;
            bi4 loaderJob = loader.job;
            if (loaderJob != null) {
                loaderJob.p(null);
            }
            loader.job = null;
            Supplier2 loaderHandle = loader.handle;
            if (loaderHandle != null) {
                loaderHandle.invoke();
            }
            loader.handle = null;
            loader.active = false;
            loader.pending = null;
            // Bumping the generation lets work started before the stop tell that it is stale.
            zapController.generation.incrementAndGet();
            // getAndSet(null) takes the pending load atomically, so it is cancelled at most once
            // even if another path also reaches for it.
            mh4 pendingLoad = (mh4) zapController.pendingLoad.getAndSet(null);
            if (pendingLoad != null) {
                pendingLoad.p(null);
            }
            zapController.loading = false;
            bi4 retryJob = zapController.retryJob;
            if (retryJob != null) {
                retryJob.p(null);
            }
            zapController.retryJob = null;
            bi4 epgJob = zapController.epgJob;
            if (epgJob != null) {
                epgJob.p(null);
            }
            loader.pending = null;
            zapController.timers.cancelAll();
            bi4 overlayJob = zapController.overlayJob;
            if (overlayJob != null) {
                overlayJob.p(null);
            }
            bi4 infoJob = zapController.infoJob;
            if (infoJob != null) {
                infoJob.p(null);
            }
            zapController.infoJob = null;
            bi4 previewJob = zapController.previewJob;
            if (previewJob != null) {
                previewJob.p(null);
            }
            zapController.previewJob = null;
            bi4 watchdogJob = zapController.watchdogJob;
            if (watchdogJob != null) {
                watchdogJob.p(null);
            }
            mh4 tuneJob = tuner.tuneJob;
            if (tuneJob != null) {
                tuneJob.p(null);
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
            // Cancels the watcher only when it holds a current item; the field is cleared either
            // way.
            if (watcher.current != null) {
                watcher.cancel();
            }
            watcher.current = null;
            zapController.player.stop();
            tuner.current = null;
            zapController.clock.getClass();
            // Returns the state to the idle phase after every job and handle above has been
            // stopped.
            zapController.setPlaybackState(LineUpConfig.copy((LineUpConfig) zapController.mutableState.getValue(), null, 0, 0,
                    null, IdlePhase.INSTANCE, false, false, 0, false, 2015));
        }
        super.onStop();
        // The multi-view engine is reset after super.onStop; onStart resets it again only when
        // playback is allowed.
        TaskHandle.reset(getMultiViewEngine());
    }

    public final ZapController getZap() {
        ZapController zapController = zap;
        if (zapController == null) {
            u94.b0("zap");
            throw null;
        }
        return zapController;
    }

    public final boolean canPlay() {
        // Play is allowed only when sync is not blocking and the entitlement is active or a trial;
        // a null entitlement throws.
        if (!(Boolean) ((MutableStateFlow) dataSyncViewModel().blocking.r).getValue()) {
            Entitlement entitlement = ((SubscriptionManager) getBilling()).entitlement();
            entitlement.getClass();
            if (entitlement instanceof ActiveEntitlement || entitlement instanceof TrialEntitlement) {
                return true;
            }
        }
        return false;
    }

    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        // Before Android 13 the activity watches the saved app language itself.
        if (Build.VERSION.SDK_INT < 33) {
            lg7 revision = new lg7();
            // The current revision is read here and handed to the task as its starting value.
            revision.r = ((Number) ((MutableStateFlow) AppLocale.revision.r).getValue()).intValue();
            cpa.G(wa2.x(this), null, null, new LocaleRecreateTask(this, revision, null, (byte) 1), 3);
        }
    }

    public final void onCreateWithComponents(Bundle bundle) {
        onCreateBase(bundle);
        a8 manager = componentManager();
        q8 retained = manager.u;
        v81 owner = retained.r;
        MainActivity activity = retained.s;
        m8 factory = new m8(activity, (byte) 0);
        bx9 store = owner.f();
        xk1 extras = mh8.i(owner);
        extras.getClass();
        rz8 provider = new rz8(store, factory, extras);
        lm4 modelClass = hi7.a.b(o8.class);
        String className = modelClass.m();
        // A class with no qualified name cannot form the ViewModel key, so it fails below.
        if (className != null) {
            cx2 holder = ((o8) provider.r(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).c;
            manager.v = holder;
            // Extras are filled only once, and only when the holder allows it; otherwise an error
            // is raised.
            if ((iz5) holder.s == null) {
                iz5 defaultExtras = manager.t.e();
                if (holder.r) {
                    holder.s = defaultExtras;
                    return;
                }
                qi2.u("setExtras should only be called for an Activity that extends ComponentActivity");
            }
            return;
        }
        qi2.t("Local and anonymous classes can not be ViewModels");
    }
}
