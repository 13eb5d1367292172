package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.time.Clock

/**
 * The trial start screen ("Starting your free trial"; split off the AppUtils facade, whose other helpers wait in
 * pending/): the header with the clock, then "checking" while the trial server is asked, else a retry button
 * ([onStart]); back goes to [onBack].
 */
object TrialStartScreen {
    /** The header bar's test tags on this screen. */
    @JvmField
    val tags = SetupPageTags(0, "trial_start.back", "trial_start.title", "trial_start.subtitle", "trial_start.clock")

    /** Where the body starts below the top, before the subtitle's lines (px): this build's choice. */
    const val TOP_INSET = 240f

    @JvmStatic
    fun trialStartScreen(
        checking: Boolean,
        clock: Clock,
        onStart: Supplier2<*>,
        onBack: Supplier2<*>,
        modifier: Combinable,
        compact: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(1624172302)
        // modifier's slot (bits 13..15) is fixed at 0x6000, and compact has no slot.
        val dirty = changed or (if (composer.changedBoolean(checking)) 4 else 2) or
                (if (composer.changedInstance(clock)) 32 else 16) or
                (if (composer.changedInstance(onStart)) 256 else 128) or
                (if (composer.changedInstance(onBack)) 2048 else 1024) or 0x6000
        val resolvedModifier: Combinable
        // Skippable only when bit 0 is clear and all five slots from 0x12493 read "same"
        // (74898 = 0x12492).
        if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
            // (dirty shr 6) and 0x70 moves onBack's slot (bits 10..12) to bits 4..6.
            BackHandlers.backHandler(false, onBack, composer, (dirty shr 6) and 0x70, 1)
            // The spoken order is title, subtitle, retry.
            val spoken = arrayOfNulls<String>(3)
            val title = ResourcesKt.stringResource(R.string.trial_start_title, composer)
            spoken[0] = title
            val subtitle = ResourcesKt.stringResource(R.string.trial_start_subtitle, composer)
            spoken[1] = subtitle
            val retry = ResourcesKt.stringResource(R.string.error_retry, composer)
            spoken[2] = retry
            val checkingText = ResourcesKt.stringResource(R.string.trial_start_checking, composer)
            val description = StringHelpers.concatThreeStrings(title, ResourcesKt.stringResource(R.string.spoken_separator, composer), subtitle)
            val spokenText = spoken.joinToString(ResourcesKt.stringResource(R.string.spoken_separator, composer))
            val targetValue = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            val startTarget = (if (targetValue === empty) StringHelpers.newRequester(composer) else targetValue) as ActivityInfoCompat
            val linesValue = composer.rememberedValue()
            val lineCount = (if (linesValue === empty) rememberIntState(composer) else linesValue) as MutableIntState
            var focusEffect = composer.rememberedValue()
            if (focusEffect === empty) {
                focusEffect = RequestFocusEffect(startTarget, null, 3.toByte())
                composer.updateRememberedValue(focusEffect)
            }
            EffectsAndCollections.launchedEffect(focusEffect as SuspendFunction2, composer, Unit)
            val density = composer.consume(LocalDensity) as Density
            val lineHeight = with(density) { AppTypography.subtitleStyle.textStyle.fontSize.toPx() }
            val topInset = TOP_INSET
            // Content starts below the lines counted so far. With a 24 px line height and 2
            // lines, this is 48 plus TOP_INSET. lineCount starts at 0 and is updated through
            // LineCountHandler.
            val offset = lineHeight * lineCount.intValue + topInset
            val clockText = WelcomeClock.rememberClockTexts(clock, compact, composer, ((dirty shr 3) and 0xe) or 0x30)
            val time = clockText.first as String
            val date = clockText.second as String
            val layout = tags
            val descriptionChanged = composer.changed(description)
            var descriptionValue = composer.rememberedValue()
            if (descriptionChanged || descriptionValue === empty) {
                descriptionValue = TextLambda(description, 0.toByte())
                composer.updateRememberedValue(descriptionValue)
            }
            val base = IdentityModifier.INSTANCE
            val labelled = SemanticsModifiers.semantics(base, false, descriptionValue as Invokable)
            var gateValue = composer.rememberedValue()
            if (gateValue === empty) {
                gateValue = SideloadFocusLambda(startTarget, null, 1.toByte())
                composer.updateRememberedValue(gateValue)
            }
            val focusable = HomeModifiers.focusProperties(labelled, true, gateValue as Invokable)
            var linesHandler = composer.rememberedValue()
            if (linesHandler === empty) {
                linesHandler = LineCountHandler(lineCount, 4.toByte())
                composer.updateRememberedValue(linesHandler)
            }
            // The header takes the date before the time, as the unlock screen hands them.
            HeaderBarKt.showHeaderBar(
                title, subtitle, date, time, focusable, null, layout, 2, linesHandler as Invokable, null,
                DisplayCallback.remember(
                    555326349,
                    TrialBody(offset, startTarget, retry, checking, onStart, spokenText, checkingText),
                    composer
                ),
                composer, 113246208, 544
            )
            resolvedModifier = base
        } else {
            composer.skipToGroupEnd()
            resolvedModifier = modifier
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = TrialScreenRestart(checking, clock, onStart, onBack, resolvedModifier, compact, changed)
        }
    }

    /** A line count that starts at 0, remembered in the composer's current slot. */
    private fun rememberIntState(composer: Composer): MutableIntState {
        val state = mutableIntStateOf(0)
        composer.updateRememberedValue(state)
        return state
    }
}

