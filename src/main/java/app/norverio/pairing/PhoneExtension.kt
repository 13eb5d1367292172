package app.norverio.pairing

import kotlinx.serialization.json.JsonObject

/** An extra section of the phone pages (the licence one); PhoneGateways holds it. */
interface PhoneExtension {
    /** What the phone's state shows under the extension's key, or null for nothing (LicenceChecker2's status). */
    suspend fun getSubscriptionStatus(): JsonObject?

    /** Takes the licence the phone sends ("/api/{t}/x/licence"): a LicenceSubmitResult (LicenceChecker2's). */
    suspend fun submitLicence(request: JsonObject): Any?
}
