package unnamed

suspend fun VodTargetLoader(
    config: ContentRepository2,
    request: FetchMode,
    contentId: String,
    languageTag: String
): VodTargets? {
    // Any missing prerequisite or failed fetch returns null, not an empty VodTargets.
    val vodClient = config.vodClient ?: return null
    val timestamp = config.preferences.fetchRemoteTimestamp() ?: return null
    val session = VodUtils.loadSession(config, request, timestamp, contentId) ?: return null
    val response = vodClient.fetchTargets(
        VodUtils.contentTypeOf(request),
        session.id,
        null
    ) ?: return null

    val resources = ResourceUtils.resourcesFor(config.context, config.resolveLocale(languageTag))
    // An absent or empty manifest falls back to an empty map
    val parsedManifest = config.preferences.readManifest()
        ?.takeIf { it.isNotEmpty() }
        ?.let { VodUtils.mapEntries(config, it, request) }
        ?: emptyMap()

    // Targets whose URL cannot be resolved are dropped; the rest keep their order.
    val targets = response.targets.mapNotNull { target ->
        val resolvedUrl = VodUtils.resolveUrl(
            resources = resources,
            key = target.key,
            target = target,
            flavor = session.flavor,
            parsedManifest = parsedManifest
        )
        if (resolvedUrl != null) target.key to resolvedUrl else null
    }.map { (key, resolvedUrl) ->
        VodMoveTarget(key = key, url = resolvedUrl)
    }

    config.logger.e("action=vod_targets kind=${request.kind} count=${targets.size}")

    // The default key is kept only if it survived resolution, so preferredKey is null or names a
    // listed target.
    val defaultKey = response.defaultTarget?.key?.takeIf { key ->
        targets.any { it.key == key }
    }

    return VodTargets(
        preferredKey = defaultKey,
        subtitleTracks = response.subtitlesEnabled,
        targets = targets
    )
}
