package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

/**
 * Builds the worker for one WorkManager request from the app context and its parameters.
 */
public interface WorkerFactoryFunction {
    j65 createWorker(Context context, WorkerParameters params);
}
