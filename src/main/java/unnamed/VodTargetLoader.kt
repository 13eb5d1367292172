/*
 * Builds the VOD move targets for a media kind by resolving the active source and session,
 * fetching the tabs, and turning each tab into a labelled VodMoveTarget. Labels come from
 * localized resources and from category names keyed by user category keys. A missing source,
 * session or response yields null.
 */
package unnamed

suspend fun VodTargetLoader(
    config: ContentRepository2,
    request: MediaKind,
    contentId: String,
    languageTag: String
): VodTargets? {
    val vodClient = config.networkState
    // The active source id is passed to loadSession as its timestamp.
    val timestamp = config.activeSourceId() ?: return null
    val session = loadSession(config, request, timestamp, contentId) ?: return null
    val response = vodClient.fetchTargets(
        request,
        session.id,
        null
    ) ?: return null

    val resources = createLocalizedResources(config.context, config.resolveLocale(languageTag))
    // An absent or empty name list falls back to an empty map
    val parsedManifest = response.categoryNamesById
        .takeIf { it.isNotEmpty() }
        ?.let { names -> names.mapKeys { CategoryKeys.userCategoryKey(it.key) } }
        ?: emptyMap()

    // Targets whose label cannot be resolved are dropped; the rest keep their order.
    val targets = response.tabs.mapNotNull { target ->
        val resolvedUrl = resolveName(
            resources = resources,
            code = target.key,
            category = target,
            country = session.flavor,
            names = parsedManifest
        )
        if (resolvedUrl != null) target.key to resolvedUrl else null
    }.map { (key, resolvedUrl) ->
        VodMoveTarget(key, resolvedUrl)
    }

    config.guideStore("action=vod_targets kind=${request.key} count=${targets.size}")

    // The selected tab becomes preferredKey only if it survived label resolution, so it never
    // points at a dropped target.
    val defaultKey = response.selectedTab?.key?.takeIf { key ->
        targets.any { it.targetId == key }
    }

    return VodTargets(
        preferredKey = defaultKey,
        subtitleTracks = response.parentalControlsEnabled,
        targets = targets
    )
}
