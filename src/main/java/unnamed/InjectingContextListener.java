/*
 * Copies services from the application's graph into a MainActivity's fields when the activity's
 * context becomes available. The graph is reached through the application's component, and a flag
 * on the activity keeps the copy from running twice for the same instance.
 */
package unnamed;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.norverio.MainActivity;
import app.norverio.NorveRioApplication;

/**
 * Fills MainActivity's fields from the app's graph when its context is available (Hilt's activity injection), once
 * per activity.
 */
public final class InjectingContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public InjectingContextListener(MainActivity activity) {
        this.activity = activity;
    }

    /** The app's graph, the singleton component the application holds. */
    public static AppGraphImpl graph(MainActivity activity) {
        // The component's provide() result is cast to AppGraph and then to AppGraphImpl; a
        // component holding anything else fails here with a ClassCastException.
        return (AppGraphImpl) (AppGraph) ((NorveRioApplication) activity.getApplication()).component.provide();
    }

    @Override
    public void onContextAvailable(Context context) {
        MainActivity activity = this.activity;
        // A repeated call on the same activity returns here and leaves the fields it already set
        // untouched.
        if (activity.injected) {
            return;
        }
        // The flag is set before any provider is asked, so a call that arrives while the gets
        // below are still running also returns early.
        activity.injected = true;
        AppGraphImpl graph = graph(activity);
        // Each field takes its provider's get() cast to the field's type. Fields are paired with
        // providers by this list, not by name: posterLoader comes from imageLoader, genreFill from
        // playbackSessionManager and multiViewEngine from taskHandle.
        activity.zap = (ZapController) graph.zapController.get();
        activity.session = (AppServices) graph.appServices.get();
        activity.audioFocus = (AudioFocusController) graph.audioFocus.get();
        activity.posterLoader = (PosterLoader) graph.imageLoader.get();
        activity.adultSession = (CacheCleaner) graph.parentalGuard.get();
        activity.appState = (CrashReportManager) graph.crashReports.get();
        activity.billing = (InitHolder) graph.subscriptionManager.get();
        activity.navigator = (UnlockDestinationHost) graph.navigator.get();
        activity.flavorExtension = (FlavorExtension) graph.thirdStartupDependencyProvider.get();
        activity.preferences = (RepositoryInput) graph.pairingLifecycle.get();
        activity.favorites = (TvReadinessGate) graph.tvReadiness.get();
        activity.signatureMatcher = (VodHides) graph.vodHides.get();
        activity.imageCache = (MemoryTrimmer) graph.memoryTrimProvider.get();
        activity.genreFill = (GenreFiller) graph.playbackSessionManager.get();
        activity.updatePoller = (UpdatePoller) graph.updatePoller.get();
        activity.multiViewEngine = (ActiveSession) graph.taskHandle.get();
    }
}
