/*
 * Answers a route with one JSON status object. The object covers the configured sources and their
 * guide feeds, the public guide, device settings, hidden and moved categories, recent problems,
 * playback capabilities and the session state. invoke reads every value first, from the services
 * returned by phoneGateways, the request headers and the pairing session. It then assembles the
 * body in a single buildJsonObject pass and sends it with HTTP 200. Any service may be null, and a
 * missing service or a null result drops its keys instead of failing. The guide map built from the
 * source list feeds both the selected "source" object and every entry of the "sources" array.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import java.util.ArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Serves as a suspend route handler and keeps no state between calls, so one instance can answer
 * every request.
 */
internal class GuideStatusBuilder : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        val services = scope.call.phoneGateways()
        val hasCatalogue = services.catalogue != null
        val sourceStore = services.source
        // Stays null when there is no source store or the store returns null; an empty list is
        // kept and still produces an empty "sources" array below.
        val sources = sourceStore?.loadSourceList()
        // The value 10 is tied to having a source store, but it is only written into the body when
        // the list itself is non-null.
        val maxSources = if (sourceStore != null) 10 else null
        // The active source, or the first one when none is active
        val source = sources?.firstOrNull { it.active } ?: sources?.firstOrNull()
        val guideStore = services.guide
        // Null when there is no guide store or no sources, and then no "guides" array appears
        // anywhere. Because associate is used, a repeated source id keeps the rows of its last
        // occurrence.
        val guidesBySource = if (guideStore == null || sources == null || sources.isEmpty()) null
            else sources.associate { it.id to guideStore.loadGuideRows(it.id) }
        val sourceGuides = if (source != null && guidesBySource != null) guidesBySource[source.id] else null
        // Parses as (sourceStore != null && source == null) || guideStore == null, so the status
        // is read only when a guide store exists and, if a source store exists, only once a source
        // was selected. For example, an empty source list with both stores gives null and no
        // "publicGuide" key.
        val publicGuide = if (sourceStore != null && source == null || guideStore == null) null
            else guideStore.getStatus()
        val language = services.language?.resolveDeviceLanguage()
        val acceptLanguage = scope.call.request.headers.get("Accept-Language")
        // Personal categories get the header or an empty string, while moves below get the raw
        // nullable header. Both lists are cut to their first 200 entries.
        val hidden = (services.personal?.runInScope(acceptLanguage.orEmpty(), hasCatalogue) as List<CategoryEntry>?)?.take(200)
        val moved = services.moves?.loadPrograms(acceptLanguage, hasCatalogue)?.take(200)
        val parentalStore = services.pin
        val pinSet = parentalStore?.hasValue()
        val adultMode = parentalStore?.resolveVisibility()
        val problems = services.problems?.recent() as List<CrashEntry>?
        val update = services.update?.current()
        // A null result here leaves "sessionEndsIn" out of the body.
        val sessionEndsIn = scope.call.pairingSession().remainingSeconds()
        val playbackStore = services.play
        val playback = playbackStore?.loadStatus()
        val nowPlaying = playbackStore?.nowPlaying()
        // Guide match count is only reported for an unlocked player with a source
        val guideMatched = if (source == null || playback != null && playback.locked || guideStore == null) null
            else guideStore.computeOffset()?.takeIf { it >= 0 }
        val tvCountry = tvCountryOf(services.catalogue)
        val away = scope.call.pairingSession().isAway()
        val licenceStore = services.extension
        val licence = licenceStore?.getSubscriptionStatus()

        val body = buildJsonObject {
            // Always written, even with no source, so clients can test it before looking for the
            // "source" object.
            put("hasSource", source != null)
            if (source != null) {
                val expiresAt = source.expiresAt
                val kind = source.kind
                put("source", buildJsonObject {
                    put("id", source.id)
                    put("type", kind.value)
                    put("host", source.host)
                    put("label", source.label)
                    put("active", source.active)
                    put("channelCount", source.channelCount)
                    put("countryCount", source.countryCount)
                    put("hasUserAgent", source.hasUserAgent)
                    val lastRefresh = source.lastRefresh
                    if (lastRefresh != null) {
                        put("lastRefresh", lastRefresh)
                    }
                    // Sent only for XTREAM sources with a positive timestamp; 0 or a negative
                    // value counts as unset.
                    if (kind == SourceKind.XTREAM && expiresAt != null && expiresAt > 0L) {
                        put("expiresAt", expiresAt)
                    }
                    if (sourceGuides != null) {
                        // For the selected source only, a missing per-source offset falls back to
                        // the guide store's manual offset. When both are null the key is still
                        // written as JsonNull, so it is present whenever "guides" is.
                        val offset = source.guideOffsetMinutes ?: guideStore?.getManualOffset() as Int?
                        if (offset != null) {
                            put("guideOffsetMinutes", offset)
                        } else {
                            put("guideOffsetMinutes", JsonNull)
                        }
                        val feeds = ArrayList<JsonElement>()
                        for (feed in sourceGuides) {
                            feeds.add(buildJsonObject {
                                val matched = feed.matched
                                put("host", feed.host)
                                val status = feed.status
                                if (status != null) {
                                    put("status", status)
                                    // The match count goes out only for status "ok" or "partial",
                                    // and with no status neither key is written. For example,
                                    // status "error" with matched 12 sends only host and status.
                                    if (matched != null && (status == "ok" || status == "partial")) {
                                        put("matched", matched)
                                    }
                                }
                            })
                        }
                        put("guides", JsonArray(feeds))
                    }
                })
            }

            if (sources != null) {
                val items = ArrayList<JsonElement>()
                // Every source is listed here, the selected one included, so its fields appear
                // both here and in "source".
                for (entry in sources) {
                    items.add(buildJsonObject {
                        val expiresAt = entry.expiresAt
                        val kind = entry.kind
                        put("id", entry.id)
                        put("type", kind.value)
                        // "type" and "kind" carry the same value for each entry.
                        put("kind", kind.value)
                        put("host", entry.host)
                        put("label", entry.label)
                        put("active", entry.active)
                        put("channelCount", entry.channelCount)
                        put("countryCount", entry.countryCount)
                        put("hasUserAgent", entry.hasUserAgent)
                        val lastRefresh = entry.lastRefresh
                        if (lastRefresh != null) {
                            put("lastRefresh", lastRefresh)
                        }
                        if (kind == SourceKind.XTREAM && expiresAt != null && expiresAt > 0L) {
                            put("expiresAt", expiresAt)
                        }
                        val entryGuides = if (guidesBySource != null) guidesBySource[entry.id] else null
                        if (entryGuides != null) {
                            // Here there is no fallback to the manual offset. The same source can
                            // therefore show null in this list while "source" shows the store's
                            // offset.
                            val offset = entry.guideOffsetMinutes
                            if (offset != null) {
                                put("guideOffsetMinutes", offset)
                            } else {
                                put("guideOffsetMinutes", JsonNull)
                            }
                            val feeds = ArrayList<JsonElement>()
                            for (feed in entryGuides) {
                                feeds.add(buildJsonObject {
                                    val matched = feed.matched
                                    put("host", feed.host)
                                    val status = feed.status
                                    if (status != null) {
                                        put("status", status)
                                        if (matched != null && (status == "ok" || status == "partial")) {
                                            put("matched", matched)
                                        }
                                    }
                                })
                            }
                            put("guides", JsonArray(feeds))
                        }
                    })
                }
                put("sources", JsonArray(items))
                // maxSources is non-null exactly when a source store exists, so 10 appears only
                // alongside a list read from that store.
                if (maxSources != null) {
                    put("maxSources", maxSources)
                }
            }

            if (guideMatched != null) {
                put("guideMatched", guideMatched)
            }

            // "enabled" is always written. Status and matched follow only when enabled, and
            // matched only for exactly "ok", unlike feeds, which also accept "partial".
            if (publicGuide != null) {
                val matched = publicGuide.matched
                val enabled = publicGuide.enabled
                put("publicGuide", buildJsonObject {
                    put("enabled", enabled)
                    if (enabled) {
                        val status = publicGuide.status
                        if (status != null) {
                            put("status", status)
                            if (matched != null && status == "ok") {
                                put("matched", matched)
                            }
                        }
                    }
                })
            }

            put("address", scope.call.readPairingAddress())
            put("version", scope.call.readPairingAppVersion())
            if (language != null) {
                put("appLanguage", language)
            }
            // Both keys are written together, and only when both values are known; the mode is
            // sent by its wireName.
            if (pinSet != null && adultMode != null) {
                put("pinSet", pinSet)
                put("adultMode", adultMode.wireName)
            }

            if (hidden != null) {
                val items = ArrayList<JsonElement>()
                for (entry in hidden) {
                    items.add(buildJsonObject {
                        put("kind", entry.kind.key)
                        put("key", entry.key)
                        // Adult categories are flagged and never carry their name. The test goes
                        // through AppEnvironment.isAdultCategoryKey with both kind and key.
                        if (AppEnvironment.isAdultCategoryKey(entry.kind, entry.key)) {
                            put("adult", true)
                        } else {
                            val name = entry.label
                            if (name != null) {
                                put("name", name)
                            }
                        }
                        val country = entry.region
                        if (country != null) {
                            put("country", country)
                        }
                    })
                }
                put("hidden", JsonArray(items))
            }

            if (moved != null) {
                val items = ArrayList<JsonElement>()
                for (entry in moved) {
                    items.add(buildJsonObject {
                        put("key", entry.key)
                        // Moved entries use their own adult flag instead of the category check
                        // above; category and country are always written.
                        if (entry.adult) {
                            put("adult", true)
                        } else {
                            val name = entry.name
                            if (name != null) {
                                put("name", name)
                            }
                        }
                        put("category", entry.category)
                        put("country", entry.country)
                    })
                }
                put("moved", JsonArray(items))
            }

            // An empty problems list is left out entirely rather than sent as an empty array.
            if (problems != null && !problems.isEmpty()) {
                val items = ArrayList<JsonElement>()
                for (problem in problems) {
                    items.add(buildJsonObject {
                        put("id", problem.id)
                        put("at", problem.at)
                        val version = problem.version
                        if (version != null) {
                            put("version", version)
                        }
                        put("title", problem.title)
                    })
                }
                put("problems", JsonArray(items))
            }

            if (update != null) {
                put("update", buildJsonObject {
                    put("versionName", update.versionName)
                })
            }

            // Capability flags appear only as true, never as false, so a missing key means the
            // service is absent.
            if (services.diagnostics != null) {
                put("diagnostics", true)
            }
            if (services.backup != null) {
                put("backup", true)
            }
            if (hasCatalogue) {
                put("catalogue", true)
            }
            if (tvCountry != null) {
                put("tvCountry", tvCountry)
            }

            // "live" is always written inside "play"; the other flags appear only when true.
            if (playback != null) {
                val live = playback.live
                put("play", buildJsonObject {
                    put("live", live)
                    if (playback.films) {
                        put("films", true)
                    }
                    if (playback.series) {
                        put("series", true)
                    }
                    if (playback.locked) {
                        put("locked", true)
                    }
                    if (away) {
                        put("away", true)
                    }
                    // Multi-view stream count is only reported for 2 to 4 live streams
                    val streams = if (services.multi != null && live) {
                        playback.streams?.takeIf { it >= 2 && it < 5 }
                    } else {
                        null
                    }
                    if (streams != null) {
                        put("multi", streams)
                    }
                })
            }

            if (services.vod != null) {
                put("vod", true)
            }
            // Sent as the number 1, and only when a source was selected as well.
            if (services.tidy != null && source != null) {
                put("tidy", 1)
            }

            if (nowPlaying != null) {
                put("now", buildJsonObject {
                    put("kind", nowPlaying.kind)
                    put("title", nowPlaying.label)
                })
            }

            if (sessionEndsIn != null) {
                put("sessionEndsIn", sessionEndsIn)
            }

            // Needs both the store and a non-null subscription status.
            if (licenceStore != null && licence != null) {
                put("licence", licence)
            }
        }

        // Always answers 200 with the assembled body. Even when every service is absent, the body
        // still holds hasSource, address and version.
        BadRequests.respondWith(scope.call, HttpStatusCode.OK, body)
    }
}
