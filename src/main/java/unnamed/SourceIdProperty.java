package unnamed;

public final class SourceIdProperty extends PropertyReference {
    /**
     * Property reference to FilmBrowseItem.sourceId; "J" in the signature marks a primitive long
     * getter.
     */
    public static final SourceIdProperty SOURCE_ID = new SourceIdProperty(FilmBrowseItem.class, "sourceId", "getSourceId()J", 0);

    @Override
    public final Object get(Object receiver) {
        // The receiver must be a FilmBrowseItem; the long is boxed.
        return Long.valueOf(((FilmBrowseItem) receiver).sourceId);
    }

    public SourceIdProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
