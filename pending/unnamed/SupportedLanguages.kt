package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

private val supportedLanguages: LinkedHashSet<String> = CommonUtils2.linkedSetOf(
    "en",
    "tr",
    "es",
    "de",
    "fr",
    "pt-BR",
    "it"
)

/**
 * Returns the shared set itself, in insertion order, so changes to it are seen by every caller.
 */
fun getSupportedLanguages(): LinkedHashSet<String> = supportedLanguages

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
