package unnamed

import app.norverio.pairing.PhoneExtension
import android.util.Log
import java.io.IOException
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Submits a licence key and reports the subscription status for diagnostics.
 *
 *  * [submitLicence] maps the licence server's verdict to a result. A
 *    missing or blank licence is rejected as "invalid"; I/O and source
 *    failures are logged and returned as [LicenceSubmitFailed] instead of
 *    being thrown.
 *  * [getSubscriptionStatus] reports the status backing the Diagnostics
 *    "Subscription" section, or null when no status applies.
 */
class LicenceChecker2(
    val licenceApi: LicenceManager,
    val subscriptionApi: SubscriptionManager,
) : PhoneExtension {

    suspend fun submitLicence(request: JsonObject): Any? {
        val licence = request["licence"] as? JsonPrimitive
        if (licence == null || !licence.isString || licence.content.isBlank()) {
            return LicenceRejected("invalid")
        }

        // Platform errors are caught here and reported as a failed submit.
        val base =
            try {
                when (licenceApi.submit(licence.content)) {
                    LicenceSubmitStatus.Ok, LicenceSubmitStatus.ConfigMissing ->
                        LicenceAccepted

                    LicenceSubmitStatus.Rejected ->
                        LicenceRejected("invalid")

                    LicenceSubmitStatus.Rejected_DifferentDevice ->
                        LicenceRejected("wrong_tv")

                    LicenceSubmitStatus.Ended ->
                        LicenceRejected("expired")

                    LicenceSubmitStatus.Rejected_Revoked ->
                        LicenceRejected("revoked")
                }
            } catch (e: IOException) {
                try {
                    Log.w("Vistacast/Licence", "licence submit failed: ${e.javaClass.simpleName}")
                } catch (logFailure: RuntimeException) {
                    // Logging is best-effort.
                }
                LicenceSubmitFailed
            } catch (bad: SourceException) {
                try {
                    Log.w(
                        "Vistacast/Licence",
                        "licence submit failed: ${SourceException::class.java.simpleName} kind=${bad.failure.kind}",
                    )
                } catch (logFailure: RuntimeException) {
                    // Logging is best-effort.
                }
                LicenceSubmitFailed
            }

        return base
    }

    suspend fun getSubscriptionStatus(): JsonObject? {
        // Nothing to report without a configured source.
        val client = licenceApi.tvSource.value ?: return null
        val clientLabel = TvAppUtils.label(client)

        // The licence state is checked first; only without a licence does the
        // billing subscription decide alone.
        when (val e = licenceApi.evaluate()) {
            is LicenceActive -> return buildJsonObject {
                put("status", "active")
                put("plan", e.licence.plan.id)
                e.licence.validUntil?.let { put("until", it.format(DateTimeFormatter.ISO_LOCAL_DATE)) }
                put("", clientLabel)
            }

            is LicenceEnded -> return buildJsonObject {
                put("status", "ended")
                // Omitted when the date is unknown.
                e.licence.validUntil?.let { put("until", it.format(DateTimeFormatter.ISO_LOCAL_DATE)) }
                put("", clientLabel)
            }

            is LicenceRevoked -> {
                val trialDaysLeft = when (val s = subscriptionApi.refresh()) {
                    is SubscriptionTrial -> s.daysLeft
                    is SubscriptionIntroTrial -> s.daysLeft
                    SubscriptionNewTrial -> 7
                    SubscriptionExpired -> 0
                    SubscriptionUnknown, SubscriptionPending, is SubscriptionYearly, SubscriptionLifetime -> return null
                }
                return buildJsonObject {
                    put("status", "revoked")
                    if (trialDaysLeft > 0) {
                        put("trialDaysLeft", trialDaysLeft)
                    }
                    put("", clientLabel)
                }
            }

            LicenceNotConfigured, LicenceAbsent -> {}
        }

        return when (val s = subscriptionApi.refresh()) {
            is SubscriptionTrial -> buildJsonObject {
                put("status", "trial")
                put("daysLeft", s.daysLeft)
                put("", clientLabel)
            }

            is SubscriptionIntroTrial -> buildJsonObject {
                put("status", "trial")
                put("daysLeft", s.daysLeft)
                put("", clientLabel)
            }

            SubscriptionExpired -> buildJsonObject {
                put("status", "expired")
                put("", clientLabel)
            }

            SubscriptionUnknown -> null
            SubscriptionPending -> null
            is SubscriptionYearly -> buildJsonObject {
                put("status", "active")
                put("plan", "yearly")
                put("", clientLabel)
            }

            SubscriptionLifetime -> buildJsonObject {
                put("status", "active")
                put("plan", "lifetime")
                put("", clientLabel)
            }

            SubscriptionNewTrial -> buildJsonObject {
                put("status", "trial")
                put("daysLeft", 7)
                put("", clientLabel)
            }
        }
    }
}
