package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration as ServedLocalConfiguration
import androidx.compose.ui.platform.LocalContext as ServedLocalContext
import androidx.compose.ui.platform.LocalView as ServedLocalView

/**
 * Compose UI's Android composition locals (the context, configuration and view of the composition) under the
 * names the compiled callers read, each the served local itself.
 */
object AndroidCompositionLocals {
    @JvmField
    val LocalContext: ProvidableCompositionLocal<Context> = ServedLocalContext

    @JvmField
    val CONTEXT: ProvidableCompositionLocal<Context> = ServedLocalContext

    @JvmField
    val localContext: ProvidableCompositionLocal<Context> = ServedLocalContext

    @JvmField
    val LocalConfiguration: ProvidableCompositionLocal<Configuration> = ServedLocalConfiguration

    @JvmField
    val CONFIGURATION: ProvidableCompositionLocal<Configuration> = ServedLocalConfiguration

    @JvmField
    val configuration: ProvidableCompositionLocal<Configuration> = ServedLocalConfiguration

    @JvmField
    val LocalView: ProvidableCompositionLocal<View> = ServedLocalView

    @JvmField
    val LOCAL_VIEW: ProvidableCompositionLocal<View> = ServedLocalView

    /** The failure of reading a local that nothing provides, as Compose UI reports it. */
    @JvmStatic
    fun missingLocal(name: String): Nothing = throw IllegalStateException("CompositionLocal $name not present")
}
