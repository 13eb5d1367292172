package unnamed

/** The caches one import filled (the title words and the genre index), as its report carries them. */
class CacheBundle @JvmOverloads constructor(
    @JvmField val primary: Lazy<*>? = null,
    @JvmField val secondary: Lazy<*>? = null,
) {
    companion object {
        @JvmStatic
        fun of(primary: Lazy<*>, secondary: Lazy<*>): CacheBundle = CacheBundle(primary, secondary)
    }
}
