package unnamed

import kotlinx.coroutines.Job

/** Waits for [task], then runs the controller step selected by [mode] and releases the repository. */
internal class ToggleFlagTask(private val task: Job?, private val controller: ImportController, private val mode: Byte) {
    suspend operator fun invoke() {
        try {
            task?.awaitResult()
            if (mode == 0.toByte()) {
                // importDone is set only for the duration of this execute call.
                controller.importDone = true
                try {
                    controller.repository.execute(AddressQuery(controller, null, 3.toByte()))
                } finally {
                    controller.importDone = false
                }
                // recovering stays true unless the step succeeds, as BatchSource's recovery keeps it.
                controller.recovering = false
            } else {
                controller.repository.execute(DatabaseCleanupCoroutine(controller, null, 1.toByte()))
            }
        } finally {
            // Released on every path, including when awaiting or a step throws.
            controller.repository.release()
        }
    }
}
