package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import java.util.ArrayList;

/**
 * Creates a new instance of this kind from the given parts.
 */
public interface RouteFactory extends ClassDescriptor {
    /**
     * Returns a new RouteFactory built from the two nodes and both paths.
     */
    public RouteFactory create(final RouteNode short1, final ArrayList startPath, final RouteNode body, final Pair3 endPath);
}
