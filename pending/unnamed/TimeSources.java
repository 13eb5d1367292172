/*
 * Holds two StateHolder instances built with the same byte argument. getOrCreateTrackList stores
 * an empty ItemList3 in the secondary holder's local slot on first use and returns that same list
 * afterwards. createActionOwner wraps a supplier in an ActionBinding.
 */
package unnamed;

public abstract class TimeSources {

    public static final StateHolder primaryCache = new StateHolder((byte) 24);
    public static final StateHolder secondaryCache = new StateHolder((byte) 24);

    public static final ItemList3 getOrCreateTrackList() {
        StateHolder cache = secondaryCache;
        ItemList3 list = (ItemList3) cache.getLocal();
        if (list != null) {
            return list;
        }
        ItemList3 created = new ItemList3(new TrackItem[0]);
        cache.setLocal(created);
        return created;
    }

    public static final ActionBinding createActionOwner(Supplier2 supplier) {
        return new ActionBinding(supplier, null);
    }
}
