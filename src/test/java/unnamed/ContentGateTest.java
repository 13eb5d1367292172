package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import kotlin.Unit;

import org.junit.Test;

public class ContentGateTest {

    /** A film import holds film-table changes back, and its unblock drops the film caches once. */
    @Test
    public void filmImportHoldsFilmChangesAndUnblocksFilmsOnce() {
        ContentGate gate = new ContentGate(false);
        // The state an import of films starts with (blocked, enforced).
        gate.setState(MediaKind.FILM, new BlockState(false, false, true, 0, 52));

        assertTrue(gate.isPermitted(MediaKind.FILM, Set.of("film", "vod_category")));
        assertFalse(gate.isPermitted(MediaKind.FILM, Set.of("film", "play_position")));
        assertFalse(gate.isPermitted(MediaKind.SERIES, Set.of("series")));

        int[] runs = new int[2];
        gate.firstHandlers.add((Supplier2) () -> { runs[0]++; return Unit.INSTANCE; });
        gate.secondHandlers.add((Supplier2) () -> { runs[1]++; return Unit.INSTANCE; });
        gate.unblock(MediaKind.FILM);
        gate.unblock(MediaKind.FILM);
        gate.unblock(MediaKind.SERIES);

        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);
        assertFalse(gate.isActive(MediaKind.FILM));
    }
}
