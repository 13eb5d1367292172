package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

/** A Java type seen through reflection: the type itself and the annotations it carries. */
public abstract class TypeToken {
    public abstract Type getType();

    public abstract Collection getAnnotations();
}
