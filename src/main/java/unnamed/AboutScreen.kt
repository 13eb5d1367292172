package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Clock

/**
 * The About screen (its first-commit file was lost; ComposeLambdaAdapter kind 2 and DispatchingLambda kind 0 name
 * it): the clock, then the rows (the release rows, privacy, problems, the licences' summary and one row per licence),
 * each with the title and line DispatchingLambda kind 0 gives it; back closes the screen.
 */
object AboutScreen {
    /** The open-source components this build carries (the libraries it is built on) and their licence. */
    @JvmField
    val LICENCES: List<LicenceEntry> = listOf(
        LicenceEntry("AndroidX, Jetpack Compose", "Apache License 2.0"),
        LicenceEntry("Media3", "Apache License 2.0"),
        LicenceEntry("Kotlin, kotlinx.coroutines, kotlinx.serialization", "Apache License 2.0"),
        LicenceEntry("Ktor", "Apache License 2.0"),
        LicenceEntry("Conscrypt", "Apache License 2.0"),
    )

    /** [licences] null lists [LICENCES]; [modifier] null is the screen's own. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AboutContent(
        state: AboutState, clock: Clock, onClose: Supplier2<*>, modifier: Combinable?, licences: List<LicenceEntry>?,
        composer: Composer, changed: Int,
    ) {
        compose(composer) { Content(state, clock, onClose, licences ?: LICENCES) }
    }

    @Composable
    private fun Content(state: AboutState, clock: Clock, onClose: Supplier2<*>, licences: List<LicenceEntry>) {
        BackHandler { onClose.invoke() }
        val rows = remember(licences) {
            listOf<AboutRow>(PrimaryInfoItem, SecondaryInfoItem, PrivacyItem, ProblemsItem, LicenceListItem) +
                licences.mapIndexed { index, entry -> LicenceItem(index, entry) }
        }
        val rowText = DispatchingLambda(state.release, state, 0.toByte())
        val time = WelcomeClock.rememberClockTexts(clock, true, Composer.of(currentComposer), 0).first
        val title = TextStyle(color = Color.White, fontSize = 20.sp)
        val line = TextStyle(color = Color.LightGray, fontSize = 16.sp)
        Column(Modifier.fillMaxSize().background(Color.Black).padding(48.dp)) {
            BasicText(time, Modifier.testTag("about.clock"), style = line)
            LazyColumn {
                items(rows, key = { it.key }) { row ->
                    @Suppress("UNCHECKED_CAST")
                    val text = rowText.invoke(row, Composer.of(currentComposer), 0) as Pair3<String, String>
                    Column(Modifier.testTag(row.key).focusable().padding(vertical = 8.dp)) {
                        BasicText(text.first, style = title)
                        BasicText(text.second, style = line)
                    }
                }
            }
        }
    }
}
