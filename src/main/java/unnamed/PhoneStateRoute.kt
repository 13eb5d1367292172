package unnamed

import android.content.res.Resources
import app.norverio.pairing.CatalogueGateway

// What the phone's state route (GuideStatusBuilder, /api/{t}/state) reads beside the gateways.

/**
 * Whether the phone's pairing session is no longer the TV's current one: the phone still holds its
 * cookie, but the TV has since ended or replaced that pairing, so what it starts won't be followed there.
 */
fun PairingSessionHandle.isAway(): Boolean = !isActive

/**
 * The TV's own country (the device's region, as a catalogue country code) for the phone's catalogue
 * pages; null without a catalogue gateway or when the device names no usable region.
 */
fun tvCountryOf(catalogue: CatalogueGateway?): String? {
    if (catalogue == null) return null
    val region = Resources.getSystem().configuration.locales[0]?.country
    return CountryCodes.normalizeCountryCode(region)
}
