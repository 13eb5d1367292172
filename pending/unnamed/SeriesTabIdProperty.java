/*
 * A shared singleton property reference that reads the id field of a SeriesTabState, passing
 * owner, name, signature and flags to its superclass.
 */
package unnamed;

public final class SeriesTabIdProperty extends PropertyReference {
    public static final SeriesTabIdProperty INSTANCE = new SeriesTabIdProperty(SeriesTabState.class, "id", "getId()Lapp/norverio/vod/browse/SeriesTabId;", 0);

    @Override
    public final Object get(Object obj) { return ((SeriesTabState) obj).id; }

    public SeriesTabIdProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
