/*
 * Validates a tag replacement request against the loaded version state and the database. The first
 * failed check returns its result object, and success replaces the tags and returns TagsSaved. The
 * checks run in order: version present, slot capacity, count against capacity and list size, then
 * each tag's form and uniqueness. Last, every tag must exist in the database.
 */
package unnamed

class TagValidationContinuation(
    private val service: RangeSpec,
    private val request: TagRequest,
    private val tags: ArrayList<String>,
) {
    suspend operator fun invoke(): Any? {
        val c = service.versionSource
        val j = request
        val typId = j.count
        val vkVersionState = c.load()
        if (vkVersionState == null) return NoVersion
        val standardVersion: Long? = vkVersionState.id
        if (standardVersion == null) return NoVersion
        val rawVer = vkVersionState.slotCount
        // Defaults to 4 slots; a single slot counts as none
        var capacity = 4
        // E.g. slotCount 3 gives 3 and 7 keeps 4. A value of 1 gives 0 and so Unsupported, and
        // null or 0 keeps 4.
        if (rawVer != null && rawVer > 0) {
            if (rawVer == 1) {
                capacity = 0
            } else if (rawVer <= 4) {
                capacity = rawVer
            }
        }
        if (capacity < 2) return Unsupported
        if (typId > capacity) return TooManyTags
        if (tags.size != typId.toInt()) return InvalidTags

        for (a in tags) {
            // Blank tags and tags longer than 256 characters are rejected.
            if (a.isBlank() || a.length > 256) return InvalidTags
        }
        // Duplicates are rejected, comparing tags with equals.
        if (tags.distinct().size != tags.size) return InvalidTags
        val f = service.database
        val g = f.tagDao()
        val id = standardVersion
        val extra = vkVersionState.payload ?: EmptyBytes2.EMPTY
        // A null payload is replaced by EmptyBytes2.EMPTY before the lookup.
        val seq = g.findExisting(id, tags, extra)
        val known = HashSet<String>()
        for (item in seq) {
            known.add(item.name)
        }
        // Any requested tag not found for this version rejects the whole request before anything
        // is written.
        for (a in tags) {
            if (!known.contains(a)) return InvalidTags
        }
        val h = service.tagStore
        val j2 = SortOrder3(j, tags)
        TagWrites.replaceTags(h.dao, id, j2)
        return TagsSaved
    }
}
