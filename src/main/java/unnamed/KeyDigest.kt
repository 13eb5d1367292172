package unnamed

/** The key of an entry that the panel gives no id: a digest of what tells two titles apart. */
object KeyDigest {
    /** The hex digits the digest is written in. */
    @JvmField
    val TABLE: ByteArray = "0123456789abcdef".toByteArray()

    /** Sixteen hex digits of the hash of title, year, language and origin. */
    @JvmStatic
    fun digest(title: String, year: Int?, language: String?, origin: String?): String {
        val hash = EntryHasher.hash64(title, year, language, origin)
        val out = ByteArray(16)
        for (i in 0 until 16) {
            out[i] = TABLE[(hash ushr (60 - 4 * i)).toInt() and 15]
        }
        return String(out)
    }
}
