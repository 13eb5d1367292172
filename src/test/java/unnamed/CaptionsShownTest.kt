/*
 * Drives the app end to end under Robolectric. A loopback HttpServer serves an M3U list naming one
 * ZDF channel and, on every other path, a generated Matroska file with one German subtitle track.
 * The test imports that list, opens ZDF from home and picks German subtitles through the watching
 * menu. It then checks three things: the player's captions hold the cue, new light pixels appear
 * in the bottom third of a screenshot, and the caption style carries the font scale set on
 * CaptioningManager. setUp registers the AndroidKeyStore provider and starts the server; tearDown
 * undoes both after finishing the activity and releasing the players.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The subtitle pick from the program's start: ZDF's served stream has a German text track (a Matroska subtitle, no decoder needed);
 * once the watching menu's German subtitles are chosen, the player's cue is drawn over the picture, in the style of the
 * device's caption settings (their font scale).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptionsShownTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * graph and zap are getters, so each use reads the app component again and does not keep an
     * object from before the activity started.
     */
    private val graph get() = app.component.provide() as AppGraphImpl
    private val zap get() = graph.zapController.get() as ZapController
    /**
     * Port 0 makes the system pick a free loopback port, which is read back through
     * server.address.port both in the list text and in the import URL.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        // The list's only stream URL points back at this server, so playing ZDF fetches the
        // generated subtitle file.
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"Sport\",ZDF\nhttp://127.0.0.1:${server.address.port}/live/zdf\n"
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") list.toByteArray() else subtitleStream("ger", "HALLO WELT")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        // started is still null if the test failed before the activity was built.
        finish(started)
        zap.releaseAll()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** What the screen shows now. */
    private fun screenshot(activity: MainActivity): Bitmap {
        // The first child of the content frame is the app's root view. Drawing it into a bitmap of
        // its own size captures what the screen shows.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** The pixels of the lower third of the screen that are light in [after] and were dark in [before]: new text. */
    private fun newTextBelow(before: Bitmap, after: Bitmap): Int {
        // A pixel is light only when all three channels exceed the threshold. A pixel counts when
        // it is above 120 now and was not light at 40 before. For example, (30, 200, 200) before
        // and (200, 200, 200) after counts, because its red channel was at most 40, while a pixel
        // already lit before never counts.
        fun light(pixel: Int, above: Int) = Color.red(pixel) > above && Color.green(pixel) > above && Color.blue(pixel) > above
        var count = 0
        // Scans from two thirds of the height to the bottom; for a 1200-pixel-high view that is
        // rows 800 to 1199.
        for (y in after.height * 2 / 3 until after.height) for (x in 0 until after.width) {
            if (light(after.getPixel(x, y), 120) && !light(before.getPixel(x, y), 40)) count++
        }
        return count
    }

    @Test
    fun aChosenSubtitleTracksCueIsDrawnOverTheLivePicture() {
        // The scale is set before the activity is built, so the captions pick up the 1.5 that the
        // last assertion expects.
        shadowOf(app.getSystemService(CaptioningManager::class.java)).setFontScale(1.5f)
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ZDF: ${shown(activity)}" }) { texts(activity).contains("ZDF") }
        click(nodes(activity).first { text(it) == "ZDF" })
        awaitUntil({ "ZDF plays: ${shown(activity)}" }) {
            // Waiting for non-empty current tracks means the stream has been parsed and its
            // subtitle track exists before the menu is opened.
            nodes(activity).any { tag(it) == "watching" } && zap.player.exoPlayer?.currentTracks?.isEmpty == false
        }
        val before = screenshot(activity)
        // Each poll sends a full MENU down and up pair again until the menu's node appears.
        awaitUntil({ "the menu opens: ${shown(activity)}" }) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
            nodes(activity).any { tag(it) == "watching.menu" }
        }
        awaitUntil({ "the tracks page shows" }) { nodes(activity).any { tag(it) == "watching.menu.tracks" } }
        click(nodes(activity).first { tag(it) == "watching.menu.tracks" })
        awaitUntil({ "German subtitles are offered: ${shown(activity)}" }) { nodes(activity).any { tag(it) == "watching.menu.subtitles.de" } }
        click(nodes(activity).first { tag(it) == "watching.menu.subtitles.de" })
        awaitUntil({ "the menu closes" }) {
            // Back is pressed only while the menu is still shown, so no extra press leaves the
            // watching screen.
            if (nodes(activity).any { tag(it) == "watching.menu" }) activity.onBackPressedDispatcher.onBackPressed()
            nodes(activity).none { tag(it) == "watching.menu" }
        }
        val captions = zap.player.captions!!
        awaitUntil({ "the player shows the cue: ${captions.scope.value}" }) {
            (captions.scope.value as List<*>).any { (it as CaptionCue).text.toString() == "HALLO WELT" }
        }
        // Idling the main looper runs pending layout and drawing, so the second screenshot
        // includes the cue.
        shadowOf(Looper.getMainLooper()).idle()
        val drawn = newTextBelow(before, screenshot(activity))
        // More than 100 newly lit pixels in the lower third counts as drawn text.
        assertTrue("the cue's text is drawn at the bottom ($drawn new light pixels)", drawn > 100)
        assertEquals(1.5f, runBlocking { captions.dispatchers.first() }.textScale)
    }

    /**
     * A Matroska file holding one subtitle track (S_TEXT/UTF8, not on by default) in [language] whose single block shows
     * [text] for the file's ten seconds.
     */
    private fun subtitleStream(language: String, text: String): ByteArray {
        // The file is the header followed by one segment holding the info, the tracks list and a
        // single cluster. Every piece is built from nested element calls, so each size is computed
        // from the finished bytes inside it.
        val header = element(0x1A45DFA3, element(0x4282, "matroska".toByteArray()) + element(0x4285, byteArrayOf(2)))
        val info = element(0x1549A966, element(0x2AD7B1, byteArrayOf(0x0F, 0x42, 0x40)) +
            element(0x4489, java.nio.ByteBuffer.allocate(4).putFloat(10_000f).array()))
        val track = element(0xAE, element(0xD7, byteArrayOf(1)) + element(0x73C5, byteArrayOf(1)) + element(0x83, byteArrayOf(0x11)) +
            element(0x86, "S_TEXT/UTF8".toByteArray()) + element(0x22B59C, language.toByteArray()) + element(0x88, byteArrayOf(0)))
        val block = byteArrayOf(0x81.toByte(), 0, 0, 0) + text.toByteArray()
        val cluster = element(0x1F43B675, element(0xE7, byteArrayOf(0)) +
            element(0xA0, element(0xA1, block) + element(0x9B, byteArrayOf(0x27, 0x10))))
        return header + element(0x18538067, info + element(0x1654AE6B, track) + cluster)
    }

    /** One EBML element: its id's bytes, its size as an eight-byte number, then [body]. */
    private fun element(id: Int, body: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        // The id takes half as many bytes as it has hex digits, rounded up. 0x4282 has four digits
        // and takes two bytes, 0xAE takes one, and 0x2AD7B1 takes three.
        val idBytes = Integer.toHexString(id).length.let { (it + 1) / 2 }
        // ByteArrayOutputStream.write keeps only the low eight bits, so shifting by 8*i writes the
        // id's bytes most significant first.
        for (i in idBytes - 1 downTo 0) out.write(id shr (8 * i))
        // A first size byte of 0x01 marks an eight-byte size, leaving seven bytes for the length
        // itself. An 8-byte body such as "matroska" is written as 01 00 00 00 00 00 00 08.
        out.write(0x01)
        for (i in 6 downTo 0) out.write((body.size.toLong() shr (8 * i)).toInt())
        out.write(body)
        return out.toByteArray()
    }
}
