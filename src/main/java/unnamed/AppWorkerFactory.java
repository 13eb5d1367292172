/*
 * Builds one kind of WorkManager ListenableWorker per factory instance, choosing the class from
 * the byte code given at construction and wiring it with dependencies taken from the owner's
 * AppGraphImpl registry. Each createWorker call reads the registry and its providers afresh and
 * casts each provided object to the type the worker's constructor expects. It combines those
 * objects with the Context and WorkerParameters passed in. Only the update-check case builds extra
 * objects locally instead of taking all of them from the graph.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.time.Clock;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.norverio.epg.load.GuideCheckWorker;
import app.norverio.epg.load.GuideWorker;
import app.norverio.ingest.importer.RefreshWorker;
import app.norverio.update.UpdateCheckWorker;
import app.norverio.vod.fill.GenreFillWorker;
import app.norverio.vod.importer.VodImportWorker;

public final class AppWorkerFactory implements WorkerFactoryFunction {
    /**
     * Fixed for the life of the instance, so a given factory always yields the same worker class.
     */
    public final byte workerType;
    /**
     * Supplies the dependency graph through its registry field.
     */
    public final ServiceFactory owner;

    public AppWorkerFactory(ServiceFactory owner, byte workerType) {
        this.workerType = workerType;
        this.owner = owner;
    }

    @Override
    public final ListenableWorker createWorker(Context context, WorkerParameters parameters) {
        byte workerType = this.workerType;
        ServiceFactory owner = this.owner;
        // Type 0 yields a GuideWorker, 2 a GuideCheckWorker, 3 a VodImportWorker, 4 a
        // GenreFillWorker, 5 an UpdateCheckWorker. Every other value yields a RefreshWorker.
        // Providers are read on each call.
        switch (workerType) {
            case 0:
                {
                    // The guide worker gets the graph's coroutine dispatcher and, separately, the
                    // main dispatcher from AppModule2.
                    AppGraphImpl registry = owner.registry;
                    return new GuideWorker(context, parameters, (PublicGuideSync2) registry.guideSyncProvider.get(),
                            (CoroutineDispatcher) registry.coroutineContextProvider.get(), AppModule2.mainDispatcher());
                }
            case 2:
                {
                    AppGraphImpl registry = owner.registry;
                    return new GuideCheckWorker(context, parameters, (PublicGuideSync2) registry.guideSyncProvider.get(),
                            (GuideLoadScheduler) registry.secondStartupDependencyProvider.get(),
                            (CoroutineDispatcher) registry.coroutineContextProvider.get());
                }
            case 3:
                {
                    AppGraphImpl registry = owner.registry;
                    // This worker receives two dispatchers: the graph's one and Dispatchers.IO.
                    return new VodImportWorker(context, parameters, (OfflineImporter) registry.offlineImporter.get(),
                            (CoroutineDispatcher) registry.coroutineContextProvider.get(), Dispatchers.getIO());
                }
            case 4:
                {
                    AppGraphImpl registry = owner.registry;
                    return new GenreFillWorker(context, parameters, (GenreFiller) registry.playbackSessionManager.get(),
                            (GenreFillScheduler) registry.fourthStartupDependencyProvider.get(), (Clock) registry.clock.get());
                }
            case 5:
                {
                    AppGraphImpl registry = owner.registry;
                    Clock clock = (Clock) registry.clock.get();
                    // The clock is fetched once and shared with the scheduler; the
                    // InstallerChecker is created here for this worker only and is not taken from
                    // the graph.
                    InstallerChecker installerChecker = new InstallerChecker(context);
                    // The manifest's revoked licence ids and the revocation feed's go to the licence manager.
                    UpdateChecker checker = (UpdateChecker) registry.updateChecker.get();
                    RevocationSync revocationFeed = (RevocationSync) registry.revocationFeed.get();
                    UpdateManager manager = (UpdateManager) registry.updateManager.get();
                    // The scheduler gets the update manager's prepare method as a reference bound
                    // to the apkInstaller held at this moment.
                    UpdateScheduler scheduler = new UpdateScheduler(context, manager.apkInstaller::prepare, installerChecker, clock);
                    return new UpdateCheckWorker(context, parameters, checker, revocationFeed, scheduler);
                }
            default:
                {
                    AppGraphImpl registry = owner.registry;
                    return new RefreshWorker(context, parameters, (ChannelImporter) registry.evictorProvider.get(),
                            (CoroutineDispatcher) registry.coroutineContextProvider.get());
                }
        }
    }
}
