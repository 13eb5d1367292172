/*
 * Wraps a KeyValueMap so it can be passed as a MapLike. Both view accessors return the same
 * delegate, and get forwards each lookup to it.
 */
package unnamed;

public final class MapWrapper extends FlowBase implements MapLike {
    public final KeyValueMap delegate;

    public MapWrapper(KeyValueMap map) {
        this.delegate = map;
    }

    @Override
    public final TypeProvider asTypeProvider() {
        return this.delegate;
    }

    @Override
    public final MapView asMapView() {
        return this.delegate;
    }

    @Override
    public final Object get(Object obj) {
        return this.delegate.get(obj);
    }
}
