package unnamed

/** The text roles of formatted text: primary (body) and secondary (smaller, for hints) text. */
object TextStyles {
    @JvmField
    val PRIMARY: TypeRole = FontFamilies.create(FontFamilies.rounded)

    @JvmField
    val SECONDARY: TypeRole = FontFamilies.create(FontFamilies.condensed)
}
