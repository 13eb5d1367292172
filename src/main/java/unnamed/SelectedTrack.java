package unnamed;

/** The Home tab the user picked: its name, the title shown for it and the id of the country it belongs to. */
public final class SelectedTrack {
    public final String name;
    public final String title;
    public final String countryId;

    public SelectedTrack(String name, String title, String countryId) {
        this.name = name;
        this.title = title;
        this.countryId = countryId;
    }
}
