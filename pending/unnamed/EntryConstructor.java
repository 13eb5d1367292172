/*
 * Adapts the SeriesEntry constructor to a six-argument function: invoke casts and unboxes each
 * argument in order, then constructs the entry; FACTORY is the shared instance.
 */
package unnamed;

public final class EntryConstructor extends AbstractFunction implements SixArgFunction {
    public static final EntryConstructor FACTORY = new EntryConstructor(6, SeriesEntry.class, "<init>", "<init>(Ljava/lang/String;Ljava/lang/String;IIZLapp/norverio/core/model/PositionalList;)V", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        String str = (String) obj;
        String plot = (String) obj2;
        int seasonNumber = ((Number) obj3).intValue();
        int episodeNumber = ((Number) obj4).intValue();
        boolean watched = ((Boolean) obj5).booleanValue();
        ItemList audioTracks = (ItemList) obj6;

        // Each getClass call throws NullPointerException on a null argument before the constructor
        // runs; a null number or Boolean already fails while unboxing above.
        str.getClass();
        plot.getClass();
        audioTracks.getClass();

        return new SeriesEntry(str, plot, seasonNumber, episodeNumber, watched, audioTracks);
    }

    public EntryConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
