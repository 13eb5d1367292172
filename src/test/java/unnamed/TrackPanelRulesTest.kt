package unnamed

import androidx.compose.runtime.mutableStateOf
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The audio and subtitle pick through the players' track panel (TvAppUtils.renderTrackSelector): the player's tracks become the panel's rows
 * named in the screen's language, a chosen row hands its pick to the player's choice and closes the panel, and back
 * leaves an audio or subtitle pane for the main pane before it closes the panel.
 */
class TrackPanelRulesTest {
    private val pane = mutableStateOf<Any?>(TrackPaneKind.NONE)
    private val picks = ArrayList<Any?>()
    private var collapsed = 0
    private val pick = Invokable { picks.add(it); UnitValue.INSTANCE }
    private val collapse = Supplier2<Any?> { collapsed++; UnitValue.INSTANCE }

    @Test
    fun aChosenAudioRowPicksItsLanguageAndOneWithoutALanguagePicksNothing() {
        val rows = NorverioUtils.localizeLanguages(listOf(AudioTrackOption("1", "de", 2, true, false, 0),
            AudioTrackOption("2", null, 6, false, false, 1)), Locale.ENGLISH)
        assertEquals(listOf(AudioEntry("de", "German", true), AudioEntry(null, null, false)), rows)

        pane.value = TrackPaneKind.AUDIO
        TrackSelectLambda(rows, pick, collapse, pane, 17).invoke(0)
        TrackSelectLambda(rows, pick, collapse, pane, 17).invoke(1)
        assertEquals(listOf<Any?>("de"), picks)
        assertEquals(TrackPaneKind.NONE, pane.value)
        assertEquals(2, collapsed)
    }

    @Test
    fun theSubtitlePanesOffRowPicksOffAndALanguageRowThatLanguage() {
        val rows = NorverioUtils.localizeTracks(listOf("fr"), Locale.ENGLISH)
        assertEquals(listOf(TrackInfo(SubtitleLanguage2("fr"), "French", false)), rows)
        // The pane's choices as renderTrackSelector lists them: off first, then each track's (label, pick).
        val choices = listOf(Pair3("Off", SubtitlesOff.INSTANCE)) + rows.map { Pair3((it as TrackInfo).label, it.key) }

        TrackSelectLambda(choices, pick, collapse, pane, 18).invoke(0)
        TrackSelectLambda(choices, pick, collapse, pane, 18).invoke(1)
        assertEquals(listOf<Any?>(SubtitlesOff.INSTANCE, SubtitleLanguage2("fr")), picks)
    }

    @Test
    fun backLeavesAPaneBeforeItClosesThePanelAndADisabledRowOpensNoPane() {
        ContentTypeLAmbda5(false, pane, 1).invoke(null)
        assertEquals(TrackPaneKind.NONE, pane.value)
        ContentTypeLAmbda5(true, pane, 1).invoke(null)
        assertEquals(TrackPaneKind.SUBTITLES, pane.value)

        NavLambda(collapse, pane, 27).invoke()
        assertEquals(TrackPaneKind.NONE, pane.value)
        assertEquals(0, collapsed)
        NavLambda(collapse, pane, 27).invoke()
        assertTrue(collapsed == 1)
    }
}
