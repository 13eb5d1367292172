/*
 * Looks up sizes, membership and resolved items for a TrackFormat.
 */
package unnamed;

public interface ItemResolver {
    ByteSource3 DEFAULT_KEY = new ByteSource3((byte) 23);

    int getSize(TrackFormat format);

    boolean contains(TrackFormat format);

    ResolvedItem resolve(TrackFormat format);
}
