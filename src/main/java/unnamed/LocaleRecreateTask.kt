package unnamed

import app.norverio.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Recreates the activity when the app language changes below Android 13 (MainActivity.onCreateBase launches it in
 * the activity's lifecycle scope): AppLocale counts the changes of the saved language, and a count other than the one
 * the activity was created with ([revision]) means its resources are in the old language. The activity is recreated
 * through its deferral (MainActivity.recreateForLocale: now, or once the screens that deferred it let it go).
 */
class LocaleRecreateTask(private val activity: MainActivity, private val revision: Ref.IntRef) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLocale.localeFlow.collect { value ->
            val current = (value as Number).toInt()
            if (current != revision.element) {
                revision.element = current
                activity.recreateForLocale()
            }
        }
    }
}
