/*
 * Turns a query into a result page. It truncates and parses the query, counts matches in the
 * database, loads scored rows, discounts each score by age relative to referenceTime, and sorts
 * the rows. It then packs the counts and two id keys into MappedResults. An empty query or a
 * missing active source returns an empty ResultPage before any database work.
 */
package unnamed

import kotlin.math.pow

class ScoreDecayRanker(
    private val queryText: String,
    private val languageTag: String?,
    private val repository: ChannelRepository,
    private val useCache: Boolean,
    private val referenceTime: Long,
    private val records: List<String>,
) {
    suspend fun rank(): PageWindow {
        // The query is truncated to MAX_QUERY_LENGTH (64) before it is parsed.
        val queryTokens = truncateText(MAX_QUERY_LENGTH, queryText)
        val document = QueryDocument(queryTokens)

        if (document.isEmpty()) {
            return ResultPage(languageTag, 0.toByte())
        }

        val indexResponse = repository.activeSourceId()
            ?: return ResultPage(languageTag, 0.toByte())
        val articleResponse = repository.loadBytes()

        val parsed = Parsed(document, 0.toByte())
        val rankingDao = repository.database
        val terms = parsed.terms
        // The count query reads exactly eight terms, so parsed.terms must hold at least eight
        // entries.
        val insertResult = Coroutines.performSuspending(
            rankingDao,
            true,
            false,
            CountChannelsQuery(
                languageTag,
                indexResponse,
                parsed.normalized,
                parsed.exact,
                terms[0],
                terms[1],
                terms[2],
                terms[3],
                terms[4],
                terms[5],
                terms[6],
                terms[7],
                useCache,
                articleResponse,
                referenceTime,
            ),
        ) as SearchCounts
        val total = insertResult.total
        // The in-current position is used only when a language tag is set and the total is
        // nonzero; otherwise it is 0.
        val position = if (languageTag != null && total != 0) insertResult.inCurrent else 0

        val scoreDao = repository.database
        val rows = Coroutines.performSuspending(
            scoreDao,
            true,
            false,
            ScoreQuery(indexResponse, articleResponse, useCache, 0.toByte()),
        ) as Iterable<ScoreRow>
        val orderedIds = rows.map { ScoreEntry(it.id, it.score, it.publishedAt, it.label) }
        val adjustedScores = linkedMapOf<ScoreEntry, Double>()

        orderedIds.forEach { entry ->
            var score = entry.score
            entry.publishedAt?.let { publishedAt ->
                val elapsedMs = referenceTime - publishedAt
                // The score halves for every 14 days of age.
                val decay = if (elapsedMs <= 0L) {
                    // A publish date at or after referenceTime gets no decay.
                    1.0
                } else {
                    // For example, 28 days is 2,419,200,000 ms, which gives 0.5^(28/14) = 0.25, so
                    // a score of 8 becomes 2.
                    0.5.pow((elapsedMs / 86_400_000.0) / 14.0)
                }
                score *= decay
            }
            adjustedScores[entry] = score
        }

        // The sort uses three nested ScoreComparator layers built on the adjusted scores.
        val rankedIds = orderedIds.sortedWith(
            ScoreComparator(ScoreComparator(ScoreComparator(adjustedScores, 19.toByte()), 20.toByte()), 21.toByte())
        )
        val cachedIdsKey = records.joinToString(separator = "\u001f", prefix = "\u001f", postfix = "\u001f")
        val rankedIdsKey = rankedIds.joinToString(
            separator = "\u001f",
            prefix = "\u001f",
            postfix = "\u001f",
            transform = { it.id },
        )

        return MappedResults(
            repository,
            parsed,
            total,
            languageTag,
            position,
            cachedIdsKey,
            rankedIdsKey,
            useCache,
            articleResponse,
            indexResponse,
            referenceTime,
        )
    }

    companion object {
        private const val MAX_QUERY_LENGTH = 64
    }
}
