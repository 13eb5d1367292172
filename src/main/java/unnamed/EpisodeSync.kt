package unnamed

/**
 * Marks an episode as watched in the local play-position store, keeping an
 * already stored duration or position when none is given. [repo] is the episode
 * player's view model: the source it plays from, its database and its series key.
 */
class EpisodeSync(
    private val repo: EpisodePlayerViewModel,
    private val streamId: String,
    private val containerExtension: String,
    private val durationMs: Long?,
    private val season: Int,
    private val episode: Int,
    private val positionMs: Long,
) {
    suspend operator fun invoke() {
        // Without a current profile nothing is written.
        val profile = repo.recentsStore.sourceFp ?: return
        val key = repo.keyFor(streamId)
        val existing = repo.watchHistory.playPositionDao
            .find(profile, "episode", containerExtension) as PlayPositionEntity?
        val effectiveDur = durationMs?.takeIf { it > 0 } ?: existing?.durationMs?.takeIf { it > 0 }
        // A watched episode is stored at its end: position equals the duration, e.g. 1,800,000 ms.
        // Without any duration, the stored position or 0 is kept.
        val effectivePos = effectiveDur ?: existing?.positionMs ?: 0L
        repo.watchHistory.playPositionDao.upsert(
            PlayPositionEntity(
                profile, "episode", containerExtension, key,
                season, episode, effectivePos, effectiveDur,
                true, positionMs,
            ),
        )
    }
}
