/*
 * Runs ActionLaunchHandler directly on an unconfined coroutine scope, so the move finishes inside
 * invoke and its results can be asserted right after.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

/** A channel's move menu: picking a country moves the channel there, in its category. */
public class MoveMenuTest {
    @Test
    public void pickingACountryMovesTheChannelKeepingItsCategoryAndNamesTheCountry() {
        List<String> moves = new ArrayList<>();
        // Fake move source as a Java lambda over the suspend call's continuation; it records
        // key/country/category and returns MOVED without suspending.
        ChannelSource moveChannel = (key, country, category, continuation) -> {
            moves.add(key + "/" + country + "/" + category);
            return MoveResult.MOVED;
        };
        MutableState menuOpen = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
        MutableState chip = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        Counter counter = new Counter(0);
        HomeChannel channel = new HomeChannel("ard", "Das Erste", "news", new ArrayList(), null, false);
        // The move targets' category "news" is the one the recorded move must keep.
        MoveTargets targets = new MoveTargets("ard", "de", "news", new ArrayList(), new ArrayList());

        new ActionLaunchHandler(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), menuOpen, moveChannel,
                new Arguments(channel), targets, counter, chip, (byte) 1).invoke(new StatusRequest("at", "Austria"));

        assertEquals(List.of("ard/at/news"), moves);
        // The chip names the channel and the picked country's display name, not its code "at".
        assertEquals(new WatchingMenuDone(ChannelState.CHANNEL_MOVED, "Das Erste", 1, "Austria"), chip.getValue());
        // Picking a target also closes the menu.
        assertEquals(false, menuOpen.getValue());
    }
}
