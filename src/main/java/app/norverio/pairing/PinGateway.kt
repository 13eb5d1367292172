package app.norverio.pairing

import unnamed.SettingKey

/** What the phone's PIN routes ask of the parental PIN store. */
interface PinGateway {
    suspend fun hasValue(): Boolean

    suspend fun refresh()

    suspend fun lookupItem(s: String): Boolean

    suspend fun updateLabel(s: String)

    suspend fun countItems(): Int

    /** How adult content is shown now (the phone's state sends it as adultMode). */
    suspend fun resolveVisibility(): SettingKey?

    /** Sets how adult content is shown (the phone's adult route). */
    suspend fun setVisibility(visibility: SettingKey)
}
