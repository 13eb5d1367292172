/*
 * Turns connectivity capabilities into a NetworkAllowance, streams caption style changes into a
 * channel, and schedules guide and catalogue refresh work. The caption watcher sends the current
 * style, registers a listener only when a CaptioningManager exists, and suspends in awaitClose
 * until the channel closes. The refresh scheduler always replaces the guide load; only on a switch
 * does it also enqueue a network-bound, unique catalogue refresh.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import android.view.accessibility.CaptioningManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.norverio.ingest.importer.RefreshWorker
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

fun networkStateOf(manager: ConnectivityManager, capabilities: NetworkCapabilities?): NetworkAllowance {
    // Null capabilities, for example when there is no active network, map to NONE.
    if (capabilities == null) return NetworkAllowance.NONE
    // The middle flags are inverted: a network without NOT_METERED counts as metered, and one
    // without NOT_ROAMING counts as roaming. The last flag is true only when background data
    // restriction is ENABLED; the whitelisted and disabled statuses give false.
    return NetworkAllowance(
        true,
        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
        manager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    )
}

/**
 * Send the current caption style, then forward caption changes until the channel closes.
 * Without a CaptioningManager no listener is registered.
 */
suspend fun runCaptionWatcher(consumer: ProducerScope<Any?>, watcher: CaptionWatcher) {
    val settings = watcher.settings
    consumer.trySend(settings.captionStyle())
    val forward = ListenerTask(consumer, watcher, 12)
    val manager = settings.target as CaptioningManager?
    val cleanup: () -> Unit
    // If there is no manager, no listener is added and cleanup does nothing, but the channel still
    // stays open until it is closed.
    if (manager == null) {
        cleanup = EmptyTask(4)
    } else {
        val listener = CaptionChangeListener(forward)
        manager.addCaptioningChangeListener(listener)
        cleanup = ListenerTask(manager, listener, 2)
    }
    consumer.awaitClose(cleanup)
}

suspend fun scheduleCatalogueRefreshOnSwitch(switched: Boolean, scheduler: GuideLoadScheduler, holder: RefreshScheduler) {
    val policy = ExistingWorkPolicy.REPLACE
    scheduler.enqueueGuideLoad(policy, false, true)
    if (switched) {
        val manager = WorkManager.getInstance(holder.context)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequestBuilder<RefreshWorker>()
        request.setInputData(workDataOf("only_if_stale" to true))
        request.setConstraints(constraints)
        // With REPLACE, enqueueing under the same unique name cancels any pending or running
        // refresh and replaces it. The new request runs only on a connected network and gets
        // only_if_stale set to true.
        manager.enqueueUniqueWork("catalogue-refresh-on-switch", policy, request.build())
    }
}
