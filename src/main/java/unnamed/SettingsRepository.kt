package unnamed

import java.time.ZoneId

/**
 * What the short guide knows of the active provider: how its listing times are read ([decision],
 * from the settings store), its clock ([loader]: the zone TileGuideController read from the panel)
 * and the visible channel ids it prefetches ([cache]), kept for the source named [name]. [counter]
 * moves on every reset so a computation begun before it stores nothing; and the channels that carry
 * the automatic guide shift ([keys]). All fields under [lock].
 */
class SettingsRepository(private val apiClient: ApiClient) {
    val lock = Any()
    @Volatile var counter = 0
    @Volatile var loader: ProviderClock? = null
    @Volatile var cache: List<Long>? = null
    @Volatile var name = ""

    /**
     * The channels whose programmes already carry the automatic guide shift (the channel set the
     * automatic shift moves); null when it moved none. The first guide write of a load clears it.
     */
    @Volatile var keys: Collection<String>? = null

    /** [keys] as the manual guide offset's apply (RefreshSyncContinuation) reads them. */
    val pendingKeys: Collection<String>?
        get() = synchronized(lock) { keys }

    /** The provider clock as the guide's offset check reads it. */
    val providerClock: ProviderClock?
        get() = loader

    suspend fun decision(): EpgCorrection? = EpgCorrection.parse(apiClient.epgCorrection())
}

/**
 * A provider's clock: the source it belongs to, its time zone (null when the panel gave none that
 * could be read) and whether it was read from the panel now ([isConfirmed]) rather than left unknown
 * after a failed request.
 */
class ProviderClock(val name: String, val zone: ZoneId?, val isConfirmed: Boolean)
