package unnamed;

import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.Modifier;
import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's map functions ({@link MapsKt}) under their short names. */
public final class be5 {

    private be5() {
    }

    /** mapCapacity: the initial capacity of a hash map that holds the count without growing. */
    public static int y(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** getValue: the key's value, or NoSuchElementException when the map lacks the key. */
    public static <K, V> V s(K key, Map<K, ? extends V> map) {
        return MapsKt.getValue(map, key);
    }

    /** drawWithContent: {@code block} draws the node, its content included, on the ContentDrawScope it is given. */
    public static Combinable m(Combinable modifier, Invokable block) {
        return modifier.then(DrawModifierKt.drawWithContent(Modifier.Companion, scope -> {
            block.invoke(scope);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
