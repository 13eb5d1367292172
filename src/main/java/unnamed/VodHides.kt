package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The film and series tab hides (J22; MainActivity's signatureMatcher, MainScreenContent3's vodHides): a hidden tab
 * is a vod_hidden row of the active source, kind film_tab or series_tab, keyed by its country and tab
 * (`country:tab`, as the browse queries read it back). Hiding a tab again keeps the row.
 */
class VodHides(
    private val database: NorverioDatabase,
    private val syncRepository: SyncRepository,
) {
    suspend fun hideFilmTab(country: String, tabKey: String) = hide("film_tab", country, tabKey)

    suspend fun hideSeriesTab(country: String, tabKey: String) = hide("series_tab", country, tabKey)

    private suspend fun hide(kind: String, country: String, tabKey: String) {
        val row = ChannelQuery(kind, "$country:$tabKey", syncRepository.getProfileKey() ?: ProfileKeys.DEFAULT)
        Coroutines.perform(database, false, true, ObfuscatedTaskRunner(database.vodHiddenDao, row, 11.toByte()))
    }
}
