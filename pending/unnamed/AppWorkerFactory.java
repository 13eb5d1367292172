package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.norverio.epg.load.GuideWorker;
import app.norverio.ingest.importer.RefreshWorker;

/**
 * Builds workers for one fixed type chosen at construction, using providers from the owner's
 * registry.
 */
public final class AppWorkerFactory implements WorkerFactoryFunction {
    public final byte workerType;
    public final ServiceFactory owner;

    public AppWorkerFactory(ServiceFactory owner, byte workerType) {
        this.workerType = workerType;
        this.owner = owner;
    }

    @Override
    public final BaseWorker createWorker(Context context, WorkerParameters parameters) {
        byte workerType = this.workerType;
        ServiceFactory owner = this.owner;
        // Type 0 yields a GuideWorker. Every other value yields a RefreshWorker. Providers are
        // read on each call.
        switch (workerType) {
            case 0:
                {
                    AppGraphImpl registry = owner.registry;
                    return new GuideWorker(context, parameters, (PublicGuideSync2) registry.guideSyncProvider.get(),
                            (AppCoroutineContext) registry.coroutineContextProvider.get(), AppModule2.mainDispatcher());
                }
            default:
                {
                    AppGraphImpl registry = owner.registry;
                    return new RefreshWorker(context, parameters, (ChannelImporter) registry.evictorProvider.get(),
                            (AppCoroutineContext) registry.coroutineContextProvider.get());
                }
        }
    }
}
