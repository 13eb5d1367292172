/*
 * Runs ChannelHideAction directly with a recording callback, then checks the hidden list, the
 * result state and the busy flag. The channel case passes byte 0 with a one-argument callback and
 * an Arguments wrapper. The category case passes byte 1 with a key-and-value callback and a
 * CategoryRequest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

/** Hiding from the Home menu: the hide callback gets the item, and the "done" chip names it. */
public class ChannelHideActionTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test starts at 4. The done
     * results both expect 5.
     */
    private final Counter counter = new Counter(4);
    private final MutableState result = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Starts true, so the later assertion that it is false shows the action clears it.
     */
    private final MutableState busy = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
    private final List<Object> hidden = new ArrayList<>();

    @Test
    public void hidingAChannelHidesItsKeyAndShowsItsName() {
        HomeChannel channel = new HomeChannel("ch-7", "News 24", "news", new ArrayList(), null, false);
        // List.add returns true for an ArrayList, so both branches yield Unit and the line only
        // records the key.
        Invokable hide = key -> hidden.add(key) ? Unit.INSTANCE : Unit.INSTANCE;
        new ChannelHideAction(hide, new Arguments(channel), counter, result, busy, (byte) 0).invoke();
        assertEquals(List.of("ch-7"), hidden);
        assertEquals(new WatchingMenuDone(ChannelState.CHANNEL_HIDDEN, "News 24", 5, ""), result.getValue());
        assertEquals(false, busy.getValue());
    }

    @Test
    public void hidingACategoryHidesItsKeyAndValueAndShowsItsName() {
        SuspendFunction2 hide = (key, value) -> hidden.add(key + "/" + value) ? Unit.INSTANCE : Unit.INSTANCE;
        // Joins key and value as key/value so that one list entry checks both arguments.
        new ChannelHideAction(hide, new CategoryRequest("category", "sport", "Sport"), counter, result, busy, (byte) 1).invoke();
        assertEquals(List.of("category/sport"), hidden);
        assertEquals(new WatchingMenuDone(ChannelState.CATEGORY_HIDDEN, "Sport", 5, ""), result.getValue());
    }
}
