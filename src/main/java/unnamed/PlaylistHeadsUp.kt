package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay

/*
 * The playlist heads-up on Home: the text (playlistHeadsUpText, from ComposeUtils.kt), which heads-up an account's
 * stored expiry gives, and the banner that shows it. The heads-up's producer and the banner (HeadsUpBanner) were lost;
 * they are written from the calls in ComposeUtils.kt (the banner shows the text for 2500 ms, then is dismissed).
 * How many days ahead the heads-up starts and the banner's look are this build's choices.
 */

@Composable
fun playlistHeadsUpText(heads: SubscriptionStatus): String = when (heads) {
    is PlaylistHeadsCount -> pluralStringResource(
        R.plurals.playlist_heads_up,
        heads.count,
        heads.count,
    )
    PlaylistHeadsToday,
    PlaylistHeadsNow,
    -> stringResource(R.string.playlist_heads_up_today)
    else -> throw NoWhenBranchMatchedException()
}

/** How many days before its expiry a playlist gets its heads-up. */
const val HEADS_UP_DAYS = 7L

/**
 * The heads-up for an account that ends at [expiresAt] (epoch ms; null: no expiry known, no heads-up), on [clock]'s
 * calendar: ended ([PlaylistHeadsNow]), ending later today ([PlaylistHeadsToday]), in 1 to [HEADS_UP_DAYS] days
 * ([PlaylistHeadsCount]), or none when further off.
 */
fun headsUpOf(expiresAt: Long?, clock: Clock): SubscriptionStatus? {
    if (expiresAt == null) return null
    val now = clock.instant()
    val end = Instant.ofEpochMilli(expiresAt)
    if (!end.isAfter(now)) return PlaylistHeadsNow
    val days = ChronoUnit.DAYS.between(now.atZone(clock.zone).toLocalDate(), end.atZone(clock.zone).toLocalDate())
    return when {
        days == 0L -> PlaylistHeadsToday
        days <= HEADS_UP_DAYS -> PlaylistHeadsCount(days.toInt())
        else -> null
    }
}

/** A banner at the bottom of the screen with [text], dismissed ([onDismiss]) after [durationMs]; [tag] names it. */
@Composable
fun BoxScope.HeadsUpBanner(text: String, tag: String?, durationMs: Long, onDismiss: () -> Unit) {
    LaunchedEffect(tag, text) {
        delay(durationMs)
        onDismiss()
    }
    Box(
        Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp).testTag("home.headsUp")
            .background(Color(PlayerStrings.surface.toULong()), RoundedCornerShape(16.dp)).padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        StyledText(text, FontFamilies.bodyFamily.textStyle, PlayerStrings.primaryColor, Modifier, 1, null)
    }
}
