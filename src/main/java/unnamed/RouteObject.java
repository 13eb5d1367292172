package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * A route object (a route without arguments). kotlinx.serialization finds an object's serializer by a public
 * {@code serializer()} whose declared return type is exactly {@link KSerializer}; the routes declare theirs as
 * {@link Deserializer}, so implementing this interface gives them that bridge and lets the served navigation
 * library resolve them from their class.
 */
public interface RouteObject {
    KSerializer serializer();
}
