/*
 * Turns a licence submission request and the licence and billing managers' states into results for
 * the phone extension. `submitLicence` checks the request field, then maps the licence manager's
 * outcome to an accepted, rejected or failed result. `getSubscriptionStatus` builds a small JSON
 * object and consults licence evaluation before the billing status. Every object it returns also
 * carries the formatted source label.
 */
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

    /**
     * The request must hold "licence" as a non-blank JSON string. A number such as {"licence": 5}
     * fails `isString`, and a nested object fails the cast, so both are rejected just like a
     * missing field.
     */
    override suspend fun submitLicence(request: JsonObject): Any? {
        val licence = request["licence"] as? JsonPrimitive
        if (licence == null || !licence.isString || licence.content.isBlank()) {
            return LicenceRejected("invalid")
        }

        // Platform errors are caught here and reported as a failed submit.
        val base =
            try {
                // Both `Stored` and `KeptExisting` count as accepted. Each other outcome maps to
                // its own rejection label.
                when (licenceApi.submit(licence.content)) {
                    LicenceOutcome.Stored, LicenceOutcome.KeptExisting ->
                        LicenceAccepted

                    LicenceOutcome.Invalid ->
                        LicenceRejected("invalid")

                    LicenceOutcome.WrongTv ->
                        LicenceRejected("wrong_tv")

                    LicenceOutcome.Expired ->
                        LicenceRejected("expired")

                    LicenceOutcome.Revoked ->
                        LicenceRejected("revoked")
                }
            } catch (e: IOException) {
                try {
                    // Only the exception's class name is logged, not its message. The surrounding
                    // `try` keeps a logging failure from replacing the `LicenceSubmitFailed`
                    // result.
                    Log.w("Vistacast/Licence", "licence submit failed: ${e.javaClass.simpleName}")
                } catch (logFailure: RuntimeException) {
                    // Logging is best-effort.
                }
                LicenceSubmitFailed
            } catch (bad: SourceException) {
                try {
                    Log.w(
                        "Vistacast/Licence",
                        "licence submit failed: ${SourceException::class.java.simpleName} kind=${bad.reason.label}",
                    )
                } catch (logFailure: RuntimeException) {
                    // Logging is best-effort.
                }
                LicenceSubmitFailed
            }

        return base
    }

    override suspend fun getSubscriptionStatus(): JsonObject? {
        // Nothing to report without a configured source.
        val client = licenceApi.tvSource() ?: return null
        val clientLabel = DeviceCodeGenerator.formatTvCode(client)

        // The licence state is checked first; only without a licence does the
        // billing subscription decide alone.
        when (val e = licenceApi.evaluate()) {
            is LicenceStatus.Active -> return buildJsonObject {
                put("status", "active")
                put("plan", e.claims.planDetails.label)
                // The expiry is written as an ISO local date. When no expiry is known, the "until"
                // key is omitted.
                e.claims.expiry?.let { put("until", it.format(DateTimeFormatter.ISO_LOCAL_DATE)) }
                put("", clientLabel)
            }

            is LicenceStatus.Expired -> return buildJsonObject {
                put("status", "ended")
                // Omitted when the date is unknown.
                e.claims.expiry?.let { put("until", it.format(DateTimeFormatter.ISO_LOCAL_DATE)) }
                put("", clientLabel)
            }

            is LicenceStatus.Revoked -> {
                // Trial days come from the billing status. An unregistered trial counts as 7 days
                // and an expired one as 0, while every other status makes the whole result null.
                val trialDaysLeft = when (val s = subscriptionApi.getCurrentStatus()) {
                    is ActiveEntitlement -> s.daysLeft
                    is ExpiringEntitlement -> s.daysLeft
                    TrialUnregistered -> 7
                    ExpiredEntitlement -> 0
                    Initializing, EntitlementLocked, is SubscriptionEntitlement, LifetimeEntitlement -> return null
                    else -> return null
                }
                return buildJsonObject {
                    put("status", "revoked")
                    // The field is added only when days remain. For example, `ExpiredEntitlement`
                    // gives 0, so the object reports only the revoked status and the label.
                    if (trialDaysLeft > 0) {
                        put("trialDaysLeft", trialDaysLeft)
                    }
                    put("", clientLabel)
                }
            }

            LicenceStatus.Cleared, LicenceStatus.Absent -> {}
        }

        // Reached only when there is no licence. Active and expiring entitlements are both
        // reported as a trial with their remaining days, while `Initializing` and
        // `EntitlementLocked` report nothing.
        return when (val s = subscriptionApi.getCurrentStatus()) {
            is ActiveEntitlement -> buildJsonObject {
                put("status", "trial")
                put("daysLeft", s.daysLeft)
                put("", clientLabel)
            }

            is ExpiringEntitlement -> buildJsonObject {
                put("status", "trial")
                put("daysLeft", s.daysLeft)
                put("", clientLabel)
            }

            ExpiredEntitlement -> buildJsonObject {
                put("status", "expired")
                put("", clientLabel)
            }

            Initializing -> null
            EntitlementLocked -> null
            is SubscriptionEntitlement -> buildJsonObject {
                put("status", "active")
                put("plan", "yearly")
                put("", clientLabel)
            }

            LifetimeEntitlement -> buildJsonObject {
                put("status", "active")
                put("plan", "lifetime")
                put("", clientLabel)
            }

            // An unregistered trial is reported with a fixed 7 days, the same figure the revoked
            // branch uses.
            TrialUnregistered -> buildJsonObject {
                put("status", "trial")
                put("daysLeft", 7)
                put("", clientLabel)
            }

            else -> null
        }
    }
}
