package unnamed

import app.norverio.core.data.db.NorverioDatabase

class SyncScheduler(
    val database: NorverioDatabase,
    val pipeline: SyncRepository,
    val store: ApiClient,
    val fetcher: LockedExecutor,
    val repository: SettingsRepository,
    streamRepository: androidx.room.InvalidationTracker,
    refreshSource: GuideLoadRequester
) {

    private val flusher: () -> Unit = streamRepository::refreshAsync
    private val refresher: () -> Unit = refreshSource::requestReload

    /**
     * Runs the schedule sync for [offsetMinutes]; an offset outside -720..720 or not a
     * multiple of 30 is rejected without syncing.
     */
    suspend fun loadSchedule(offsetMinutes: Int?): ScheduleResult {
        if (offsetMinutes != null) {
            // Accepted offsets run from -720 to 720 inclusive. For example, 750 fails the range
            // and -45 is not a multiple of 30. A null offset skips the check.
            if (-720 > offsetMinutes || offsetMinutes >= 721 || offsetMinutes % 30 != 0) {
                return InvalidOffset
            }
        }
        val minutes = ValueHolder3()
        val result = fetcher.runLocked(
            BackgroundSyncCoroutine(
                this,
                offsetMinutes,
                minutes
            )
        ) as ScheduleResult
        val success = ScheduleSuccess
        // A failed sync returns its own result without flushing or refreshing.
        if (result != success) return result

        this.flusher()

        // A sync that reports more than two hours also triggers the refresh.
        if (minutes.value * 60_000L > 7_200_000L) {
            // Exactly 120 minutes gives 7,200,000 ms and does not refresh, while 121 minutes gives
            // 7,260,000 ms and does.
            this.refresher()
        }

        return success
    }
}
