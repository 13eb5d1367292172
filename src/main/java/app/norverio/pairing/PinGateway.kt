package app.norverio.pairing

/** What the phone's PIN routes ask of the parental PIN store. */
interface PinGateway {
    suspend fun hasValue(): Boolean

    suspend fun refresh()

    suspend fun lookupItem(s: String): Boolean

    suspend fun updateLabel(s: String)

    suspend fun countItems(): Int
}