/** The header subtitle's layout: its line count goes to [lines] (the trial start body starts below the lines). */
class LineCountHandler(@JvmField val lines: MutableIntState, @JvmField val kind: Byte) : Invokable {
    override fun invoke(layout: Any?): Any? {
        lines.intValue = (layout as TextLayoutResult).lineCount
        return Unit
    }
}

/**
 * The trial start screen's body, [offset] px below the top: "checking" while [checking], else the retry button
 * ([onStart], read out as [spokenText]); the first of them takes the screen's first focus ([startTarget]).
 */
class TrialBody(
    @JvmField val offset: Float,
    @JvmField val startTarget: ActivityInfoCompat,
    @JvmField val retry: String,
    @JvmField val checking: Boolean,
    @JvmField val onStart: Supplier2<*>,
    @JvmField val spokenText: String,
    @JvmField val checkingText: String,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return Unit
    }

    @Composable
    private fun Content() {
        val top = with(LocalDensity.current) { offset.toDp() }
        Box(Modifier.fillMaxSize().padding(start = 48.dp, top = top)) {
            if (checking) {
                BasicText(
                    checkingText,
                    Modifier.focusRequester(startTarget.requester).focusable().testTag("trial_start.checking"),
                    AppTypography.subtitleStyle.textStyle.copy(color = Color(AppColors.secondaryText.toULong())),
                )
            } else {
                val button = Modifier.focusRequester(startTarget.requester).semantics { contentDescription = spokenText }
                    .testTag("trial_start.retry")
                WelcomeButtons.primaryButton(
                    retry, onStart, IdentityModifier.INSTANCE.then(button), null, spokenText, null, Composer.of(currentComposer), 0, 0,
                )
            }
        }
    }
}

/** Restart lambda of [TrialStartScreen.trialStartScreen]: composes the screen again with the arguments it had. */
class TrialScreenRestart(
    @JvmField val checking: Boolean,
    @JvmField val clock: Clock,
    @JvmField val onStart: Supplier2<*>,
    @JvmField val onBack: Supplier2<*>,
    @JvmField val modifier: Combinable,
    @JvmField val compact: Boolean,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        TrialStartScreen.trialStartScreen(
            checking, clock, onStart, onBack, modifier, compact, Composer.of(composer), Assertions.updateChangedFlags(changed or 1),
        )
        return Unit
    }
}
