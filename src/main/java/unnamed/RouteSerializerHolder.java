/*
 * Returns the shared FilmPageRouteSerializer instance as the Deserializer on every call.
 */
package unnamed;

public final class RouteSerializerHolder {
    public final Deserializer serializer() {
        return FilmPageRouteSerializer.INSTANCE;
    }
}
