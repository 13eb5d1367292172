package unnamed

/** Kotlin's require failure under the short name of the compiled code. */
object qi2 {
    @JvmStatic
    fun n(message: String): Nothing = throw IllegalArgumentException(message)
}
