/*
 * Bootstraps the process: onCreate attaches a crash report manager and installs a default
 * uncaught-exception handler, then initDependencies copies providers from the application graph
 * into the Source and service fields. After that, onCreate logs a start line, starts the
 * watch-binding and import-diagnostics collectors at most once each, and launches the startup
 * steps on an io-backed scope. The memory callbacks later read the memoryTrim and fillMemory
 * sources filled in by injection, so they rely on it having run. The same component provider also
 * backs provide() and the WorkManager configuration.
 */
package app.norverio;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import android.app.Application;
import android.os.Build;
import android.util.Log;
import androidx.work.Configuration;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActionCoroutine;
import unnamed.AppGraph;
import unnamed.AppGraphImpl;
import unnamed.AppLocale;
import unnamed.AppScope;
import unnamed.ComponentSupplier;
import unnamed.ContinuationStepHelper;
import unnamed.CoroutineBlock;
import unnamed.CoroutineIntrinsics;
import unnamed.CoroutineScopes;
import unnamed.CoroutineUtils;
import unnamed.CrashHandler;
import unnamed.CrashLogKt;
import unnamed.CrashReportManager;
import unnamed.DispatcherProvider;
import unnamed.ExpiredCacheCleaner;
import unnamed.FillMemoryController;
import unnamed.GraphWorkerFactory;
import unnamed.ImportDiagnosticsObserver;
import unnamed.Invokable;
import unnamed.JobFactory;
import unnamed.LogSanitizer;
import unnamed.MemoryTrimmer;
import unnamed.ObjectsUtil;
import unnamed.PlaybackLogger;
import unnamed.SingletonProvider;
import unnamed.Source;
import unnamed.StartupStep;
import unnamed.StartupWork;
import unnamed.StatusLabels;
import unnamed.StringOps;
import unnamed.UrlSanitizer;
import unnamed.ValueProvider4;
import unnamed.WarmUpStep;
import unnamed.WatchRecorderBinding;

/** Application-level composition root. */
public final class NorveRioApplication extends Application implements ValueProvider4, Configuration.Provider {
    /**
     * Read by initDependencies, provide and getWorkManagerConfiguration; the first and last cast
     * the provided value to AppGraph and then AppGraphImpl, so the supplier must yield an
     * AppGraphImpl or those casts throw ClassCastException.
     */
    public final SingletonProvider component = new SingletonProvider(new ComponentSupplier(this));
    /**
     * Set before the fields are filled, so a second call to initDependencies skips injection but
     * still calls super.onCreate; it is a plain field, not volatile.
     */
    public boolean initialized = false;

    /**
     * These Source fields stay null until initDependencies wraps the graph's providers with
     * Source.of; memoryTrim and fillMemory are read back in the memory callbacks, which fail by
     * name if either is still null.
     */
    public Source sixthStartupDependency;
    public Source seventhStartupDependency;
    public Source eighthStartupDependency;
    public Source ninthStartupDependency;
    public Source tenthStartupDependency;
    public Source eleventhStartupDependency;
    public Source firstStartupDependency;
    public Source secondStartupDependency;
    public Source thirdStartupDependency;
    public Source fourthStartupDependency;
    public Source fifthStartupDependency;
    public Source memoryTrim;
    public Source fillMemory;

    /**
     * Assigned from DispatcherProvider.io() during injection; onCreate builds the startup scope on
     * it and fails with "io" if it is null.
     */
    public CoroutineDispatcher io;
    public PlaybackLogger diagnostics;
    public WatchRecorderBinding watchRecorderBinding;
    public ImportDiagnosticsObserver importDiagnosticsObserver;

    /**
     * Written in onCreate from CrashLogKt.attach; volatile, so the write is visible to readers on
     * other threads.
     */
    public volatile CrashReportManager crashHandler;

