package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The film snapshot's category groups: categories of one name across countries make one group, a group needs
 * 1% of the cards (at least 20) and 5 of its own, and the rated groups come first.
 */
class FilmGroupsTest {
    private fun category(id: String, name: String) = VodProviderRow(1, "film", id, name, "FR", null, false, false, 0, null, null)

    @Test
    fun groupsAreMergedByNameAndKeptByTheirShare() {
        val input = Recommender.prepare(
            listOf(category("1", "FR | Action"), category("2", "BE | Action"), category("3", "Drame"), category("4", "Court")),
            mapOf("1" to ItemCount(15, 0), "2" to ItemCount(10, 0), "3" to ItemCount(30, 12), "4" to ItemCount(19, 19)), "FR",
        )
        val groups = runBlocking { Recommender.similar(input.candidates, 2000, { _, _ -> listOf("k") }) }

        val rows = buildBrowseSections(ContentType.FILM, 0, emptyMap<Any, ItemCount>(), ItemCount(), 2000, emptyList(), groups, true, false)

        val section = rows.single() as GroupSection
        assertEquals(listOf("Drame" to listOf("3"), "Action" to listOf("1", "2")), section.rows.map { it.ref.name to it.keys })
    }
}
