package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

/**
 * The app's WorkManager worker factory (the shape of Hilt's HiltWorkerFactory): a worker whose class name the
 * graph has a factory for is built by it; any other is left to WorkManager's default factory.
 */
public final class GraphWorkerFactory extends WorkerFactory {
    public final Map<String, LazyService> factories;

    public GraphWorkerFactory(Map<String, LazyService> factories) {
        this.factories = factories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        LazyService factory = factories.get(workerClassName);
        if (factory == null) {
            return null;
        }
        return ((WorkerFactoryFunction) factory.get()).createWorker(appContext, workerParameters);
    }
}
