package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent

/** The Home screen's modifiers under the names its compiled calls use, each the served Compose modifier. */
object HomeModifiers {
    @JvmStatic
    fun focusGroup(modifier: Combinable): Combinable = modifier.then(Modifier.focusGroup())

    /** [handler] gets each focus state of the part. */
    @JvmStatic
    fun onFocusChanged(modifier: Combinable, handler: Invokable): Combinable =
        modifier.then(Modifier.onFocusChanged { handler.invoke(it) })

    /** [handler] sees each key before the focused part does, and answers whether it took it. */
    @JvmStatic
    fun onPreviewKeyEvent(modifier: Combinable, handler: Invokable): Combinable =
        modifier.then(Modifier.onPreviewKeyEvent { handler.invoke(it) == true })

    /** The part can hold focus when [canFocus]; [properties] sets its other focus properties. */
    @JvmStatic
    fun focusProperties(modifier: Combinable, canFocus: Boolean, properties: Invokable): Combinable =
        modifier.then(Modifier.focusProperties {
            this.canFocus = canFocus
            properties.invoke(this as FocusProperties)
        })
}

/** The remembered shown state of the Home rail panel: shown while the screen is not full screen. */
object VerticalHelper {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberOptions(changed: Int, composer: Composer, fullscreen: Boolean): Options {
        var options: Options? = null
        compose(composer) {
            val remembered = remember { Options(!fullscreen) }
            SideEffect { if (remembered.isChecked() == fullscreen) remembered.checkedState.value = !fullscreen }
            options = remembered
        }
        return options!!
    }
}
