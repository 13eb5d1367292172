/*
 * Checks that DeviceInfoProvider enqueues the unique "vod-import" work. A second call with the
 * same value keeps the queued request instead of adding another, and a call with 20 cancels it.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The VOD import's hand-off to its worker: one `vod-import` at a time, on a connected network; the fallback cancels it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodImportHandoffTest {
    @Test
    fun theHandOffKeepsOneQueuedImportAndTheFallbackCancelsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The test WorkManager must be initialized before getInstance can hand it back.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val work = WorkManager.getInstance(context)
        DeviceInfoProvider(context, 19).invoke()
        val first = work.getWorkInfosForUniqueWork("vod-import").get().single()
        // Calling again with 19 leaves the same single work id, so the first request is kept, not
        // replaced.
        DeviceInfoProvider(context, 19).invoke()
        val queued = work.getWorkInfosForUniqueWork("vod-import").get()
        assertEquals(listOf(first.id), queued.map { it.id })
        // The kept request waits for a connected network.
        assertEquals(NetworkType.CONNECTED, queued[0].constraints.requiredNetworkType)
        DeviceInfoProvider(context, 20).invoke()
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfoById(first.id).get()!!.state)
    }
}
