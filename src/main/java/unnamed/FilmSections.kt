package unnamed

/** The film snapshot's row of provider-category groups. */
object GroupsSection : CategoryTag {
    override fun getKey(): String = "groups"

    override fun toString(): String = "Groups"
}

/** The film snapshot's adult row (only on a load that asks for adult films). */
object AdultSection : CategoryTag {
    override fun getKey(): String = "adult"

    override fun toString(): String = "Adult"
}

/** One group of the groups row: its reference, its cards and the source they are read from. */
data class GroupItem(val ref: GroupRef, val count: Int, val source: PagedSearchSource)

/** The groups row's own source: its cards are in its groups' sources. */
object EmptySource : PagedSearchSource {
    override suspend fun loadPage(offset: Int, limit: Int): Any = emptyList<FilmBrowseItem>()

    override suspend fun loadPageRange(from: Int, to: Int): Any = emptyList<String>()

    override fun count(): Int = 0
}

/**
 * The order of a film snapshot's rows (a choice: the order FilmCacheLoader adds them in): all,
 * recently added, continue watching, the user's lists, the groups, the genres, the local classics,
 * religion, other, adult. Rows of one kind keep their order.
 */
class SectionComparator : Comparator<CategoryPage> {
    override fun compare(first: CategoryPage, second: CategoryPage): Int = rank(first.category).compareTo(rank(second.category))

    private fun rank(tag: CategoryTag): Int = when (tag) {
        is AllTag -> 0
        is NewTag -> 1
        is ContinueAction -> 2
        is UserTag -> 3
        GroupsSection -> 4
        is GenreTag -> 5
        is ClassicTag -> 6
        is ReligionCategory -> 7
        is OtherTag -> 8
        else -> 9
    }
}
