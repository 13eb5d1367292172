package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** An icon as the compiled composables hold it: a Compose [ImageVector]. */
class MaterialIcon(@JvmField val vector: ImageVector) {
    /** The icon's own width, in dp. */
    val width: Float get() = vector.defaultWidth.value

    companion object {
        /** The back arrow: the served Material icons' ArrowBack. */
        @JvmField
        val ARROW_BACK = MaterialIcon(Icons.AutoMirrored.Filled.ArrowBack)

        /** The clear mark: the served Material icons' Close. */
        @JvmField
        val CLOSE = MaterialIcon(Icons.Filled.Close)
    }
}
