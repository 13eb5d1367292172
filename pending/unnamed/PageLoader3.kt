/*
 * Pairs a kind-switched object with static helpers for parsing TLS versions, looking up cipher
 * suites, wrapping bytes and collecting results without duplicates. Its one Byte selects the flow
 * that resolve returns and the text that toString produces. collectUniqueResults collects up to i
 * StreamChannel entries. It first runs the given set through fetchBatch, then falls back to
 * database queries, and addUniqueResults drops repeated entries. When a CachedNameResolver is
 * given, its prefix feeds every pass and is written back under its lock afterwards.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.flow.Flow

class PageLoader3(val kind: Byte) : Named, Resolver2, Resettable, kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>, Closeable2 {

	/**
	 * The Context is not read; this always yields kind 25, so resolve returns a ModeSwitchingFlow
	 * and toString uses the default text.
	 */
	constructor(context: Context) : this(25)

	companion object {
        @JvmStatic
        fun parseTlsVersion(s: String): TlsVersion? {
            return when (s) {
                "SSLv3" -> TlsVersion.SSL_3_0
                "TLSv1" -> TlsVersion.TLS_1_0
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.3" -> TlsVersion.TLS_1_3
                else -> {
                    // Unknown names are passed to Preconditions2.t with a message; if that call
                    // returns, the result is null.
                    Preconditions2.t("Unexpected TLS version: $s")
                    null
                }
            }
        }

        @JvmStatic
        fun wrapBytes(bs: ByteArray?): AddressRequest? = bs?.let { AddressRequest(it) }

        @JvmStatic
        fun fromJavaName(s: String): CipherSuite? = CipherSuite.byJavaName[s]

        @JvmStatic
        fun addUniqueResults(
            list: ArrayList<StreamChannel>,
            i: Int,
            set: HashSet<String>,
            set1: HashSet<Long>,
            list1: List<StreamChannel>,
        ) {
            // set and set1 live across calls, so later batches are checked against earlier ones.
            // With keys a,a,b and ids 1,2,1 only the first entry is kept: the second repeats key
            // a, and the third repeats id 1 even though b is now recorded.
            for (ud: StreamChannel in list1) {
                if (list.size >= i) break
                if (set.add(ud.channelKey) && set1.add(ud.streamId)) {
                    list.add(ud)
                }
            }
        }

        @JvmStatic
        fun toByteArray(uy: AddressRequest?): ByteArray? = uy?.bytes
    }

    override fun resolve(collector: z29): Flow<Any?> {
		return when (kind.toInt()) {
			// Kind 9 returns im(ReplayCommand.START, 3); every other kind wraps the collector in a
			// ModeSwitchingFlow with 2.
			9 -> im(ReplayCommand.START, 3)
			else -> ModeSwitchingFlow(collector, 2)
		}
	}

	override fun selectLast(j: Long, animationVector: AnimationVector, animationVector2: AnimationVector, animationVector3: AnimationVector): AnimationVector {
		return animationVector3
	}

	override fun getMinCount(): Int {
		return 0
	}

	override fun getMaxCount(): Int {
		return 0
	}

	override fun selectByOrder(j8: Long, animationVector: AnimationVector, animationVector2: AnimationVector, animationVector3: AnimationVector): AnimationVector {
		// A negative j8 picks the first vector; zero or positive picks the second.
		return if (j8 < 0) animationVector else animationVector2
	}

	// Fills up to i results from the given set first, then from the database.
	suspend fun collectUniqueResults(u: ProgrammeRepository, l: Long, set: Set<StreamChannel>?, l1: Long, i: Int, rd: CachedNameResolver?): List<Long> {
        // A non-positive limit returns before any lock is taken or any query runs.
        if (i <= 0) return emptyList<Long>()
        // Timestamp and prefix are read together under the lock, so the write-back can tell
        // whether the resolver changed meanwhile.
        val x = rd?.let { synchronized(it.lock) { Pair3(it.timestamp, it.prefix) } }
        val y: String = x?.second ?: ""
        val z = ArrayList<StreamChannel>(i)
        val set1 = HashSet<String>(i)
        val set4 = HashSet<Long>(i)
        // Passes run in order: set with tag 9, set with tag 10, database with flag 1, database
        // with flag 0. Each later pass runs only while fewer than i entries are held, and both
        // second passes need a non-empty prefix.
        addUniqueResults(z, i, set1, set4, this.fetchBatch(u, set, y, 9, l1, i, l))
        if (z.size < i && y.isNotEmpty()) {
            addUniqueResults(z, i, set1, set4, this.fetchBatch(u, set, y, 10,  l1, i - z.size, l))
        }
        if (z.size < i) {
            val first = Coroutines.awaitAvailability(
                u.database,
                true,
                false,
                StreamQuery(l, y, l1, i, 1),
            )
            addUniqueResults(z, i, set1, set4, first as List<StreamChannel>)
            if (z.size < i && y.isNotEmpty()) {
                val second = Coroutines.awaitAvailability(
                    u.database,
                    true,
                    false,
                    StreamQuery(l, y, l1, i, 0),
                )
                addUniqueResults(z, i, set1, set4, second as List<StreamChannel>)
            }
        }
        // The prefix becomes the last collected channelKey, or an empty string, only if the
        // timestamp still equals the one read at the start.
        if (x != null && rd != null) {
            val longValue = x.first.toLong()
            val s = (z.lastOrNull() as StreamChannel?)?.channelKey ?: ""
            synchronized(rd.lock) {
                if (rd.timestamp == longValue) {
                    rd.prefix = s
                }
            }
        }
        // Only streamIds are returned, in the order the entries were collected.
        val list = ArrayList<Long>(ListFactory.sizeOrDefault(z, 10))
        for (ud in z) {
            list.add(ud.streamId)
        }
        return list
    }

   private suspend fun fetchBatch(
        u: ProgrammeRepository,
        collection: Collection<StreamChannel>?,
        y: String,
        tag: Byte,
        l1: Long,
        count: Int,
        l: Long,
    ): List<StreamChannel> {
        // A null or empty collection, or a non-positive count, returns early without calling the
        // repository.
        if (collection.isNullOrEmpty() || count <= 0) return emptyList()
        // Entries pass through KeyFilter with the prefix and tag, then go into a mutable list that
        // is sorted before findStreamIds gets it with the count.
        val list2 = SequenceOps.toMutableList(SequenceOps.wrap(TransformingIterable(IterableSequence(collection, 0), true, KeyFilter(y, tag))))
        ListOps.sortInPlace(list2)
        val batch: List<StreamChannel> = when {
            list2.isEmpty() -> emptyList()
            list2.size == 1 -> ListFactory.listOfSingle(list2[0])
            else -> ArrayList(list2)
        }
        return u.findStreamIds(batch, l1, count, l) as List<StreamChannel>
    }

	override fun toString(): String {
		// Kinds 4, 5, 6, 23 and 24 print a CreationExtras.Key label with the hash code in hex (255
		// gives ff) and a class's simple name. Kinds 9, 10 and 13 print fixed names, and any other
		// kind uses the default text.
		return when (this.kind.toInt()) {
			4 -> {
				val hash = this.hashCode()
				val str = hash.toString(16)
				"CreationExtras.Key@$str<${ReflectionAccess.reflection.classOf(DelegatingProvider2::class.java).simpleName()}>"
			}
			5 -> {
				val hash2 = this.hashCode()
				val str2 = hash2.toString(16)
				"CreationExtras.Key@$str2<${ReflectionAccess.reflection.classOf(HasShape::class.java).simpleName()}>"
			}
			6 -> {
				val hash3 = this.hashCode()
				val str3 = hash3.toString(16)
				"CreationExtras.Key@$str3<${ReflectionAccess.reflection.classOf(Bundle::class.java).simpleName()}>"
			}
			9 -> "SharingStarted.Eagerly"
			10 -> "SharingStarted.Lazily"
			13 -> "ReusedSlotId"
			23 -> {
				val hash4 = this.hashCode()
				val str4 = hash4.toString(16)
				"CreationExtras.Key@$str4<${ReflectionAccess.reflection.classOf(Application::class.java).simpleName()}>"
			}
			24 -> {
				val hash5 = this.hashCode()
				val str5 = hash5.toString(16)
				"CreationExtras.Key@$str5<${ReflectionAccess.reflection.classOf(java.lang.String::class.java).simpleName()}>"
			}
			else -> super.toString()
		}
	}
}
