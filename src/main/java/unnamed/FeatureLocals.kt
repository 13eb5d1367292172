package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The players' screen flag that picks the subscription-ended wording over the sign-in one in the error texts
 * (VodPlayerScreens reads it as LocalIsTv, SeriesPlayerComposables as LocalAudioDescriptionEnabled: one local; what
 * provides it was lost, so it stays false).
 */
object FeatureLocals {
    @JvmField
    val LocalIsTv = staticCompositionLocalOf { false }
}
