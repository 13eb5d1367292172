package unnamed

import androidx.sqlite.SQLiteConnection

// The phone's move choices of a film or series ("/api/{t}/vod/targets", ApiRoutes kind 9) through its VOD gateway
// (ContentRepository2): the pieces the first commit's VodTargetLoader names, lost and written from its calls over the
// move choices the TV's move menu reads (ChannelStore2, CategoryListLoader), each target a first-commit VodMoveTarget
// (its key and label).

/** The tabs a film or series can be moved to, the one it is in ([preferredKey]) and whether it was moved ([subtitleTracks]). */
class VodTargets(val preferredKey: String?, val subtitleTracks: Boolean, val targets: List<VodMoveTarget>)

/** A film or series of the source as the move choices read it: its version key ([id]) and its country ([flavor]). */
class VodSession(val id: String, val flavor: String)

/** The film or series [key] of source [sourceId]: its version key and country; null when the source has none. */
suspend fun loadSession(repo: ContentRepository2, type: MediaKind, sourceId: Long, key: String): VodSession? {
    val sql = if (type == MediaKind.FILM) {
        "SELECT version_key, country_code FROM film WHERE source_id = ? AND `key` = ?"
    } else {
        "SELECT version_key, country_code FROM series WHERE source_id = ? AND `key` = ?"
    }
    return Coroutines.performSuspending(repo.database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindLong(1, sourceId)
            statement.bindText(2, key)
            if (statement.step()) VodSession(statement.getText(0), statement.getText(1)) else null
        }
    }) as VodSession?
}

/** The tabs version [key] of [type] can be moved to (with [countryCode], the user categories of that country only). */
suspend fun ChannelStore2.fetchTargets(type: MediaKind, key: String, countryCode: String?): VodResponse? =
    CategoryListLoader(this, key, type, countryCode).load()
