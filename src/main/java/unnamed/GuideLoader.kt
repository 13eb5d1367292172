/*
 * Parses a source into links, keeps those that clean into valid HTTP URLs, removes duplicates and
 * saves them through the store. On a completed save the list is also pushed into the shared state
 * flow and the counts are returned. A SyncException or a failed sync yields ReplaceRejected, and
 * an unchanged sync yields ReplaceUnchanged.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlinx.coroutines.flow.update

class GuideLoader(
    val userSettingsEditor: GuideLinkStore,
    val httpScannerRepository: MutableStateFlow<Any?>,
) {
    suspend fun loadChannels(source: String): Any {
        val extractLinks = LinkParser.summarize(source)
        // Starts from the links LinkParser already refused, so the reported invalid count covers
        // both kinds.
        var invalidCount = extractLinks.refused
        val parsedLinks = ArrayList<String>()
        for (link in extractLinks.links) {
            val classified = UrlUtils3.cleanUrl(link as String, CleanMode.LINK).toHttpUrlOrNull()
            val urlOrPath = classified?.toString()
            if (urlOrPath == null) {
                // Links that are not HTTP links are counted as invalid.
                invalidCount++
                continue
            }
            parsedLinks.add(urlOrPath)
        }
        // Passing through a set drops duplicate URLs, and toMutableSet builds a LinkedHashSet, so
        // first-seen order is kept.
        val linkList = parsedLinks.toMutableSet().toList()
        val hasMatchedChannel = linkList.isNotEmpty()
        val result = try {
            userSettingsEditor.saveSourceMap(linkList, hasMatchedChannel)
        } catch (e: SyncException) {
            return ReplaceRejected
        }

        return when (result) {
            SyncFailed -> ReplaceRejected
            SyncUnchanged -> ReplaceUnchanged
            SyncCompleted -> {
                httpScannerRepository.update { linkList }
                ReplaceSaved(linkList.size, extractLinks.overLimit, invalidCount)
            }
        }
    }
}
