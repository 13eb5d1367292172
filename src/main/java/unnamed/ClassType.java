/*
 * Wraps a plain Class as a TypeToken: getType returns that same class object and getAnnotations
 * always returns the shared empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Instance for a Type that is simply a Class.
 */
public final class ClassType extends TypeToken {

    public final Class rawType;

    public ClassType(Class rawType) {
        this.rawType = rawType;
    }

    @Override
    public final Type getType() {
        return rawType;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }
}
