package unnamed;

import java.util.List;

/**
 * One season on a series page: its number (0 holds the specials), its episodes (SeriesEpisodeItem;
 * {@code items} and {@code episodes} are the same list) and how many of them were played.
 */
public final class GroupInfo {
    public final int number;
    public final List items;
    public final List episodes;
    public final int playedCount;

    public GroupInfo(int number, List items, int playedCount) {
        this.number = number;
        this.items = items;
        this.episodes = items;
        this.playedCount = playedCount;
    }
}
