/*
 * Navigates the TV controller by kind: kind 1 opens the PinPad scope, and every other kind opens
 * the Tiles scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TileLoadCoroutine(
    val tileSource: TvNavigationController,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> tileSource.navigate(Scope.PinPad)
            else -> tileSource.navigate(Scope.Tiles)
        }
    }
}
