package unnamed

import io.ktor.server.response.respondBytes
import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the pages that need no pairing cookie: kind 7 checks the code the
 * phone posts to "/code" against [target]'s pairing (a PairingRequestData), kind 8 serves one of
 * the phone pages' assets ([target] a PhoneAsset) with its media type.
 */
class PhonePageRoutes(
    val target: Any,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(context: RouteScope) {
        if (kind == 7.toByte()) {
            context.call.handlePairingRedirect(target as PairingRequestData)
        } else {
            val asset = target as PhoneAsset
            context.call.respondBytes(asset.bytes, asset.contentType)
        }
    }
}
