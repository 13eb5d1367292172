package unnamed

/**
 * What the phone server is running for: pairing a phone from the Welcome screen, or managing the
 * TV from a paired phone (the "manage from phone" screen). Kept by LocalServerController while the
 * server runs; switchToManageMode moves a running server from PAIRING to MANAGE.
 */
enum class ServerMode {
    PAIRING,
    MANAGE,
}
