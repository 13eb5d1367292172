package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The add-source form's view model over the graph's BatchSource: a checked playlist link is stored as the
 * install's first source under a new catalogue key, made active and imported; and the form's rules on its fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistFormTest {

    private fun form(vararg values: Pair<FormField, String>, mode: FormMode = FormMode.PLAYLIST) =
        FormState(mode, mapOf(*values), emptyMap(), false, FocusRequest(null, 0), false)

    @Test
    fun aCheckedLinkIsStoredAsTheFirstSourceAndImported() {
        AndroidKeyStoreStandIn.install()
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
        val db = graph.databaseProvider.get() as NorverioDatabase
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n#EXTINF:-1,Two\nhttp://streams.invalid/2.ts\n"))
        server.start()
        try {
            // Built as the activity's view-model factory builds it: ComponentFactory's case over the graph.
            val vm = ViewModelComponent(graph, SavedStateHandle()).viewModel(PlaylistViewModel::class.java.name) as PlaylistViewModel
            val link = server.url("/list.m3u").toString()
            // The link's own check (UrlUtils3.splitUrl) waits on the hidden scheme pattern: the link goes in as typed.
            val source = PlaylistSource(link, null, null)
            val request = BatchSource.startImport(vm.repository, source, ConnectTask(vm.repository, source, null))
            vm.applyPlaylist(request)
            assertEquals(Title(BatchSource.sourceKey(source)), vm.state.value.position)
            runBlocking { vm.repository.lastJob!!.join() }
            shadowOf(Looper.getMainLooper()).idle()

            val outcome = (vm.repository.tracker.stateOf(request.id).value as RunFinished).outcome
            assertEquals(RefreshSuccess(2), outcome)
            runBlocking(Dispatchers.IO) {
                val rows = DaoHolder(db)
                assertNotNull(rows.queryBytes())
                assertEquals(1L, (graph.syncRepository.get() as SyncRepository).getOldestTimestamp())
                val opened = (graph.syncRepository.get() as SyncRepository).getItemById()!!
                assertEquals(source, opened.source)
            }
            assertEquals("/list.m3u", server.takeRequest().path)
        } finally {
            server.shutdown()
            db.close()
            AndroidKeyStoreStandIn.remove()
        }
    }

    @Test
    fun fieldsAreRefusedAsTheFormSays() {
        val empty = form()
        // An empty field is an error only when the whole form is checked.
        assertEquals(emptyMap<FormField, PlaylistValidationError>(),
            PlaylistViewModel.validate(empty, FormField.PLAYLIST, false).errors)
        assertEquals(PlaylistValidationError.PLAYLIST_EMPTY,
            PlaylistViewModel.validate(empty, FormField.PLAYLIST, true).errors[FormField.PLAYLIST])
        assertEquals(PlaylistValidationError.USERNAME_EMPTY,
            PlaylistViewModel.validate(empty, FormField.USERNAME, true).errors[FormField.USERNAME])
        // Text in the username clears its error; the password's stays until it is filled.
        val both = PlaylistViewModel.validate(PlaylistViewModel.validate(form(mode = FormMode.XTREAM), FormField.USERNAME, true),
            FormField.PASSWORD, true)
        val typed = PlaylistViewModel.validate(both.copy(values = mapOf(FormField.USERNAME to " me ")), FormField.USERNAME, true)
        assertEquals("me", typed.valueFor(FormField.USERNAME))
        assertEquals(mapOf(FormField.PASSWORD to PlaylistValidationError.PASSWORD_EMPTY), typed.errors)
    }
}
