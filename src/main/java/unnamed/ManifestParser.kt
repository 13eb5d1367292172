package unnamed

/** Rules for update manifests: an APK hash is 64 lowercase hex digits (SHA-256). */
object ManifestParser {
    @JvmField
    val SHA256_PATTERN: Regex = Regex("^[0-9a-f]{64}$")
}
