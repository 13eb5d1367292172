package unnamed;

/** A guide file's programme: channel id, start and stop in epoch ms (null when unreadable) and title. */
public final class XmltvProgramme implements XmltvItem {
    public final String channelId;
    public final Long start;
    public final Long stop;
    public final String title;

    public XmltvProgramme(String channelId, Long start, Long stop, String title) {
        this.channelId = channelId;
        this.start = start;
        this.stop = stop;
        this.title = title;
    }
}
