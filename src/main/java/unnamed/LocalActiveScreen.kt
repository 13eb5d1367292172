package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the screen that reads it is the active one (it then moves focus itself); true unless a host provides otherwise. */
object LocalActiveScreen {
    @JvmField val LOCAL: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { true }
}
