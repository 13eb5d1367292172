/*
 * Decides whether the current source has series to show. When the source fingerprint has no hidden
 * entries, it asks the episode DAO directly; otherwise it runs hand-built SQL that leaves out
 * hidden and adult series. If a content syncer exists and the flag for streamHeadLabel reads true,
 * it may refresh series for the source. The answer is true when cached series were found;
 * otherwise, when qualityProfileName is set, the answer comes from repository.deleteSeries.
 */
package unnamed

import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException

/** Checks whether visible series exist for the current source and refreshes them when allowed. */
class SeriesChecker(
    private val repository : ZapRequestHolder,
    private val streamHeadLabel : String,
    private val lastVersion : Long?,
    private val qualityProfileName : Boolean
)
{
    suspend operator fun invoke(): Boolean
    {
        val flag = (repository.flagStore as FlagStore).get(streamHeadLabel) as Flag

        // With no current source, or a source without an id, the check returns false without
        // touching the database.
        val userArea : UserArea = (repository.sourceStore as SourceStore).current() ?: return false

        val playlistVersion: Long = userArea.id ?: return false

        // A missing fingerprint falls back to VodRepository2.EMPTY_BYTES, so the hidden-entry
        // lookups still get a value.
        val fingerprint: ByteArray = userArea.fingerprint ?: VodRepository2.EMPTY_BYTES

        val episodeDao : EpisodeDao = (repository.database as NorverioDatabase).getEpisodeDao()

        // Whether entries are hidden for this source fingerprint.
        val hasHidden = performSuspending(episodeDao.database, true, false, FingerprintQuery(fingerprint, 1)) as Boolean

        val typeCodes = endpointPaths.typeCodes(streamHeadLabel)

        val hasCachedSeries : Boolean
        if (!hasHidden)
        {
            val dao : EpisodeDao = (repository.database as NorverioDatabase).getEpisodeDao()
            hasCachedSeries = dao.hasSeries(playlistVersion, typeCodes)
        }
        else
        {
            val dao : EpisodeDao = (repository.database as NorverioDatabase).getEpisodeDao()
            val builder = StringBuilder()
            // A series counts only if its country_code is in typeCodes and it is not adult.
            // Neither its version_key nor a bound value joined by ':' to its tab_key may appear in
            // vod_hidden for the fingerprint.
            builder.append("SELECT EXISTS(SELECT 1 FROM series s WHERE s.source_id = ? AND s.country_code IN (")
            val argCount = Helpers.appendListPlaceholders(typeCodes, builder,
                ") AND NOT s.is_adult AND s.tab_key <> 'adult' AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?",
                " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
            val sql = StringHelpers.appendAndBuild(builder, "?", " AND h.kind = 'series_tab' AND h.`key` = (", "?",
                " || ':' || s.tab_key)))")
            hasCachedSeries = performSuspending(dao.database, true, false,
                SeriesQuery(sql, playlistVersion, typeCodes, argCount, fingerprint, streamHeadLabel, 6)) as Boolean
        }

        // A refresh needs a syncer and the flag set, plus either cached series or an inactive
        // SERIES section.
        if ((repository.contentSyncer as ContentSyncer?) != null
            && (hasCachedSeries || !(repository.sectionSettings as SectionSettings).stateOf(SectionType.SERIES).active)
            && flag.read() as Boolean)
        {
            val currentId : Long? = (repository.sourceStore as SourceStore).currentId()
            // The current source id is read again, so a source switch since the start of the call
            // skips the refresh.
            if (currentId != null && currentId == playlistVersion)
            {
                try
                {
                    val syncer = repository.contentSyncer as ContentSyncer
                    syncer.sync(playlistVersion, streamHeadLabel, ContentType.SERIES, hasCachedSeries, lastVersion)
                }
                catch (e: IOException)
                {
                    // A failed refresh leaves the result unchanged.
                }
            }
        }

        if (hasCachedSeries) return true

        if (!qualityProfileName) return false

        return repository.deleteSeries(playlistVersion, fingerprint, streamHeadLabel, hasHidden)
    }
}
