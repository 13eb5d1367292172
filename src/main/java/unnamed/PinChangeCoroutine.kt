/*
 * Handles a request to set, change or remove a PIN. It checks the JSON body one field at a time
 * and stops at the first problem, answering through BadRequests.respondInvalidField with the name
 * of the failing field. When the record holds no PIN yet, only a bare newPin is accepted.
 * Otherwise the current PIN, the single proof or the proof batch goes to the pairing session's
 * runGuarded, and its outcome picks the response.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Смена или установка PIN: разбирает тело запроса, проверяет PIN и подтверждения и отвечает статусом
// (204 set, 409 a first PIN refused, 403 a wrong PIN or proof, 429 the session ended or the store's tries ran out:
// this build's codes).
suspend fun changePin(vs: SegmentHolder) {
    val a1 = vs.segment
    // A null record ends the handler without sending any response from this function.
    val pinRecord = a1.resolveGateway { pin } ?: return
    val body = BadRequests.receiveJsonObject(a1) ?: return
    // A missing newPin key is rejected, but an explicit null is allowed, so the key must always be
    // present.
    if (!body.containsKey("newPin")) { BadRequests.respondInvalidField(a1, "newPin"); return }
    // null в поле newPin означает снятие PIN
    val newPin = body.get("newPin").let {
        if (it is JsonNull) {
            null
        } else {
            val nj = it as? JsonPrimitive
            // A numeric JSON value such as 1234 fails the isString check, so only a quoted string
            // that passes isFourDigits is accepted.
            if (nj == null || !nj.isString || !FormatUtils.isFourDigits(nj.content)) {
                BadRequests.respondInvalidField(a1, "newPin")
                return
            }
            nj.content
        }
    }
    val currentPin = if (body.containsKey("currentPin")) {
        // JsonNull is itself a JsonPrimitive whose isString is false, so "currentPin": null is
        // rejected rather than treated as absent.
        val nj = body.get("currentPin") as? JsonPrimitive
        if (nj == null || !nj.isString || !FormatUtils.isFourDigits(nj.content)) {
            BadRequests.respondInvalidField(a1, "currentPin")
            return
        }
        nj.content
    } else null
    val hasSingle = body.containsKey("proof")
    val hasBatch = body.containsKey("proofs")

    val verifiedProof = if (hasSingle) {
        // "proof" and "proofs" exclude each other, and neither may come with currentPin.
        if (hasBatch) { BadRequests.respondInvalidField(a1, "proofs"); return }
        if (currentPin != null) { BadRequests.respondInvalidField(a1, "proof"); return }
        FormatUtils.parseSingleEntry(body.get("proof") as? JsonObject).also {
            if (it == null) {
                BadRequests.respondInvalidField(a1, "proof")
                return
            }
            // A single proof is allowed only with newPin null, so this path can only remove the
            // PIN.
            if (newPin != null) { BadRequests.respondInvalidField(a1, "newPin"); return }
        }
    } else null

    val verifiedBatch = if (hasBatch) {
        if (currentPin != null) { BadRequests.respondInvalidField(a1, "proofs"); return }
        val elements: List<JsonElement>? = body.get("proofs") as? JsonArray
        // The batch must hold between 1 and 10 entries.
        if (elements == null || elements.isEmpty() || elements.size > 10) {
            BadRequests.respondInvalidField(a1, "proofs")
            return
        }
        val entries = ArrayList<ProofEntry>(elements.size)
        val seenIds = HashSet<Long>(elements.size * 2)
        // каждый элемент: {"id": "<число>", "<вид>": "<значение>"}, id без повторов
        for (element in elements) {
            val item = element as? JsonObject
            // Each element must have exactly two keys, one of them "id".
            if (item == null || item.size != 2 || !item.containsKey("id")) {
                BadRequests.respondInvalidField(a1, "proofs")
                return
            }
            val idValue = item.get("id") as? JsonPrimitive
            val id = if (idValue != null && FormatUtils.DIGITS_PATTERN.f(idValue.content)) idValue.content.toLongOrNull() else null
            // The id is rejected if it fails DIGITS_PATTERN.f or does not fit in a Long.
            // seenIds.add returns false on a repeated id, which rejects the batch.
            if (id == null || !seenIds.add(id)) {
                BadRequests.respondInvalidField(a1, "proofs")
                return
            }
            // Because there are exactly two keys and one is "id", this always finds the proof key.
            val entry = item.entries.first { it.key != "id" }
            val kind = ProofKind.fromKey(entry.key as String)
            val value = entry.value as? JsonPrimitive
            if (kind == null || value == null || !value.isString || value.content.isBlank()) {
                BadRequests.respondInvalidField(a1, "proofs")
                return
            }
            entries.add(ProofEntry(id, kind, value.content))
        }
        // Like a single proof, a batch is accepted only when newPin is null.
        if (newPin != null) { BadRequests.respondInvalidField(a1, "newPin"); return }
        entries
    } else null

    // The record already holds a PIN, so the request must carry at least one credential.
    if (pinRecord.hasValue()) {
        if (currentPin == null && verifiedProof == null && verifiedBatch == null) {
            BadRequests.respondInvalidField(a1, "currentPin")
            return
        }

        // The first commit refuses a proof here while a gateway's "primary" is enabled or its "secondary" active
        // (PhoneGateways.api); no file holds that gateway, so the check can't be made.

        if (verifiedProof != null && pinRecord.countItems() > 1) {
            BadRequests.respondInvalidField(a1, "proofs")
            return
        }
    } else {
        // PIN ещё не задан: допускается только newPin
        if (currentPin != null) { BadRequests.respondInvalidField(a1, "currentPin"); return }
        if (verifiedProof != null) { BadRequests.respondInvalidField(a1, "proof"); return }
        if (verifiedBatch != null) { BadRequests.respondInvalidField(a1, "proofs"); return }
        if (newPin == null) { BadRequests.respondInvalidField(a1, "newPin"); return }
        // A first PIN that lookupItem refuses gets 409 Conflict.
        if (!pinRecord.lookupItem(newPin)) { a1.respond(HttpStatusCode.Conflict); return }
        a1.respond(HttpStatusCode.NoContent)
        return
    }

    val session = a1.pairingSession()
    when (session.runGuarded(ProofRequest(currentPin, pinRecord, verifiedBatch, verifiedProof, null))) {
        PairingFlowOutcome.Success -> {
            // newPin can be non-null here only on the currentPin path, because both proof paths
            // require it to be null. Otherwise the record is refreshed instead of relabelled.
            if (newPin != null) pinRecord.updateLabel(newPin)
            else pinRecord.refresh()
            a1.respond(HttpStatusCode.NoContent)
        }
        is PairingFlowOutcome.Failure -> a1.respond(HttpStatusCode.Forbidden)
        PairingFlowOutcome.Retry -> a1.respond(HttpStatusCode.TooManyRequests)
    }
}
