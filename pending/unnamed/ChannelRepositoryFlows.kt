package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock

/**
 * ChannelRepository.kt's members split off it unchanged: each is built on helpers whose files are lost
 * (CategorySnapshot, CategorySaveBlock, SyncCategoriesTransform, ChannelStreamTransform, ScopeFlow, SyncStateFlow,
 * RoutingTransform), and nothing calls them. They wait here until those helpers exist.
 */
class ChannelRepositoryFlows(
    private val database: NorverioDatabase,
    evictor: Evictor,
    private val clockHolder: FormatHolder,
    private val sync: SyncRepository,
    private val scopeHolder: CoroutineContextHolder,
) {
    private val scope: FlowScope = evictor.scope

    suspend fun loadBytesAndSave(config: FetchConfig, forceBytes: Boolean): CategorySnapshot {
        val bytes = loadBytes()
        val lastSync = sync.getLastSyncTime()
        // Fall back to the current time when the category has no timestamp yet.
        val updatedAt = config.updatedAt ?: (clockHolder.value as Clock).millis()
        return CategorySnapshot(this, config, forceBytes, bytes, lastSync, updatedAt)
    }

    suspend fun saveCategories(categories: List<*>): Any? = withResult(scopeHolder, CategorySaveBlock(categories, this, null))

    val hiddenStateFlow: DistinctFlow
        get() = asStateFlow(flowOf(sync.observeState(), SyncCategoriesTransform(null, this)), Label())

    val categoryFlow: ChannelListFlow
        get() = ChannelListFlow(observeChannels())

    fun observeChannels(): FlowSource {
        val hiddenFlow = flowFrom(ScopeFlow(scope))
        // The stream re-emits whenever the country, channel or hidden table changes.
        val liveFlow = combine(
            database.invalidationTracker.createFlow("country", "channel", "hidden"),
            hiddenFlow,
            hiddenStateFlow,
            ChannelStreamTransform(this, null),
        )
        return launchIn(liveFlow, scopeHolder)
    }
    fun sourceStore(): FlowSource {
        val t2 = QueryFlow(database.invalidationTracker.createFlow(*ChannelDao.TABLES))
        val syncFlow: FlowSource = sync.observeState()
        val stateFlow = SyncStateFlow(syncFlow)
        return retryNonCancellation(switchLatest(t2, RoutingTransform(stateFlow)), -1)
    }

    suspend fun loadChannelByName(query: String, country: String?, adult: Boolean, currentTimeMillis: Long): FetchConfig? {
        val configs = firstValue(observeChannelStream(currentTimeMillis, query, adult)) as Iterable<FetchConfig>
        // A null country matches only a config whose id is null.
        return configs.firstOrNull { it.id == country }
    }
}
