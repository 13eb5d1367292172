package unnamed

import app.norverio.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Recreates the activity when the app language changes below Android 13 (MainActivity.onCreateBase launches it in
 * the activity's lifecycle scope): AppLocale counts the changes of the saved language, and a count other than the one
 * the activity was created with ([revision]) means its resources are in the old language. Each count goes with the
 * activity's deferral (MainActivity.deferLocaleRecreate) to the first commit's collector, CollectorAdapter kind 0: it
 * recreates the activity unless the deferral is set, and a change held back comes again once the deferral is let go.
 */
class LocaleRecreateTask(private val activity: MainActivity, private val revision: Ref.IntRef) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        combine(AppLocale.localeFlow as Flow<Any?>, activity.deferLocaleRecreate) { count, deferred -> Pair(count, deferred) }
            .collect(CollectorAdapter(revision, activity, 0))
    }
}
