/*
 * Checks PlayingChannelPicker on four tiles, three playing and the last one failed, with a clock
 * that always reads 60 000 ms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class PlayingChannelPickerTest {
    /**
     * An anonymous PlayerEntry that returns a fixed id and state.
     */
    private static PlayerEntry tile(int id, PlayerState2 state) {
        return new PlayerEntry() {
            public int id() {
                return id;
            }

            public PlayerState2 state() {
                return state;
            }
        };
    }

    private static final List<PlayerEntry> TILES = Arrays.asList(
            tile(0, PlayerState2.PLAYING), tile(1, PlayerState2.PLAYING),
            tile(2, PlayerState2.PLAYING), tile(3, PlayerState2.FAILED));

    @Test
    public void soundGoesToTheHighestOtherPlayingTile() {
        PlayingChannelPicker picker = new PlayingChannelPicker(() -> 60_000L);
        // Tile 2 is passed as the one to exclude and tile 3 has failed, so the highest remaining
        // playing tile is 1. Long.MIN_VALUE as the last pick time puts no earlier pick in the way.
        assertEquals(Integer.valueOf(1), picker.pickHighestPlaying(TILES, 2, Long.MIN_VALUE));
    }

    @Test
    public void noPickWithinTenSecondsOfTheLastOne() {
        PlayingChannelPicker picker = new PlayingChannelPicker(() -> 60_000L);
        // 55 000 ms is only 5 000 ms before now, so nothing is picked. 50 000 ms is a full 10 000
        // ms back, and with no tile excluded the highest playing tile, 2, is picked.
        assertNull(picker.pickHighestPlaying(TILES, null, 55_000L));
        assertEquals(Integer.valueOf(2), picker.pickHighestPlaying(TILES, null, 50_000L));
    }
}
