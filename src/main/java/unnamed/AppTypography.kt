package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.norverio.R

/** The header's text styles, on the app's fonts (Inter, from res/font). */
object AppTypography {
    private val inter = FontFamily(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_semibold, FontWeight.SemiBold),
    )

    /** The screen title: one line at the top start. */
    @JvmField
    val titleStyle = AppTextStyle(TextStyle(fontFamily = inter, fontWeight = FontWeight.SemiBold, fontSize = 28.sp, lineHeight = 36.sp))

    /** The lines under the title. */
    @JvmField
    val subtitleStyle = AppTextStyle(TextStyle(fontFamily = inter, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp))

    /**
     * A style derived from [base]: a copy of it (the pairing screen derives its headline and lead from the title; the
     * changes the compiled call made are not in its file).
     */
    @JvmStatic
    fun derive(base: AppTextStyle): AppTextStyle = AppTextStyle(base.textStyle.copy())

    /** The date and time at the header's top end. */
    @JvmField
    val clockStyle = AppTextStyle(TextStyle(fontFamily = inter, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp))
}
