package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

// SupportedLanguages.kt's resolveLocale, split off: its body (ScopedAction kind 1) and the
// LiveAccessResolver.workContext it runs on are in no file; CoroutineTailState is its only caller.
suspend fun resolveLocale(
    langHolder: LiveAccessResolver?
): String? {
    if (langHolder != null) {
        try {
            return (AsyncBuilder.runWith(
                langHolder.workContext,
                ScopedAction(
                    langHolder,
                    null,
                    1
                )
            ) as String?)
        } catch (e: CancellationException) {
            // Cancellation is checked against the caller's context. If that does not throw, the
            // result falls through to null.
            ComposeUtils.checkActive(
                coroutineContext
            )
        } catch (e: Exception) {
            return null
        }
    }
    return null
}
