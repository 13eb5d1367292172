package unnamed;

import androidx.lifecycle.SavedStateHandle;
import java.time.Clock;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * ComponentFactory's view models 14 and 15, split off from it with their lines kept: each builds
 * a view model that has no file and no caller that reads it (SyncStatusViewModel, BackupViewModel), or reads graph bindings that have no
 * class yet. Each case goes back into ComponentFactory once what it names compiles.
 */
public final class ComponentFactoryCases implements LazyService {
    public final AppGraphImpl container;
    public final ViewModelComponent component;
    /**
     * Kept as a byte, so only indexes from -128 to 127 survive. An index of 128 would read back as
     * -128 and reach the default branch.
     */
    public final byte index;

    /**
     * The int index is narrowed here and is never checked against the cases until get() runs.
     */
    public ComponentFactoryCases(AppGraphImpl container, ViewModelComponent component, int index) {
        this.container = container;
        this.component = component;
        this.index = (byte) index;
    }

    @Override
    public final Object get() {
        // Locals hold the two fields so every case reads the same holder and container.
        ViewModelComponent component = this.component;
        AppGraphImpl container = this.container;
        switch (this.index) {
            case 14:
                SyncRepository syncRepository3 = (SyncRepository) container.syncRepository.get();
                ApiClient credentialExchangeRunner = (ApiClient) container.apiClient.get();
                Clock clock13 = (Clock) container.clock.get();
                CoroutineDispatcher mainDispatcher3 = AppModule2.mainDispatcher();
                return new SyncStatusViewModel(syncRepository3, credentialExchangeRunner, clock13, mainDispatcher3);
            case 15:
                InitHolder initHolder2 = (InitHolder) container.subscriptionManager.get();
                Clock clock14 = (Clock) container.clock.get();
                return new BackupViewModel(initHolder2, clock14);
            default:
                // An index without a case is a wiring error. The AssertionError carries the index
                // value, widened back to int.
                throw new AssertionError((int) this.index);
        }
    }
}
