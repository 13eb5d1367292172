package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.time.Clock

/*
 * The sideload unlock screen's lost pieces (SideloadUnlockScreens names them; their bodies were lost), written from
 * their calls. Sizes are this build's choices.
 */

/** What the unlock screen's QR card shows: [image], the text of the QR code, or null for an empty card. */
class SideloadQrKey(@JvmField val image: String?) {
    override fun equals(other: Any?) = other is SideloadQrKey && other.image == image
    override fun hashCode() = image.hashCode()
}

/** The unlock screen's sizes (dp) and the QR card's shape. */
object Sizes {
    @JvmField val qrCardWidth = 220f
    @JvmField val qrCardHeight = 220f
    @JvmField val qrCardPadding = 12f
    @JvmField val qrCardShape: Shape = Shapes.card
    @JvmField val scanLineWidth = 220f
    @JvmField val scanLineTopPadding = 12f
}

/** The QR card's one accessible node: the scan instruction as its description. */
class QrCardSemantics(@JvmField val key: SideloadQrKey, @JvmField val label: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = label
        return Unit
    }
}

/** Restart lambda of [SideloadUnlockScreens.ScanQrScreen] (kind 19): composes the card again with its key. */
class GroupRestarter(@JvmField val key: SideloadQrKey, @JvmField val changed: Int, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        SideloadUnlockScreens.ScanQrScreen(key, Composer.of(composer), Assertions.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** The header's back action: D-pad down from it goes to the screen's first button ([requester]). */
class RequesterLambda(@JvmField val requester: ActivityInfoCompat, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as FocusProperties).down = requester.requester
        return Unit
    }
}

/** The header's focus: entering it moves focus on to the screen's first button ([requester]). */
class SideloadFocusLambda(@JvmField val requester: ActivityInfoCompat, unused: Any?, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as FocusProperties).onEnter = {
            cancelFocusChange()
            requester.requester.requestFocus()
        }
        return Unit
    }
}

/**
 * The unlock screen's body below its header: the QR card with its scan line and the primary button ([onPrimary],
 * first focus through [exitRequester]); up from the button goes to the header's back action ([activeRequester], none
 * when expired).
 */
class TrialScreenContent(
    @JvmField val expired: Boolean,
    @JvmField val key: SideloadQrKey,
    @JvmField val onPrimary: Supplier2<*>,
    @JvmField val exitRequester: ActivityInfoCompat,
    @JvmField val activeRequester: ActivityInfoCompat,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return Unit
    }

    @Composable
    private fun Content() {
        Box(Modifier.fillMaxSize().padding(top = 160.dp), contentAlignment = Alignment.TopCenter) {
            Row(horizontalArrangement = Arrangement.spacedBy(48.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    SideloadUnlockScreens.ScanQrScreen(key, Composer.of(currentComposer), 0)
                }
                val button = Modifier.focusRequester(exitRequester.requester)
                    .focusProperties { if (!expired) up = activeRequester.requester }
                    .testTag("sideload_unlock.primary")
                WelcomeButtons.primaryButton(
                    stringResource(R.string.error_retry), onPrimary, IdentityModifier.INSTANCE.then(button), null, null, null,
                    Composer.of(currentComposer), 0, 0,
                )
            }
        }
    }
}

/** Restart lambda of [SideloadUnlockScreens.TrialScreen]: composes the screen again with the arguments it had. */
class TrialScreenRestarter(
    @JvmField val state: SideloadUnlockUiState,
    @JvmField val expired: Boolean,
    @JvmField val clock: Clock,
    @JvmField val onPrimary: Supplier2<*>,
    @JvmField val onBack: Supplier2<*>,
    @JvmField val onExpiredBack: Supplier2<*>,
    @JvmField val modifier: Combinable,
    @JvmField val ticking: Boolean,
    @JvmField val key: SideloadQrKey,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        SideloadUnlockScreens.TrialScreen(
            state, expired, clock, onPrimary, onBack, onExpiredBack, modifier, ticking, key, Composer.of(composer),
            Assertions.updateChangedFlags(changed or 1),
        )
        return Unit
    }
}
