/*
 * Small suspend helpers that pack their arguments into task or callback objects and hand them to
 * runners, then act on what comes back. Results come back either through a shared holder or as the
 * runner's return value. The caller is then checked again before anything is written, so a stale
 * request or inactive stream leaves state unchanged. One helper assembles a count query whose
 * placeholder lists grow with its inputs.
 */
package unnamed

import kotlinx.coroutines.Job
import app.norverio.core.data.db.NorverioDatabase

internal suspend fun animateZeroOffset(
    animator: ZeroAnimator,
    swipe: SwipeAnimator,
    spec: OffsetSpec,
    anchor: Long,
    job: Job,
    scope: AnimationScope,
) {
    // The target is assigned before animateToZero starts, so the update and settle callbacks see
    // it.
    animator.target = swipe.value(spec, anchor)
    val update = SwipeUpdate(swipe, animator, job, scope)
    val settle = SwipeSettle(swipe, animator, spec, (2).toByte())
    animator.animateToZero(update, settle)
}

internal suspend fun loadPlaybackStatus(
    viewModel: PlaybackViewModel,
    channels: ChannelList,
    position: Long,
    key: String,
    scope: WorkScope,
) {
    // StreamLookup leaves its result in this holder; a null result ends the function with no
    // change.
    val holder = ObjectHolder()
    runInScope(StreamLookup(holder, viewModel, key, null, (0).toByte()))
    val stream = holder.value as StreamInfo?
    if (stream != null) {
        val player = viewModel.playerHost
        // Playback state, lastPosition and refresh are touched only when isActive accepts this
        // scope and stream.
        if (viewModel.isActive(scope, stream)) {
            player.setPlaybackState(channels, position, stream)
            // The position is read back from the player's state flow after the write, so it
            // reflects what the player holds.
            viewModel.lastPosition = ((player.state.flow.value as PlayerUiState).position)
            viewModel.refresh()
        }
    }
}

internal suspend fun countSeriesForSource(
    holder: ZapRequestHolder,
    sourceId: Long,
    key: String,
    countries: List<*>,
    hash: ByteArray,
    categories: List<*>,
): Any? {
    val dao = (holder.db as NorverioDatabase).getSeriesDao()

    val builder = StringBuilder()
    // Counts distinct card_key values for one source in the given countries and categories,
    // excluding adult rows. Rows are also excluded when vod_hidden holds their version_key, or the
    // bound value joined to tab_key with a colon.
    builder.append("SELECT COUNT(DISTINCT s.card_key) FROM series s WHERE s.source_id = ? AND s.country_code IN (")
    val countryCount = appendPlaceholders(
        countries,
        builder,
        ") AND s.is_adult = 0 AND s.tab_key <> 'adult' AND s.category_id IN (",
    )
    val categoryCount = appendPlaceholdersThen(
        categories,
        builder,
        ") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
        "?",
        " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
    )
    val sql = appendAndBuild(
        builder,
        "?",
        " AND h.kind = 'series_tab' AND h.`key` = (",
        "?",
        " || ':' || s.tab_key))",
    )
    val query = CountDistinctQuery(sql, sourceId, countries, countryCount, categories, categoryCount, hash, key, (1).toByte())
    return runInDatabase(dao.database, true, false, query)
}

internal suspend fun tuneTextRange(
    loader: SizeLoader,
    key: String,
    size: Long,
    previous: sb9,
    state: PreviewState,
    scaler: SizeScaler,
) {
    val resolved: sb9? =
        if (key.isNotEmpty() && !sb9.c(size)) {
            val query = SizeQuery(key, size, loader, null)
            runOn(loader.dispatcher, LoaderTask((10).toByte(), null, loader, query)) as sb9?
        } else {
            null
        }
    if (resolved != null) {
        val packed = resolved.a
        // The packed value holds two ints: high 32 bits and low 32 bits.
        val scaled = packInts(scaler.scale((packed shr 32).toInt()), scaler.scale((packed and 0xffffffffL).toInt()))
        // A result for a URL or scaler that has since been replaced is dropped rather than posted.
        if (sb9.a(scaled, previous) || state.currentState().request.url != key || scaler !== state.scaler) return
        state.requests.post(PreviewState.withSize(state.currentState().request, scaled))
        state.appliedSize = sb9(scaled)
    }
}
