package unnamed;

/**
 * The watching screen's now-playing texts (WatchingSpeechFormatter.nowPlaying): the label line,
 * the programme's title, times, progress and detail, the programme after it, and three spoken
 * forms: the announcement (with the spoken prefix), the channel with its status, and the
 * description (without the prefix). compact: there is no programme detail to lay out.
 */
public final class NowPlayingInfo {
    public final LabelLine label;
    public final String title;
    public final String startTime;
    public final String endTime;
    public final Float progress;
    public final String detail;
    public final ProgrammeEntry programme;
    public final String announcement;
    public final String statusAnnouncement;
    public final String description;
    public final boolean compact;

    public NowPlayingInfo(LabelLine label, String title, String startTime, String endTime, Float progress, String detail,
            ProgrammeEntry programme, String announcement, String statusAnnouncement, String description, boolean compact) {
        this.label = label;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
        this.detail = detail;
        this.programme = programme;
        this.announcement = announcement;
        this.statusAnnouncement = statusAnnouncement;
        this.description = description;
        this.compact = compact;
    }
}
