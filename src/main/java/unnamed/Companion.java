/*
 * Gives the route serializer, always the shared EpisodePlayerRouteSerializer instance.
 */
package unnamed;

public final class Companion {
    public final Deserializer serializer() {
        return EpisodePlayerRouteSerializer.INSTANCE;
    }
}
