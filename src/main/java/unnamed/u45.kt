package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** An icon as the compiled composables hold it: a Compose [ImageVector]. */
class u45(@JvmField val vector: ImageVector) {
    companion object {
        /** The back arrow (the Material icons' arrow_back path, 24 by 24). */
        @JvmField
        val h = u45(
            ImageVector.Builder("back", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color.White)) {
                    moveTo(20f, 11f)
                    horizontalLineTo(7.83f)
                    lineToRelative(5.59f, -5.59f)
                    lineTo(12f, 4f)
                    lineToRelative(-8f, 8f)
                    lineToRelative(8f, 8f)
                    lineToRelative(1.41f, -1.41f)
                    lineTo(7.83f, 13f)
                    horizontalLineTo(20f)
                    verticalLineToRelative(-2f)
                    close()
                }
            }.build(),
        )
    }
}
