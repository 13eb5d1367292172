package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The film and series tab hides (MainActivity's signatureMatcher, MainScreenContent3's vodHides): a hidden tab
 * is a vod_hidden row of the active source, kind film_tab or series_tab, keyed by its country and tab
 * (`country:tab`, as the browse queries read it back). Hiding a tab again keeps the row. The phone's VOD gateway
 * (ContentRepository2) hides films and series too (kind film or series, keyed by their version key) and shows them again.
 */
class VodHides(
    private val database: NorverioDatabase,
    private val syncRepository: SyncRepository,
) {
    suspend fun hideFilmTab(country: String, tabKey: String) = hide("film_tab", "$country:$tabKey")

    suspend fun hideSeriesTab(country: String, tabKey: String) = hide("series_tab", "$country:$tabKey")

    suspend fun hideFilm(versionKey: String) = hide("film", versionKey)

    suspend fun hideSeries(versionKey: String) = hide("series", versionKey)

    /** Shows the hidden [kind] row [key] of the active source again. */
    suspend fun unhide(kind: String, key: String) {
        Coroutines.perform(database, false, true, StoreQueryFunction(syncRepository.getProfileKey() ?: ProfileKeys.DEFAULT, kind, key, 12.toByte()))
    }

    private suspend fun hide(kind: String, key: String) {
        val row = ChannelQuery(kind, key, syncRepository.getProfileKey() ?: ProfileKeys.DEFAULT)
        Coroutines.perform(database, false, true, ObfuscatedTaskRunner(database.vodHiddenDao, row, 11.toByte()))
    }
}
