/*
 * Single-method factory that builds a WorkManager ListenableWorker from a context and worker
 * parameters.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerFactoryFunction {
    ListenableWorker createWorker(Context context, WorkerParameters params);
}
