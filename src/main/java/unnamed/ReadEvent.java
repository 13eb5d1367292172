package unnamed;

/** How XmltvParser.nextEvent classifies one parser event inside a channel or programme. */
public enum ReadEvent {
    ITEM_END,
    CHILD_START,
    OTHER
}
