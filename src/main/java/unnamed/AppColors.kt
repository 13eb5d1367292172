package unnamed

/** The header's colours, as the packed longs of Compose's Color: the app's light text on its dark background. */
object AppColors {
    @JvmField
    val primaryText: Long = PlayerStrings.PRIMARY_TEXT

    @JvmField
    val secondaryText: Long = PlayerStrings.textSecondary
}
