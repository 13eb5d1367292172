package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * A draft (not a first-commit file) of VodBrowseModel.observeCatalogs' lost inputs: the picked country
 * from the settings (`SourceMapping` kind 6 over Repository.dataTable) is combined with the sections sync
 * client's rows (`CatalogCombiner`), and each such input becomes the browse's load requests
 * (`CatalogTransform`): the countries the active source has films (the series browse: series) in, the one shown (the picked country if
 * it has films, else the first by name: PreferredCountries), and for each refresh, unlock and PIN setting
 * change a [LoadRequest2] (the first commit's StateFactory builds it).
 */
class SourceMapping(val upstream: Flow<DataTable>, val kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { collector.emit(it.activeSource) }
    }
}

class CatalogCombiner(val model: VodBrowseModel, val continuation: Any?) : suspend (String?, Any?) -> Pair<String?, Any?> {
    override suspend fun invoke(hint: String?, rows: Any?): Pair<String?, Any?> = Pair(hint, rows)
}

/** The fixed inputs of a browse load (StateFactory's): the source, the picked country, the countries and their weights. */
class CatalogRequest(
    @JvmField val id: Long?,
    @JvmField val name: String?,
    @JvmField val items: List<ResultItem>,
    @JvmField val extras: Map<String, Double>,
)

class CatalogTransform(val continuation: Any?, val model: VodBrowseModel, val kind: Int) :
    suspend (FlowCollector<LoadRequest2>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<LoadRequest2>, value: Any?) {
        val hint = (value as Pair<String?, Any?>).first
        // Without an active source there is nothing to load: the browse keeps its loading state. The countries are
        // those the source has films in (the series browse: series, SourceQueryAction 17).
        val film = model.kind == MediaKind.FILM
        val movies = if (film) (model.binding.delegate as MoviesViewModel).repository else null
        val series = if (film) null else (model.binding.delegate as SeriesViewModel).repository
        val sourceId = (movies?.store ?: series!!.preferences).activeSourceId() as Long? ?: return
        val codes = if (movies != null) {
            Coroutines.performSuspending(movies.database, true, false, VodDatabaseQuery(sourceId, 4.toByte())) as List<String>
        } else {
            Coroutines.performSuspending(series!!.database, true, false, SourceQueryAction(sourceId, 17.toByte())) as List<String>
        }
        val providers = codes.map { ResultItem(it, it, it, null) }
        val provider = PreferredCountries.findPreferred(providers, hint, null, emptyMap()) ?: return
        val request = CatalogRequest(sourceId, hint, providers, emptyMap())
        val lockStates: Flow<PinTabStatus> = model.pinGate?.let { pinTabStates(it) } ?: flowOf(PinTabStatus(SettingKey.HIDDEN, false))
        // No first-commit file keeps the mode tabs per provider: nothing is saved (every field null).
        val savedTabs = flowOf(Plan(null, null, null, null, null))
        val factory = StateFactory(request, provider, null) as suspend (Unit, Boolean, PinTabStatus, Plan) -> LoadRequest2
        collector.emitAll(
            combine(model.refreshEvents.onStart { emit(Unit) }, model.cacheCleaner.unlocked, lockStates, savedTabs, factory)
        )
    }
}

/** The PIN gate's adult mode and whether a PIN is set, read again whenever the settings change. */
fun pinTabStates(gate: PinGate): Flow<PinTabStatus> {
    val settings = gate.settingsStore
    return settings.dataStore.data.map {
        val info = settings.getSourceInfo()
        PinTabStatus(info.adultMode ?: SettingKey.HIDDEN, info.pin != null)
    }.distinctUntilChanged()
}