    /** Injects the dependencies once, then runs the framework's onCreate. */
    public final void initDependencies() {
        if (!initialized) {
            initialized = true;
            // The provider fields below are read straight off AppGraphImpl, so both casts must
            // succeed.
            AppGraphImpl component = (AppGraphImpl) (AppGraph) this.component.provide();
            this.firstStartupDependency = Source.of(component.firstStartupDependencyProvider);
            this.secondStartupDependency = Source.of(component.secondStartupDependencyProvider);
            this.thirdStartupDependency = Source.of(component.thirdStartupDependencyProvider);
            this.fourthStartupDependency = Source.of(component.fourthStartupDependencyProvider);
            this.fifthStartupDependency = Source.of(component.fifthStartupDependencyProvider);
            // Unlike the Source-wrapped entries, diagnostics, watchRecorderBinding and
            // importDiagnosticsObserver are fetched with get() right here, so they are built
            // during injection.
            PlaybackLogger diagnosticsInterface = (PlaybackLogger) component.diagnosticsProvider.get();
            this.diagnostics = diagnosticsInterface;
            this.memoryTrim = Source.of(component.memoryTrimProvider);
            this.watchRecorderBinding = (WatchRecorderBinding) component.watchRecorderBindingProvider.get();
            this.importDiagnosticsObserver = (ImportDiagnosticsObserver) component.importDiagnosticsObserverProvider.get();
            this.sixthStartupDependency = Source.of(component.sixthStartupDependencyProvider);
            this.seventhStartupDependency = Source.of(component.seventhStartupDependencyProvider);
            this.eighthStartupDependency = Source.of(component.eighthStartupDependencyProvider);
            this.ninthStartupDependency = Source.of(component.ninthStartupDependencyProvider);
            this.fillMemory = Source.of(component.fillMemoryProvider);
            this.tenthStartupDependency = Source.of(component.tenthStartupDependencyProvider);
            this.eleventhStartupDependency = Source.of(component.eleventhStartupDependencyProvider);
            this.io = DispatcherProvider.io();
        }
        // Runs on every call, inside the guard or not; onCreate calls this once, so the
        // framework's onCreate runs only after injection.
        super.onCreate();
    }

    @Override
    public final Object provide() {
        // Returns the graph uncast, for callers going through the ValueProvider4 interface.
        return this.component.provide();
    }

