/*
 * Round-trips an IndexedSelection through its SPEC saver and checks that the restored object has
 * the saved key, its four integer positions, the per-row counts, the lookup map and the label.
 */
package unnamed

import androidx.compose.runtime.saveable.SaverScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The film browse's selection survives its saver: rows, columns, per-row columns, label and fallback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IndexedSelectionSaverTest {
    @Test
    fun restoredSelectionHasTheSavedValues() {
        val selection = IndexedSelection("drama", 2, 3, 4, mapOf("drama" to 5, "new" to 1), mapOf("all" to 7), "Drama", 6)
        // A scope that accepts every value, so save never drops anything.
        val scope = object : SaverScope { override fun canBeSaved(value: Any): Boolean = true }
        // SPEC is cast to Saver<Any, Any> so that save can be called with this scope.
        val saved = with(IndexedSelection.SPEC as androidx.compose.runtime.saveable.Saver<Any, Any>) { scope.save(selection) }!!
        val restored = IndexedSelection.SPEC.restore(saved) as IndexedSelection
        assertEquals("drama", restored.key.value)
        assertEquals(listOf(2, 3, 4, 6), listOf(restored.firstValue, restored.indexValue, restored.itemValue, restored.fallbackValue).map { it.intValue })
        assertEquals(5, restored.getCount("drama"))
        // A key absent from the saved map reads as 0.
        assertEquals(0, restored.getCount("kids"))
        assertEquals(7, restored.lookup["all"])
        assertEquals("Drama", restored.label.value)
    }
}
