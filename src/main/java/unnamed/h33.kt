package unnamed

import androidx.compose.ui.text.font.FontWeight

/** Compose's font weights as the compiled layouts name them. */
object h33 {
    @JvmField val y: FontWeight = FontWeight.SemiBold
    @JvmField val z: FontWeight = FontWeight.Bold
}
