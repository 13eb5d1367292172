@file:JvmName("UpdateBannerKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.util.Locale

/**
 * The update chip for [updateState] (MiscUtilKt's UpdateBanner): idle shows nothing; otherwise a
 * chip whose label, action, progress text and spoken announcement depend on the state. Action and
 * dismiss are wired only when [interactive]. It keeps the compiled calling convention of its
 * callers: the composer as they hold it and their changed flags.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun UpdateBanner(
    updateState: InstallState,
    locale: Locale,
    interactive: Boolean,
    onAction: Supplier2<*>?,
    onDismiss: Supplier2<*>?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        UpdateBannerContent(
            updateState, locale, interactive,
            if (onAction != null) ({ onAction.invoke() }) else null,
            if (onDismiss != null) ({ onDismiss.invoke() }) else null,
            modifier ?: Modifier,
        )
    }
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
}

@Composable
private fun UpdateBannerContent(
    updateState: InstallState,
    locale: Locale,
    interactive: Boolean,
    onAction: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
    modifier: Modifier,
) {
    if (updateState == IdleState) return
    val label: String
    val spoken: String
    val clickAction: (() -> Unit)?
    val progressText: String?
    val actionLabel: String?
    val announcement: String?
    when (updateState) {
        is Available -> {
            label = stringResource(R.string.update_available)
            spoken = stringResource(R.string.update_available_spoken, updateState.manifest.versionName)
            actionLabel = stringResource(R.string.update_now)
            // Outside interactive mode the chip has no click action.
            clickAction = if (interactive) onAction else null
            progressText = null
            announcement = null
        }
        is DownloadingState -> {
            val percent = updateState.percent
            progressText = remember(percent, locale) { MiscUtilKt.formatPercent(percent, locale) }
            label = stringResource(R.string.update_downloading, progressText)
            spoken = stringResource(R.string.update_downloading_spoken)
            // The downloading announcement is spoken only in interactive mode.
            announcement = if (interactive) spoken else null
            clickAction = null
            actionLabel = null
        }
        is EventState -> {
            label = stringResource(R.string.update_install)
            spoken = stringResource(R.string.update_ready_spoken)
            clickAction = if (interactive) onAction else null
            announcement = if (interactive) spoken else null
            progressText = null
            // In the ready state the label also serves as the action label.
            actionLabel = label
        }
        else -> throw NoWhenBranchMatchedException()
    }
    Box {
        UpdateChip(
            label, spoken, clickAction, Modifier.testTag("topBar.update").then(modifier),
            if (interactive) onDismiss else null, actionLabel, Modifier.testTag("topBar.update.label"),
        )
        if (announcement != null) {
            Box(
                Modifier.fillMaxWidth().testTag("topBar.update.announcement").semantics(mergeDescendants = false) {
                    contentDescription = announcement
                    liveRegion = LiveRegionMode.Polite
                },
            )
        }
    }
}

/** The chip itself: its label, spoken as [spoken]; a click runs [onClick] and a long press [onDismiss]. */
@Composable
private fun UpdateChip(
    label: String,
    spoken: String,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    onDismiss: (() -> Unit)?,
    actionLabel: String?,
    labelModifier: Modifier,
) {
    val clickable = if (onClick != null || onDismiss != null) {
        Modifier.combinedClickable(onClickLabel = actionLabel, onLongClick = onDismiss, onClick = onClick ?: {})
    } else {
        Modifier
    }
    Row(
        modifier
            .semantics { contentDescription = spoken }
            .then(clickable)
            .background(Color(0x33FFFFFF), RoundedCornerShape(50))
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        BasicText(label, labelModifier, style = TextStyle(color = Color.White))
    }
}
