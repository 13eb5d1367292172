package unnamed

/**
 * How the import treats the entries of one category: [hidden] ones (an adult category's) are filed in the
 * adult tab and left out of the tab signatures; [mode] says how they are booked.
 */
class CategoryRule(
    @JvmField val categoryName: String?,
    @JvmField val hidden: Boolean,
    @JvmField val mode: CategoryMode,
)
