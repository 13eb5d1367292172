package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Rules for update manifests: a JSON object with versionCode, versionName, an https APK url on an
 * allowed host (or on the stand-ins' origin, [OutsideHosts]), the APK's sha256 as 64 lowercase hex digits, and the revoked licence ids. A
 * violation throws [ConfigException] naming the rule.
 */
object ManifestParser {
    @JvmField
    val SHA256_PATTERN: Regex = Regex("^[0-9a-f]{64}$")

    @JvmStatic
    fun parseManifest(bytes: ByteArray, config: UpdateMetadata): UpdateManifest {
        if (bytes.isEmpty() || bytes.size > 65536) throw ConfigException("manifest_size")
        val root = try {
            Json.parseToJsonElement(String(bytes, Charsets.UTF_8))
        } catch (e: Exception) {
            throw ConfigException("manifest_json")
        } as? JsonObject ?: throw ConfigException("manifest_json")
        val versionCode = (root["versionCode"] as? JsonPrimitive)?.takeIf { !it.isString }?.longOrNull
        val versionName = root.string("versionName")
        val url = root.string("url")
        val sha256 = root.string("sha256")
        if (versionCode == null || versionCode <= 0 || versionName.isNullOrBlank() || url == null || sha256 == null) {
            throw ConfigException("manifest_field")
        }
        val parsed = url.toHttpUrlOrNull()
        if (parsed == null || !OutsideHosts.allows(parsed, config::isAllowedHost)) throw ConfigException("manifest_url")
        if (!SHA256_PATTERN.matches(sha256)) throw ConfigException("manifest_sha256")
        val revoked = LinkedHashSet<String>()
        when (val ids = root["revoked"]) {
            null -> {}
            is JsonArray -> for (id in ids) {
                // Each id follows the revocation feed's rule; one bad id rejects the manifest.
                if (id !is JsonPrimitive || !id.isString || !RevokedFeedParser.hexIdPattern.matches(id.content)) {
                    throw ConfigException("manifest_revoked")
                }
                revoked.add(id.content)
            }
            else -> throw ConfigException("manifest_revoked")
        }
        return UpdateManifest(versionCode, versionName, url, sha256, revoked)
    }

    private fun JsonObject.string(key: String): String? {
        val value = this[key] as? JsonPrimitive ?: return null
        return if (value.isString) value.content else null
    }
}
