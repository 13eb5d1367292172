package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * Reads the stored value from [file]; a file that does not exist yields the default value.
 */
class FileReadLambda(val file: ClosableFile) {
    suspend operator fun invoke() = try {
        FileInputStream(file.file).use { readFromStream(it) }
    } catch (e: FileNotFoundException) {
        // FileNotFoundException is also thrown for a file that exists but cannot be opened. Only
        // an absent file yields the default value.
        if (!file.file.exists()) {
            defaultValue()
        } else {
            // The file exists, so it is read once more.
            try {
                FileInputStream(file.file).use { readFromStream(it) }
            } catch (ex: Exception) {
                // A second FileNotFoundException is reported against the parent directory. Other
                // errors are rethrown unchanged.
                throw if (ex is FileNotFoundException) missingDirectoryException(file.file.parent, ex) else ex
            }
        }
    }
}

/**
 * Runs [task] on its own context and completes its result with the outcome.
 */
class TaskCompletionLambda(private val runner: TaskRunner, private val task: PendingTask) {
    suspend operator fun invoke(): Boolean {
        val result = task.result
        return runCatching {
            // Elements of the caller's context replace matching ones in task.context. Any failure
            // completes the result exceptionally instead of propagating.
            withContext(task.context + coroutineContext) { runner.run(task, null) }
        }.fold(
            onSuccess = { result.complete(it) },
            onFailure = { result.completeExceptionally(it) },
        )
    }
}
