/*
 * Unbound property reference that reads the series field from whatever SeriesScreenState is passed
 * to get.
 */
package unnamed;

public final class SeriesProperty extends PropertyReference {
    public static final SeriesProperty INSTANCE = new SeriesProperty(SeriesScreenState.class, "series", "getSeries()Lapp/norverio/core/design/paging/PagedPositionalList;", 0);

    @Override
    public final Object get(Object obj) {
        // The cast means an argument of any other type throws ClassCastException.
        return ((SeriesScreenState) obj).series;
    }

    public SeriesProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
