package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.norverio.NorveRioApplication
import app.norverio.R
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/**
 * A film's page (SwitchableComposable's film destination; its screen was lost and is written from that call): the
 * stored film [filmKey] of source [sourceId] with its details (the panel's VOD info, cached a day) and where it was
 * left, as the graph's page resolver (playbackResolver) reads them, again each time a play position is stored. Play (or resume) goes to [onOpen] with false, from the start with true;
 * back goes to [onBack]. A film the source no longer has shows nothing but back.
 */
object FilmPageScreen {
    @JvmStatic
    fun render(
        navController: NavHostController, entry: NavBackStackEntry, sourceId: Long, filmKey: String,
        onOpen: Invokable, onBack: Supplier2<*>, composer: Any?, changed: Int,
    ) {
        compose(Composer.of(composer)) { Page(sourceId, filmKey, onOpen, onBack) }
    }

    /** The page's content from the stored film, its cached detail row (film_detail) and the resolver's page data. */
    suspend fun load(graph: AppGraphImpl, sourceId: Long, filmKey: String): FilmPageContent? = withContext(Dispatchers.IO) {
        val database = graph.databaseProvider.get() as NorverioDatabase
        val film = database.vodEnrichDao.loadByKey(sourceId, filmKey) as Film? ?: return@withContext null
        // The details are fetched from the panel when the cached ones are older than a day, then read as stored.
        val page = (graph.playbackResolver.get() as PlaybackResolver).loadPage(sourceId, filmKey) ?: return@withContext null
        val detail = Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, filmKey, 24)) as FilmDetail?
        val resume = page.resumeMs
        val duration = page.durationMs
        val progress = if (resume != null && duration != null && duration > 0L) resume.toFloat() / duration else null
        FilmPageContent(sourceId, film.key, film.imageKey, film.region, film.tabKey.orEmpty(), film.title, film.year,
            page.durationSeconds, page.count, detail?.age, detail?.plot, detail?.director, detail?.cast, detail?.backdropUrl,
            false, resume != null, progress, resume, null, graph.clock.get() as Clock)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Composable
    private fun Page(sourceId: Long, filmKey: String, onOpen: Invokable, onBack: Supplier2<*>) {
        val app = LocalContext.current.applicationContext as NorveRioApplication
        val graph = remember(app) { app.component.provide() as AppGraphImpl }
        // Read again whenever a position is stored (play_position): the one saved on leaving the player lands after the page shows.
        // A failed read goes to the first commit's catch handler of the film page's observer (ErrorLoggingCollector
        // kind 1): a network failure is logged and the page keeps what it shows; any other propagates.
        val content by produceState<FilmPageContent?>(null, graph, sourceId, filmKey) {
            (graph.databaseProvider.get() as NorverioDatabase).invalidationTracker.createFlow("play_position")
                .mapLatest { load(graph, sourceId, filmKey) }
                .catch(ErrorLoggingCollector(3, null, 1.toByte()) as suspend FlowCollector<Nothing>.(Throwable) -> Unit)
                .collect { value = it }
        }
        BackHandler { onBack.invoke() }
        val page = content ?: return
        Column(Modifier.fillMaxSize().padding(48.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(if (page.year != null) "${page.title} (${page.year})" else page.title)
            page.plot?.let { Text(it) }
            page.director?.let { Text(it) }
            page.cast?.let { Text(it) }
            // Play (or Resume) takes the focus as the page shows.
            val play = remember { FocusRequester() }
            LaunchedEffect(play) { play.requestFocus() }
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(stringResource(if (page.hasResume) R.string.vod_resume else R.string.vod_play), Modifier.focusRequester(play).clickable { onOpen.invoke(false) })
                if (page.hasResume) Text(stringResource(R.string.vod_from_start), Modifier.clickable { onOpen.invoke(true) })
            }
        }
    }

    @Composable
    private fun Text(text: String, modifier: Modifier = Modifier) =
        BasicText(text, modifier, style = TextStyle(color = Color.White, fontSize = 20.sp))
}
