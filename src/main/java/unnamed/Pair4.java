/*
 * Holds two untyped references, database and channelFactory, fixed at construction, with no
 * behaviour.
 */
package unnamed;

public final class Pair4 {
    public final Object database;
    public final Object channelFactory;

    public Pair4(Object database, Object channelFactory) {
        this.database = database;
        this.channelFactory = channelFactory;
    }
}
