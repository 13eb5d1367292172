package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.norverio.R

/** The brand name's style beside the brand mark: the display face Space Grotesk (res/font). */
object BrandTypography {
    @JvmField
    val brandNameStyle = AppTextStyle(
        TextStyle(
            fontFamily = FontFamily(Font(R.font.space_grotesk_bold, FontWeight.Bold)),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            lineHeight = 22.sp,
        ),
    )
}
