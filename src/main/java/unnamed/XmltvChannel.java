package unnamed;

import java.util.List;

/** A guide file's channel: its id and up to 8 display names. */
public final class XmltvChannel implements XmltvItem {
    public final String id;
    public final List<String> displayNames;

    public XmltvChannel(String id, List<String> displayNames) {
        this.id = id;
        this.displayNames = displayNames;
    }
}
