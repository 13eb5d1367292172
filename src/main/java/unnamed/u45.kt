package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** An icon as the compiled composables hold it: a Compose [ImageVector]. */
class u45(@JvmField val vector: ImageVector) {
    /** The icon's own width, in dp. */
    val width: Float get() = vector.defaultWidth.value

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

        /** The clear mark (the Material icons' close path, 24 by 24). */
        @JvmField
        val k = u45(
            ImageVector.Builder("clear", 24.dp, 24.dp, 24f, 24f).apply {
                path(fill = SolidColor(Color.White)) {
                    moveTo(19f, 6.41f)
                    lineTo(17.59f, 5f)
                    lineTo(12f, 10.59f)
                    lineTo(6.41f, 5f)
                    lineTo(5f, 6.41f)
                    lineTo(10.59f, 12f)
                    lineTo(5f, 17.59f)
                    lineTo(6.41f, 19f)
                    lineTo(12f, 13.41f)
                    lineTo(17.59f, 19f)
                    lineTo(19f, 17.59f)
                    lineTo(13.41f, 12f)
                    close()
                }
            }.build(),
        )
    }
}
