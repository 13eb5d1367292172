package unnamed

class GuideLoader(
    val userSettingsEditor: SyncRepository,
    val httpScannerRepository: AbstractRangeView,
) {
    suspend fun loadChannels(source: String): Any {
        val extractLinks = LinkParser.extractLinks(source)
        var invalidCount = extractLinks.invalidCount
        val parsedLinks = ArrayList<String>()
        for (link in extractLinks.links) {
            val classified = HttpUtils.classifyHttpLink(HttpUtils.normalize(link, LinkKind.LINK), false)
            val urlOrPath = (classified as? HttpLink)?.urlOrPath
            if (urlOrPath == null) {
                // Links that are not HTTP links are counted as invalid.
                invalidCount++
                continue
            }
            parsedLinks.add(urlOrPath)
        }
        // Duplicates are dropped while first-seen order is kept, so the parsed count reported
        // below counts distinct links only.
        val linkList = parsedLinks.toMutableSet().toList()
        val hasMatchedChannel = linkList.isNotEmpty()
        val result = try {
            userSettingsEditor.saveSourceMap(linkList, hasMatchedChannel)
        } catch (e: SyncException) {
            // A thrown SyncException is reported the same way as a SyncFailed result.
            return GuideLinksFailed
        }

        return when (result) {
            SyncFailed -> GuideLinksFailed
            SyncUnchanged -> GuideLinksUnchanged
            SyncCompleted -> {
                httpScannerRepository.updateState { it }
                GuideLinksParsed(linkList.size, extractLinks.ignoredCount, invalidCount)
            }
        }
    }
}
