package unnamed

/**
 * What the phone pairing routes are built with: the pairing [store] the code check runs against,
 * the app language the user chose (null to follow the device), the [gateways] the phone's API
 * routes reach the TV through, and the localized phone [pages].
 */
class PairingRequestData(
    val store: PairingStore,
    val languageProvider: () -> String?,
    val gateways: PhoneGateways,
    val pages: PairingPages,
)
