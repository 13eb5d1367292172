@file:JvmName("ResourceFonts")

package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/*
 * Compose's font from a res/font resource, which Java can't call under its mangled name.
 */

fun resourceFont(resId: Int, weight: FontWeight): Font = Font(resId, weight)
