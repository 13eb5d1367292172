package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A draft (not a first-commit file) of VodBrowseModel's lost start jobs, written from its init block and
 * the collector they hand to (StateFieldSetter): kind 0 follows the session's adult unlock, kind 1 the
 * picked country (the provider hint), kind 2 the PIN gate's adult mode and whether a PIN is set; kind 16
 * observes the catalogues and loads the rows (VodBrowseModel.observe).
 */
class StartupJob(
    val model: VodBrowseModel,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> model.cacheCleaner.unlocked.collect(StateFieldSetter(model, 0))
            1 -> model.repository.dataTable.map { it.activeSource }.distinctUntilChanged()
                .collect(StateFieldSetter(model, 1))
            2 -> pinTabStates(model.pinGate!!).collect(StateFieldSetter(model, 2))
            else -> model.observe()
        }
    }
}
