package unnamed;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;

/** The first value of a lazily made import cache; kind 11: an empty map (one import's title words by title). */
public final class DefaultValueFactory implements Function0 {
    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new HashMap<>();
    }
}
