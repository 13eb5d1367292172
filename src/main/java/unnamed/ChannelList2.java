package unnamed;

/** A list of channel items read by position: its size, each item, and each item's stable key. */
public interface ChannelList2 {
    int size();

    Object keyAt(int index);

    Object get(int index);

    /** The key at index, under the name the id lookups use. */
    default Object idAt(int index) {
        return keyAt(index);
    }
}
