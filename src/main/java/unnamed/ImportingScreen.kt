package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.text.NumberFormat
import java.time.Clock

/**
 * The Importing screen (ScreenContentLambda kind 0's `render`; its body was lost): the import's progress as the
 * add-source form's view model follows it ([ImportUi]: the source's label while it is checked, then with it the
 * entries read and the share written when known), and how it ended: a failed run tells why, with retry and cancel; a
 * run that stored its catalogue goes on ([onDone]) once its job has settled.
 */
object ScreenRenderer {
    /**
     * [onBack] is the back key (leave: the import is cancelled), [onCancel] the cancel button (null hides it), [clock]
     * the header clock's, renewed each minute while [clockRunning].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        state: ImportUi?, clock: Clock, onDone: Supplier2<*>, onBack: Supplier2<*>, onRetry: Supplier2<*>,
        onCancel: Supplier2<*>?, modifier: Combinable?, clockRunning: Boolean, composer: Composer, changed: Int,
    ) = compose(composer) {
        BackHandler { onBack.invoke() }
        if (state is PendingConnection && state.outcome is RefreshSuccess && !state.isActive) {
            LaunchedEffect(state) { onDone.invoke() }
        }
        val clockTexts = WelcomeClock.rememberClockTexts(clock, clockRunning, Composer.of(currentComposer), 0)
        Screen(state, "${clockTexts.first}  ${clockTexts.second}", onRetry, onCancel, modifier ?: Modifier)
    }

    /**
     * The headline and the line that tell why [outcome] failed: Home's notice texts (HomeScreenUtils.errorStrings) of a
     * refused login (the panel's refusal, or an HTTP 401 as the account check reads it), else of an unreachable source;
     * null for a run that stored its catalogue.
     */
    @JvmStatic
    fun errorStrings(outcome: ResultState): Pair3<*, *>? = when {
        outcome is RefreshSuccess -> null
        (outcome as? ImportFailure)?.loginRefused == true -> HomeScreenUtils.errorStrings(HomeNotice.LoginRefused)
        else -> HomeScreenUtils.errorStrings(HomeNotice.Unreachable)
    }

    @Composable
    private fun Screen(state: ImportUi?, clockText: String, onRetry: Supplier2<*>, onCancel: Supplier2<*>?, modifier: Modifier) {
        val primary = Color(PlayerStrings.textPrimary.toULong())
        val secondary = Color(PlayerStrings.textSecondary.toULong())
        val error = (state as? PendingConnection)?.let { errorStrings(it.outcome) }
        Column(
            modifier.fillMaxSize().background(Color(PlayerStrings.background.toULong())).padding(Spacing.screenPadding.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.rowGap.dp),
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                BasicText(clockText, style = AppTypography.clockStyle.textStyle.copy(color = secondary))
            }
            BasicText(
                stringResource(error?.first as Int? ?: R.string.importing_checking_headline),
                Modifier.testTag("importing.headline"),
                AppTypography.titleStyle.textStyle.copy(color = primary),
            )
            val line = when {
                error != null -> stringResource(error.second as Int)
                state is Title -> state.label.orEmpty()
                state is Position -> state.label.orEmpty()
                else -> ""
            }
            if (line.isNotEmpty()) {
                BasicText(line, Modifier.testTag("importing.line"), AppTypography.subtitleStyle.textStyle.copy(color = secondary))
            }
            if (state is Position) {
                BasicText(
                    NumberFormat.getIntegerInstance().format(state.count), Modifier.testTag("importing.count"),
                    AppTypography.subtitleStyle.textStyle.copy(color = secondary),
                )
            }
            val progress = (state as? Position)?.progress
            if (progress != null) {
                Box(Modifier.fillMaxWidth().height(4.dp).background(Color(PlayerStrings.progressTrack.toULong()))) {
                    Box(
                        Modifier.fillMaxHeight().fillMaxWidth(progress.coerceIn(0f, 1f))
                            .background(Color(PlayerStrings.progressColor.toULong())).testTag("importing.progress"),
                    )
                }
            }
            if (error != null) {
                // Try again takes focus when the error shows, as Welcome's first button does (FocusSwapEffect).
                val retryFocus = remember { Deferred2() }
                LaunchedEffect(retryFocus) { retryFocus.requestFocus(7) }
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.rowGap.dp)) {
                    WelcomeButtons.primaryButton(
                        stringResource(R.string.error_retry), onRetry,
                        FocusModifiers.withRequester(IdentityModifier.INSTANCE, retryFocus),
                        null, null, null, Composer.of(currentComposer), 0, 0,
                    )
                    if (onCancel != null) {
                        WelcomeButtons.secondaryButton(
                            stringResource(R.string.hint_cancel), onCancel, null,
                            null, null, 0f, Composer.of(currentComposer), 0, 0,
                        )
                    }
                }
            }
        }
    }
}
