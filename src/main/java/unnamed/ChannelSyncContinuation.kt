package unnamed

import androidx.room.withTransaction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block shared by several repository calls; [kind] selects the operation that runs. Kind 4 (the phone's
 * category move, "/api/{t}/tidy/move") is built here; kinds 0 to 3 and 5 wait in ChannelSyncContinuationCases
 * (pending/).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ChannelSyncContinuation private constructor(
	@JvmField val kind: Byte,
	@JvmField val input: Any?,
	@JvmField val dependency: Any?,
	@JvmField var owner: Any?,
	@JvmField var key: Any?,
	@JvmField var value: Any?,
	@JvmField var data: Any?,
	@JvmField var number: Long
) : suspend (CoroutineScope) -> Any? {

	constructor(
		country: String,
		subject: String,
		target: String,
		repository: OverrideRepository,
		completion: Continuation<*>?
	) : this(4, target, repository, null, country, subject, null, 0L)

	/**
	 * Moves live category [value] (the subject) of country [key] into category [input] (the target) of the active
	 * source: the first invalid field, AddOverrideResult's refusals, or OverrideAdded.
	 */
	override suspend fun invoke(p1: CoroutineScope): Any? {
		return when (kind.toInt()) {
			4 -> {
				val target = input as String
				val subject = value as String
				val country = key as String
				val repository = dependency as OverrideRepository
				// Fields are checked in the order country, subject, target; only the first failure
				// is reported.
				if (country.isBlank() || !CategoryKeys.isValidLength(country)) {
					return InvalidOverrideField("country")
				}
				if (subject.isBlank() || !CategoryKeys.isValidLength(subject)) {
					return InvalidOverrideField("subject")
				}
				if (target.isBlank() || !CategoryKeys.isValidLength(target)) {
					return InvalidOverrideField("target")
				}
				val (sourceId, fingerprint) = repository.currentSource() ?: return AddOverrideResult.NO_SOURCE
				val countryKnown = repository.database.channelDao.lookup(sourceId, country) != null
				if (!countryKnown) {
					return InvalidOverrideField("country")
				}
				// A well-formed subject is still rejected when it has no entry in SUBJECT_TYPES.
				val subjectType = OverrideRepository.SUBJECT_TYPES[subject] ?: return InvalidOverrideField("subject")
				if (!repository.isValidTarget(fingerprint, country, subject, target)) {
					return InvalidOverrideField("target")
				}
				val existing = Coroutines.performSuspending(repository.database, true, false, UserMoveQuery(fingerprint, "live", country, subject, 0.toByte()))
				// The cap applies only to new overrides, so replacing an existing one succeeds
				// even at the limit.
				if (existing == null) {
					// New live overrides are capped at 300 per source
					if (Coroutines.performSuspending(repository.database, true, false, ChannelQueryExecutor(fingerprint, "live", 15.toByte())) as Int >= 300) {
						return AddOverrideResult.LIMIT_REACHED
					}
				}
				val writer = repository.writer
				val typeKey = subjectType.key
				val now = repository.clock.millis()
				val database = repository.database
				val id = (database.withTransaction(
					OverrideWriteTransaction(fingerprint, country, subject, target, typeKey, writer, sourceId, now, null)
				) as Number).toInt()
				// An id of -1 from the write means the target was refused.
				if (id == -1) InvalidOverrideField("target") else OverrideAdded(id)
			}
			else -> throw IllegalArgumentException("ChannelSyncContinuation kind $kind is in ChannelSyncContinuationCases")
		}
	}
}
