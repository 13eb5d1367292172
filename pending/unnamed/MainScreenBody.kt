package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norverio.MainActivity

/**
 * The shell's body above its screens (MainScreenContent3 hands it to AppNavHost; its body was lost): the build
 * flavour's event banner (FlavorExtension.eventBanner: the update failed, was not installed, or needs the install
 * permission) at the foot of the window; a press runs its action. It shows while the start lets the user through:
 * not while the unlock gate waits ([gateUnlock]), the entitlement is still being read, or an import runs. No other
 * first-commit line shows that banner, so this host, its place and its look are this build's reading.
 */
class MainScreenBody(
    private val activity: MainActivity,
    private val gateUnlock: Boolean,
    private val entitlement: State<*>,
    private val pendingImport: State<*>,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) {
            if (!gateUnlock && entitlement.value !is Initializing && pendingImport.value != true) {
                val banner = activity.flavorExtension.eventBanner(Composer.of(currentComposer))
                if (banner != null) {
                    Box(Modifier.fillMaxSize().padding(bottom = 32.dp), contentAlignment = Alignment.BottomCenter) {
                        BasicText(
                            banner.message,
                            Modifier.background(Color(0xE6202124), RoundedCornerShape(8.dp))
                                .clickable { banner.action.invoke() }
                                .padding(horizontal = 24.dp, vertical = 12.dp),
                            style = TextStyle(color = Color.White, fontSize = 16.sp),
                        )
                    }
                }
            }
        }
        return Unit
    }
}
