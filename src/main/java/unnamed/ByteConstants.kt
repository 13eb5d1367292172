package unnamed

/** Fixed byte values of the data layer. */
object ByteConstants {
    /** The fingerprint that rows carry while their source has none yet: the empty blob. */
    @JvmField
    val PLACEHOLDER: ByteArray = ByteArray(0)
}
