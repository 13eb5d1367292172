package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.norverio.R

/**
 * The shell's splash (MainScreenContent3 draws it above the navigation host, outside the root box): the brand mark on
 * the app's background over the whole window while [visible]; nothing once the shell has laid out its first screen.
 */
object SplashScreens {
    @JvmStatic
    fun render(changed: Int, composer: Any?, visible: Boolean) {
        compose(Composer.of(composer)) {
            if (visible) {
                Box(Modifier.fillMaxSize().background(Color(PlayerStrings.background.toULong())), Alignment.Center) {
                    Image(painterResource(R.drawable.ic_norverio_brand_mark), null, Modifier.size(96.dp))
                }
            }
        }
    }
}