    @Override
    public final void onCreate() {
        // The crash manager is attached first so it exists for the warm-up event and the handler
        // below; its context and logStore feed recordEvent.
        CrashReportManager crashReportManager = CrashLogKt.attach(this);
        this.crashHandler = crashReportManager;
        // Return values are ignored; these calls only run the sanitizers on sample input
        // containing a URL, quotes and digits, and on a plain string.
        LogSanitizer.sanitize("warm-up http://warm.example/a/b?c=d 'x' 12345");
        LogSanitizer.sanitize("warm-up plain");
        UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
        UrlSanitizer.replaceUrls("http://warm.example/x");
        // Records a synthetic event for thread "main" with a fresh IllegalStateException and a
        // time argument of 0.
        CoroutineUtils.recordEvent(0L, crashReportManager.context, crashReportManager.logStore, "main", new IllegalStateException("warm-up"));
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // A new CrashHandler is installed unless the current default is already one bound to this
        // same manager, so repeated runs don't stack handlers; the previous default is handed to
        // the new handler.
        if (!(defaultUncaughtExceptionHandler instanceof CrashHandler) || ((CrashHandler) defaultUncaughtExceptionHandler).manager != crashReportManager) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(crashReportManager, defaultUncaughtExceptionHandler));
        }
        // Re-reads the default after installation and passes its class name and the CrashLog$
        // prefix to StringOps.checkHandlerClass; the result is ignored.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler2 = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler2 != null) {
            StringOps.checkHandlerClass(defaultUncaughtExceptionHandler2.getClass().getName(), "app.norverio.diagnostics.CrashLog$", false);
        }
        // Injection happens after the crash handler is in place and before any injected field is
        // read below.
        initDependencies();
        // The saved language is applied by hand only below API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Locale locale = AppLocale.defaultLocale;
            AppLocale.applyLocale(this, AppLocale.getSavedLanguage(this));
        }
        // Injected fields are checked in turn: diagnostics, watchRecorderBinding,
        // importDiagnosticsObserver, io; the first null one is reported by name through
        // ObjectsUtil.fail, and if that returns, throw null raises a NullPointerException.
        PlaybackLogger diagnosticsInterface = this.diagnostics;
        if (diagnosticsInterface != null) {
            Invokable diagLog = diagnosticsInterface.sink;
            String version = diagnosticsInterface.label;
            StatusLabels labels = PlaybackLogger.COMPANION;
            // Logs through the diagnostics sink; for a label "b7" the line starts "start build=b7
            // version=" followed by the sanitized tag.
            diagLog.invoke("start build=" + version + " version=" + StatusLabels.sanitizeTag("1.3.0"));
            WatchRecorderBinding watchRecorderBinding2 = this.watchRecorderBinding;
            if (watchRecorderBinding2 != null) {
                // compareAndSet gates the launch, so a binding already started is not launched
                // again.
                if (watchRecorderBinding2.started.compareAndSet(false, true)) {
                    CoroutineUtils.launch(watchRecorderBinding2.context, "NorveRio/WatchBinding", "watch session", new CoroutineBlock(watchRecorderBinding2, null, (byte) 18));
                }
                ImportDiagnosticsObserver importDiagnosticsObserver2 = this.importDiagnosticsObserver;
                if (importDiagnosticsObserver2 != null) {
                    if (importDiagnosticsObserver2.started.compareAndSet(false, true)) {
                        // The observer gets its own scope from a new Job plus its flow field,
                        // apart from the startup scope.
                        AppScope appScope2 = CoroutineScopes.create(CoroutineIntrinsics.plus(JobFactory.newJob(), importDiagnosticsObserver2.flow));
                        CoroutineUtils.launch(appScope2, "ImportDiagObserver", "collect", new CoroutineBlock(importDiagnosticsObserver2, null, (byte) 13));
                    }
                    // One Job is shared by every startup coroutine below, combined with the io
                    // dispatcher into lowerScope.
                    Job job = JobFactory.newJob();
                    CoroutineDispatcher coroutineContext2 = this.io;
                    if (coroutineContext2 != null) {
                        AppScope lowerScope = CoroutineScopes.create(CoroutineIntrinsics.plus(job, coroutineContext2));
                        WarmUpStep warmUpStep = new WarmUpStep(this, null);
                        StartupWork startupWork = new StartupWork(this);
                        StartupStep startupStep = new StartupStep(this, null, (byte) 0);
                        StartupStep startupStep2 = new StartupStep(this, null, (byte) 1);
                        StartupStep startupStep3 = new StartupStep(this, null, (byte) 2);
                        StartupStep startupStep4 = new StartupStep(this, null, (byte) 3);
                        StartupStep startupStep5 = new StartupStep(this, null, (byte) 4);
                        ExpiredCacheCleaner expiredCacheCleaner = new ExpiredCacheCleaner(crashReportManager, this, null);
                        StartupStep startupStep6 = new StartupStep(this, null, (byte) 5);
                        // Eight launches under the "StartUp" tag, each with its own label; each
                        // step object is paired with its own byte value, so keep those pairs
                        // together when reordering.
                        CoroutineUtils.launch(lowerScope, "StartUp", "warm", new CoroutineBlock(warmUpStep, null, (byte) 11));
                        // checkMatchVersion is the only launch that joins two objects, startupWork
                        // and the first StartupStep, through ContinuationStepHelper.
                        CoroutineUtils.launch(lowerScope, "StartUp", "checkMatchVersion", new ContinuationStepHelper((byte) 13, null, startupWork, startupStep));
                        CoroutineUtils.launch(lowerScope, "StartUp", "vodUpgradeCatchUp", new CoroutineBlock(startupStep2, null, (byte) 12));
                        CoroutineUtils.launch(lowerScope, "StartUp", "migrateTrackPicks", new CoroutineBlock(startupStep3, null, (byte) 6));
                        CoroutineUtils.launch(lowerScope, "StartUp", "pruneNonActiveProgrammes", new CoroutineBlock(startupStep4, null, (byte) 7));
                        CoroutineUtils.launch(lowerScope, "StartUp", "foldWatchEvents", new CoroutineBlock(startupStep5, null, (byte) 8));
                        // recordPreviousExits runs an ExpiredCacheCleaner, the only step here that
                        // also receives the crash report manager.
                        CoroutineUtils.launch(lowerScope, "StartUp", "recordPreviousExits", new CoroutineBlock(expiredCacheCleaner, null, (byte) 9));
                        CoroutineUtils.launch(lowerScope, "StartUp", "recoverPendingReplace", new CoroutineBlock(startupStep6, null, (byte) 10));
                        // Returning here skips the failures below, which are reached only when a
                        // field is missing.
                        return;
                    }
                    ObjectsUtil.fail("io");
                    throw null;
                }
                ObjectsUtil.fail("importDiagnosticsObserver");
                throw null;
            }
            ObjectsUtil.fail("watchRecorderBinding");
            throw null;
        }
        ObjectsUtil.fail("diagnostics");
        throw null;
    }

    @Override
    public final void onLowMemory() {
        // Calls the framework first, then trims unconditionally: the poster cache, each registered
        // listener, then a fill-memory release; the short-guide cache is not touched here, unlike
        // onTrimMemory at level 20 and up.
        super.onLowMemory();
        Source lazy = this.memoryTrim;
        if (lazy != null) {
            MemoryTrimmer memoryTrimmer = (MemoryTrimmer) lazy.get();
            MemoryTrimmer.logTrim("trimPosters", memoryTrimmer.posters);
            // listeners is a CopyOnWriteArrayList, so the iterator walks a snapshot and concurrent
            // adds or removals do not disturb it.
            Iterator<Invokable> it = memoryTrimmer.listeners.iterator();
            while (it.hasNext()) {
                Invokable next = it.next();
                MemoryTrimmer.logTrim("trimListener", next);
            }
            Source lazy2 = this.fillMemory;
            if (lazy2 != null) {
                ((FillMemoryController) lazy2.get()).release();
                return;
            }
            ObjectsUtil.fail("fillMemory");
            throw null;
        }
        ObjectsUtil.fail("memoryTrim");
        throw null;
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        Source lazy = this.memoryTrim;
        if (lazy != null) {
            MemoryTrimmer memoryTrimmer = (MemoryTrimmer) lazy.get();
            CopyOnWriteArrayList<Invokable> copyOnWriteArrayList = memoryTrimmer.listeners;
            boolean dropGuideTier = true;
            // posterTier and pressureTier share one condition: level 10, 15, or 60 and above;
            // dropGuideTier holds for 20 and above. For example, i=15 trims posters and listeners
            // but keeps the guide, i=40 only drops the guide, and i=80 does all three.
            boolean posterTier = i == 10 || i == 15 || i >= 60;
            boolean pressureTier = i == 10 || i == 15 || i >= 60;
            if (i < 20) {
                dropGuideTier = false;
            }
            // Below 10, and at 11 to 14 or 16 to 19, no tier applies and only the fill-memory
            // check follows.
            if (posterTier || pressureTier || dropGuideTier) {
                if (posterTier) {
                    Log.i("MemoryTrim", "onTrimMemory(" + i + "): poster tier: trimming the poster memory cache");
                    MemoryTrimmer.logTrim("trimPosters", memoryTrimmer.posters);
                }
                if (pressureTier) {
                    Log.i("MemoryTrim", "onTrimMemory(" + i + "): pressure tier: trimming VOD tabs caches, key owners and hidden roots (" + copyOnWriteArrayList.size() + " hooks)");
                    Iterator<Invokable> it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        Invokable next = it.next();
                        MemoryTrimmer.logTrim("trimListener", next);
                    }
                }
                if (dropGuideTier) {
                    Log.i("MemoryTrim", "onTrimMemory(" + i + "): dropping the short-guide cache and the Stopped frame");
                    // The guide cache is cleared synchronously; the rest of the drop runs as a
                    // coroutine in the trimmer's scope.
                    memoryTrimmer.guideCache.clear();
                    CoroutineUtils.launch(memoryTrimmer.scope, "MemoryTrim", "dropGuide", new ActionCoroutine(memoryTrimmer, null, (byte) 0));
                }
            }
            Source lazy2 = this.fillMemory;
            if (lazy2 != null) {
                FillMemoryController fillMemoryController = (FillMemoryController) lazy2.get();
                // Fill memory is released only at the posterTier levels; i=20 or 40 leaves it
                // held.
                if (i == 10 || i == 15 || i >= 60) {
                    fillMemoryController.release();
                    return;
                }
                return;
            }
            ObjectsUtil.fail("fillMemory");
            throw null;
        }
        ObjectsUtil.fail("memoryTrim");
        throw null;
    }

    /**
     * WorkManager's configuration, read when WorkManager first starts (on demand): the app's workers are built by the
     * graph's worker factories.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Builds a new Configuration on each call, wrapping whatever workerFactories() returns in
        // a GraphWorkerFactory.
        AppGraphImpl graph = (AppGraphImpl) (AppGraph) this.component.provide();
        return new Configuration.Builder().setWorkerFactory(new GraphWorkerFactory(graph.workerFactories())).build();
    }
}
