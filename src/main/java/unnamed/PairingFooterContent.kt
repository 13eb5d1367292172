package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The footer of the Welcome screen's pairing view (WelcomeScreen hands it to the scan panel): the "set up on TV"
 * button ([setupLabel], [onSetup], focus [setupFocus]) beside the new-code button (shown once the pairing is
 * [settled]; focus [newCodeFocus], [onNewCode]), and the trial disclosure under them when there is one. The row
 * carries the screen's [spoken] summary; where the footer is too narrow for both buttons, the new-code one goes below.
 */
@OptIn(ExperimentalLayoutApi::class)
class PairingFooterContent(
    @JvmField val trialDisclosure: String?,
    @JvmField val setupFocus: Deferred2,
    @JvmField val settled: Boolean,
    @JvmField val setupLabel: String,
    @JvmField val onSetup: Supplier2<*>,
    @JvmField val spoken: String,
    @JvmField val newCodeFocus: Deferred2,
    @JvmField val onNewCode: Supplier2<*>,
) : SuspendFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                FlowRow(
                    Modifier.semantics { contentDescription = spoken },
                    horizontalArrangement = Arrangement.spacedBy(Spacing.rowGap.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(Spacing.rowGap.dp),
                ) {
                    val app = Composer.of(currentComposer)
                    WelcomeButtons.secondaryButton(
                        setupLabel, onSetup,
                        CursorUtils.testTag(FocusModifiers.withRequester(IdentityModifier.INSTANCE, setupFocus), "welcome.setupOnTv"),
                        null, null, 0f, app, 0, 120,
                    )
                    PairingScreen.newCodeButton(settled, newCodeFocus, setupFocus, setupFocus, onNewCode, app, 0)
                }
                if (trialDisclosure != null) {
                    BasicText(
                        trialDisclosure,
                        Modifier.testTag("welcome.trialDisclosure"),
                        AppTypography.subtitleStyle.textStyle.copy(color = Color(PlayerStrings.textSecondary.toULong())),
                    )
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
