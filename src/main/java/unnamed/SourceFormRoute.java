package unnamed;

import java.lang.annotation.Annotation;
import kotlin.Lazy;

/**
 * The add-source form's route (J2). Its registration was lost with the first commit's graph line, so the route and
 * its serial name {@code app.norverio.SourceFormRoute} are this build's; every instance is equal.
 */
@ClassProvider
public final class SourceFormRoute implements RouteObject {
    public static final SourceFormRoute INSTANCE = new SourceFormRoute();
    public static final Lazy serializerLazy = CursorUtils.lazyOf(LazyMode.PUBLICATION,
            () -> new AnnotatedObjectSerializer("app.norverio.SourceFormRoute", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof SourceFormRoute;
    }

    @Override
    public final int hashCode() {
        return "SourceFormRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "SourceFormRoute";
    }

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }
}
