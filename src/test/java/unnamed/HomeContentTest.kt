/*
 * Builds Home's view model from the app graph over a catalogue written directly into the database,
 * and checks the tabs that BrowseLabelMapper builds from its state. store writes source 1, two
 * countries, five categories, seven channels and two hidden entries in one write block, then makes
 * source 1 active. state waits up to ten seconds for a uiState that meets a predicate, page maps
 * that state to tabs with English resources, and names lists a tab's channel names. Each test
 * changes one input (the country pick, a pin, the store mode, the guard's unlock flag or raw SQL)
 * and waits for the state to follow.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home's content as the app's graph builds its view model: the picked country's tabs over the stored
 * catalogue (the whole country, the favourites, then each category), hidden channels and categories left
 * out, and the adult tab locked until the PIN was entered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeContentTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * The source key written with source 1 and reused for every hidden entry and the pin, which
     * ties them to that source.
     */
    private val fp = byteArrayOf(4, 5, 6)
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) { store() }
    }

    private fun store() {
        // Source 1 is written first, so the rows below can refer to source id 1.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            val c = connection as Database2
            RoomEntityInserter(8.toByte()).insert(c, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(8.toByte()).insert(c, CountryEntity(0, 1, "fr", "France", false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(2L, 1, "de", "kids", "Kids", 1, false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(3L, 1, "de", "sport", "Sport", 2, false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(4L, 1, "fr", "news", "Infos", 0, false))
            // The only category with its last flag set; x1 sits in it and is the one channel the
            // adult tab lists.
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(5L, 1, "de", "adult", "XXX", 3, true))
            RoomEntityInserter(3.toByte()).insert(c, channel("zdf", "de", 1, 2))
            RoomEntityInserter(3.toByte()).insert(c, channel("ard", "de", 1, 1))
            RoomEntityInserter(3.toByte()).insert(c, channel("kika", "de", 2, 3))
            RoomEntityInserter(3.toByte()).insert(c, channel("n24", "de", 1, 0))
            RoomEntityInserter(3.toByte()).insert(c, channel("sport1", "de", 3, 4))
            RoomEntityInserter(3.toByte()).insert(c, channel("tf1", "fr", 4, 0))
            RoomEntityInserter(3.toByte()).insert(c, channel("x1", "de", 5, 5))
            db.hiddenDao.codec.insert(c, HiddenEntity("channel", "n24", fp))
            // A category is hidden by country code and category name, de:Sport, which drops the
            // Sport tab and its channel sport1.
            db.hiddenDao.codec.insert(c, HiddenEntity("category", "de:Sport", fp))
            null
        })
        // The source is made active only after its rows exist.
        runBlocking { (graph.apiClient.get() as ApiClient).setActiveSourceId(1L) }
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * The display name is the key uppercased, for example zdf becomes ZDF, which is what names
     * returns.
     */
    private fun channel(key: String, country: String, category: Long, order: Int) =
        ChannelEntity(1, key, country, category, key.uppercase(), order, null, false, null, key, key, null, false, null, null, 0, null)

    private fun state(vm: HomeViewModel, ready: (HomeUiState) -> Boolean): HomeUiState = runBlocking {
        // first suspends until a state matches; withTimeout throws after ten seconds instead of
        // hanging the test.
        withTimeout(10_000) { vm.uiState.first { ready(it as HomeUiState) } as HomeUiState }
    }

    private fun page(state: HomeUiState): ItemList2 =
        BrowseLabelMapper(ApplicationProvider.getApplicationContext<Application>().resources, Locale.ENGLISH)
            .buildPage(state.country, state, graph.clock.get() as java.time.Clock, null, null)

    private fun names(tab: HomeTab): List<String> = (0 until tab.row.size()).map { (tab.row.get(it) as HomeChannel).name }

    @Test
    fun thePickedCountryShowsItsChannelsByCategoryWithoutHiddenOnes() {
        val vm = graph.homeViewModel.get() as HomeViewModel
        // France has one channel, in one category.
        runBlocking { (graph.userRepository.get() as Repository).saveCountryPick("fr", "", "France") }
        // The pick is saved asynchronously, so the test waits for a state that already shows
        // France.
        val france = state(vm) { it.country?.code == "fr" }
        assertEquals(listOf("TF1"), names(page(france).tabs[0] as HomeTab))
        // France has three tabs: the whole country, the favourites and its one category, Infos.
        assertEquals(3, france.tabs.size)

        runBlocking { (graph.userRepository.get() as Repository).saveCountryPick("de", "fr", "Germany") }
        val state = state(vm) { it.country?.code == "de" }

        val tabs = page(state).tabs.map { it as HomeTab }
        // The whole country first, then the favourites (none yet), then each category that is not hidden.
        assertEquals(listOf(true, false, false, false), tabs.map { it.isAll })
        assertEquals(listOf(false, true, false, false), tabs.map { it.isFavourites })
        // A set, because the order of the whole-country tab is not checked. n24 is hidden, sport1
        // is in a hidden category and x1 is adult, so three remain.
        assertEquals(setOf("ARD", "ZDF", "KIKA"), names(tabs[0]).toSet())
        assertEquals(emptyList<String>(), names(tabs[1]))
        // Within a category, channels follow their order value: ARD at 1 before ZDF at 2.
        assertEquals(listOf("ARD", "ZDF"), names(tabs[2]))
        assertEquals(listOf("KIKA"), names(tabs[3]))
        // Counts per tab: three in the country, no favourites, two in news and one in kids; Sport
        // adds no tab.
        assertEquals(listOf(3, 0, 2, 1), tabs.map { it.count })
    }

    @Test
    fun aPinnedChannelIsInTheFavouritesTabAndTheAdultTabOpensOnlyOnceThePinWasEntered() {
        runBlocking(Dispatchers.IO) {
            Coroutines.performBlocking(db, false, true, { connection: Any? ->
                (connection as Database2).prepare("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, 1, ?)").use {
                    it.bindText(1, "kika")
                    it.bindBlob(2, fp)
                    it.step()
                }
                null
            })
            (graph.userRepository.get() as Repository).saveCountryPick("de", "", "Germany")
        }
        // Adult content hidden: no adult tab.
        val hidden = page(state(graph.homeViewModel.get() as HomeViewModel) { it.country?.code == "de" }).tabs.map { it as HomeTab }
        // Index 1 is the favourites tab.
        assertEquals(listOf("KIKA"), names(hidden[1]))
        assertEquals(listOf(false, false, false, false), hidden.map { it.isAdult })

        // Adult content behind the PIN: the adult tab shows locked, with no channel, until the PIN was entered.
        runBlocking { (graph.apiClient.get() as ApiClient).saveStoreMode(SettingKey.PIN) }
        val vm = graph.homeViewModel.get() as HomeViewModel
        val guard = graph.parentalGuard.get() as CacheCleaner
        // The adult tab is appended last, which makes five tabs. Its count is 1 even though it
        // lists no channel while locked.
        val locked = page(state(vm) { it.tabs.size == 5 }).tabs.last() as HomeTab
        assertEquals(listOf(true, true, 1), listOf(locked.isAdult, locked.isLocked, locked.count))
        assertEquals(emptyList<String>(), names(locked))

        // Opening the guard's flag must reach the view model's adultUnlocked, which the next wait
        // checks.
        guard.unlocked.value = true
        val open = page(state(vm) { it.adultUnlocked && it.tabs.size == 5 }).tabs.last() as HomeTab
        assertEquals(listOf(true, false), listOf(open.isAdult, open.isLocked))
        assertEquals(listOf("X1"), names(open))
    }

    /**
     * The guide on Home: the active source's guide availability is Home's guide state (its cards' programme lines follow it):
     * loading before any guide load, none after a load that stored nothing, loaded once programmes are stored.
     */
    @Test
    fun homesGuideStateFollowsTheActiveSourcesGuide() {
        val vm = graph.homeViewModel.get() as HomeViewModel
        // No guide load attempt is recorded yet.
        state(vm) { it.guide == LoadState3.LOADING }
        // An attempt with no programmes stored turns the state to NONE.
        write("UPDATE source SET guide_last_attempt_at = 1 WHERE id = 1")
        state(vm) { it.guide == LoadState3.NONE }
        // One programme row for source 1 turns the state to READY; each wait allows up to ten
        // seconds for the flow to catch up.
        write("INSERT INTO programme (source_id, channel_key, start_utc, stop_utc, title) VALUES (1, 'ard', 0, 1, 'News')")
        state(vm) { it.guide == LoadState3.READY }
    }

    /**
     * Runs one statement in its own write block and discards any result.
     */
    private fun write(sql: String) = runBlocking(Dispatchers.IO) {
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            (connection as Database2).prepare(sql).use { it.step() }
            null
        })
    }
}
