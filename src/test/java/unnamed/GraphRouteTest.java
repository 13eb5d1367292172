/*
 * Checks the navigation serialization helpers on the MoviesGraph and SeriesGraph objects: each
 * graph's route pattern is its qualified class name, their hash ids differ, and SeriesGraph
 * decodes back to its single instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.serialization.RouteDeserializerKt;
import androidx.navigation.serialization.RouteSerializerKt;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The film and series graphs' routes as the served navigation library names, keys and reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class GraphRouteTest {
    @Test
    public void eachGraphHasItsOwnRouteAndReadsBackAsItself() {
        // With an empty argument-type map and no arguments, the pattern is the serial name alone,
        // here the class's full name.
        assertEquals("app.norverio.MoviesGraph",
                RouteSerializerKt.generateRoutePattern(MoviesGraph.INSTANCE.serializer(), Collections.emptyMap(), null));
        assertEquals("app.norverio.SeriesGraph",
                RouteSerializerKt.generateRoutePattern(SeriesGraph.INSTANCE.serializer(), Collections.emptyMap(), null));
        // Distinct hash codes keep the two graphs from sharing a destination id.
        assertNotEquals(RouteSerializerKt.generateHashCode(MoviesGraph.INSTANCE.serializer()),
                RouteSerializerKt.generateHashCode(SeriesGraph.INSTANCE.serializer()));
        // An empty SavedStateHandle is enough because the object has no arguments, and decoding
        // yields the singleton itself.
        assertSame(SeriesGraph.INSTANCE, RouteDeserializerKt.decodeArguments(
                SeriesGraph.INSTANCE.serializer(), new SavedStateHandle(), Collections.emptyMap()));
    }
}
