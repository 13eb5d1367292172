package unnamed

/** The SQL text step the series key queries build their IN lists with. */
object PlaceholderUtils {
    /**
     * Appends one placeholder per value, then [first], [second] and [third]; returns how many
     * placeholders it wrote, so the binds after the list know where they start.
     */
    @JvmStatic
    fun appendInList(values: List<*>, builder: StringBuilder, first: String, second: String, third: String): Int =
        appendPlaceholdersWith(values, builder, first, second, third)
}
