package app.norverio.vod.importer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.CancelToken
import unnamed.OfflineImporter
import unnamed.RunOutcome

/**
 * The background carrier for the VOD import: runs [OfflineImporter.execute]
 * and renders its [RunOutcome] as a WorkManager [Result].
 */
class VodImportWorker(
    context: Context,
    params: WorkerParameters,
    private val runner: OfflineImporter,
    private val background: CoroutineDispatcher,
    private val io: CoroutineDispatcher,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(background) {
        runImport(CancelToken(io))
    }

    internal suspend fun runImport(
        token: CancelToken,
    ): Result {
        return try {
            // The lambda lets execute check whether WorkManager has stopped this worker.
            when (runner.execute(token, { isStopped }, true)) {
                RunOutcome.Applied -> Result.success()
                RunOutcome.Failed ->
                    if (runAttemptCount + 1 < MAX_ATTEMPTS) Result.retry() else Result.failure()
                // No credentials or disconnected fails at once, with no retry.
                RunOutcome.NoCredentials, RunOutcome.Disconnected -> Result.failure()
            }
        } catch (e: CancellationException) {
            // The token is cancelled before rethrowing so work running under it is told to stop
            // with the worker.
            token.cancel()
            throw e
        } catch (e: Exception) {
            Result.failure() // outside the flow's contract: treat as terminal
        }
    }

    private companion object {
        /**
         * Bounded so a background run backs off and eventually stops rather
         * than hammering a persistently failing panel: three retries after the
         * first attempt.
         */
        const val MAX_ATTEMPTS = 4
    }
}
