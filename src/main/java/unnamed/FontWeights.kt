package unnamed

import androidx.compose.ui.text.font.FontWeight

/** The font weights of the app's text roles, as Compose [FontWeight]s. */
object FontWeights {
    @JvmField
    val NORMAL: FontWeight = FontWeight.Normal

    @JvmField
    val medium: FontWeight = FontWeight.Medium

    @JvmField
    val titleWeight: FontWeight = FontWeight.SemiBold

    @JvmField
    val subtitleWeight: FontWeight = FontWeight.Normal

    @JvmField
    val itemWeight: FontWeight = FontWeight.Medium

    @JvmField
    val pressedWeight: FontWeight = FontWeight.SemiBold

    @JvmField
    val lineWeight: FontWeight = FontWeight.Normal
}
