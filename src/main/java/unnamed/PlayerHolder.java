package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The screen's hold on the player view, provided to the composition (RouteKeys' local 27 starts
 * it inactive): whether the player view is active and whether it shows loading, as snapshot state
 * the composables read, and the view model's setter for the frame copier while the view shows.
 * Overlays and dialogs let go of it (setActive(false)) before they close or navigate away.
 *
 * Written from its callers (ClearStateAction, PlaybackStateUpdater, ComposeLambdaAdapter,
 * TaskRunner2, TaskRunner4, StateMachineTask, ObfuscatedTaskRunner, SubscriptionStateCoroutine,
 * ProviderFactory2). AppEnvironment.kt's PlayerHolder (session, player, window) and
 * SaveCoordinator.kt's (a save store) are other classes under the same name.
 */
public final class PlayerHolder {
    private final MutableState active;
    private final MutableState loading;
    /** WatchingViewModel::setFrameCopier while the player view shows, or null. */
    public Invokable frameCopierSetter;

    public PlayerHolder(boolean active) {
        this.active = SnapshotStateKt.mutableStateOf(active, SnapshotStateKt.structuralEqualityPolicy());
        this.loading = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final boolean isActive() {
        return (Boolean) this.active.getValue();
    }

    public final void setActive(boolean active) {
        this.active.setValue(active);
    }

    /** setActive under the name TaskRunner2 gives it. */
    public final void setEnabled(boolean enabled) {
        setActive(enabled);
    }

    public final boolean isLoading() {
        return (Boolean) this.loading.getValue();
    }

    public final void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    /** The player view stops: it is no longer active. */
    public final void stop() {
        setActive(false);
    }
}
