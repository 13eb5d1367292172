package unnamed;

import java.util.List;

/**
 * One channel as the search grid shows it (its class was lost; written from the search screen's calls in
 * SearchComponentsKt, SearchComposablesKt and their callbacks): the channel's id (its caption and tile tags, the id a
 * choice hands on), the key a hide takes, its title and its programmes (ProgrammeEntry, which ProgrammeStatusResolver
 * reads for what is on now).
 */
public final class EntitlementState {
    public final String id;
    public final String key;
    public final String title;
    public final List programmes;

    public EntitlementState(String id, String key, String title, List programmes) {
        id.getClass();
        key.getClass();
        title.getClass();
        programmes.getClass();
        this.id = id;
        this.key = key;
        this.title = title;
        this.programmes = programmes;
    }
}
