/*
 * Read-only view of a ChannelList2 that applies mapper to an element each time get is called. Size
 * and keys come straight from the source.
 */
package unnamed;

public final class MappedList implements ChannelList2 {
    public final ChannelList2 source;
    public final Invokable mapper;

    public MappedList(ChannelList2 source, Invokable mapper) {
        source.getClass();
        mapper.getClass();
        this.source = source;
        this.mapper = mapper;
    }

    @Override  // unnamed.ChannelList2
    public final int size() {
        return this.source.size();
    }

    @Override  // unnamed.ChannelList2
    public final Object keyAt(int i) {
        return source.keyAt(i);
    }

    @Override  // unnamed.ChannelList2
    public final Object get(int index) {
        Object input = this.source.get(index);
        // A null element comes back as null without calling mapper. Results are not cached, so
        // repeated gets map again.
        if (input != null) {
            return this.mapper.invoke(input);
        }
        return null;
    }
}
