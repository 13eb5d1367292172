package unnamed

import kotlinx.coroutines.CoroutineScope

/** Navigates [handler] to [scope]. */
internal fun navigateAction(
    handler: TvNavigationController,
    scope: Scope,
): suspend CoroutineScope.() -> Unit = {
    handler.navigate(scope)
}
