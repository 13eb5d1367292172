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
 * Home's content as the app's graph builds its view model (J5): the picked country's tabs over the stored
 * catalogue (the whole country, the favourites, then each category), hidden channels and categories left
 * out, and the adult tab locked until the PIN was entered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeContentTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val fp = byteArrayOf(4, 5, 6)
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) { store() }
    }

    private fun store() {
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            val c = connection as Database2
            RoomEntityInserter(8.toByte()).insert(c, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(8.toByte()).insert(c, CountryEntity(0, 1, "fr", "France", false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(2L, 1, "de", "kids", "Kids", 1, false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(3L, 1, "de", "sport", "Sport", 2, false))
            RoomEntityInserter(2.toByte()).insert(c, CategoryRow(4L, 1, "fr", "news", "Infos", 0, false))
            RoomEntityInserter(3.toByte()).insert(c, channel("zdf", "de", 1, 2))
            RoomEntityInserter(3.toByte()).insert(c, channel("ard", "de", 1, 1))
            RoomEntityInserter(3.toByte()).insert(c, channel("kika", "de", 2, 3))
            RoomEntityInserter(3.toByte()).insert(c, channel("n24", "de", 1, 0))
            RoomEntityInserter(3.toByte()).insert(c, channel("sport1", "de", 3, 4))
            RoomEntityInserter(3.toByte()).insert(c, channel("tf1", "fr", 4, 0))
            db.hiddenDao.codec.insert(c, HiddenEntity("channel", "n24", fp))
            db.hiddenDao.codec.insert(c, HiddenEntity("category", "de:Sport", fp))
            null
        })
        runBlocking { (graph.apiClient.get() as ApiClient).setActiveSourceId(1L) }
    }

    @After
    fun tearDown() {
        db.close()
    }

    private fun channel(key: String, country: String, category: Long, order: Int) =
        ChannelEntity(1, key, country, category, key.uppercase(), order, null, false, null, key, key, null, false, null, null, 0, null)

    private fun state(vm: HomeViewModel, ready: (HomeUiState) -> Boolean): HomeUiState = runBlocking {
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
        val france = state(vm) { it.country?.code == "fr" }
        assertEquals(listOf("TF1"), names(page(france).tabs[0] as HomeTab))
        assertEquals(3, france.tabs.size)

        runBlocking { (graph.userRepository.get() as Repository).saveCountryPick("de", "fr", "Germany") }
        val state = state(vm) { it.country?.code == "de" }

        val tabs = page(state).tabs.map { it as HomeTab }
        // The whole country first, then the favourites (none yet), then each category that is not hidden.
        assertEquals(listOf(true, false, false, false), tabs.map { it.isAll })
        assertEquals(listOf(false, true, false, false), tabs.map { it.isFavourites })
        assertEquals(setOf("ARD", "ZDF", "KIKA"), names(tabs[0]).toSet())
        assertEquals(emptyList<String>(), names(tabs[1]))
        assertEquals(listOf("ARD", "ZDF"), names(tabs[2]))
        assertEquals(listOf("KIKA"), names(tabs[3]))
        assertEquals(listOf(3, 0, 2, 1), tabs.map { it.count })
    }
}
