package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import org.junit.Test;

/** The settings backup's JSON: its version, the lists always written, the tail cap, and reading keys back. */
public final class SyncSettingsCodecTest {

    private static Holder2 list(Object... items) {
        Holder2 holder = new Holder2();
        holder.value = Arrays.asList(items);
        return holder;
    }

    @Test
    public void aVodMoveWithoutVodTrackPicksIsVersionTwo() {
        String json = SyncSettingsCodec.encode(list(), list(new ConfigBackupVodMove(MediaKind.SERIES, "k1", "tab")),
                null, "de", list("p1"), list(), list(new DeleteItem(FilterKind.CATEGORY, "c1")), list(),
                list(new ConfigBackupMove("ch1", "fr", "news")), list(new BackupTrackPick(0, "ch2", "eng", null)));
        assertEquals("{\"v\":2,\"pins\":[\"p1\"],\"blocks\":[],\"hidden\":[{\"kind\":\"category\",\"key\":\"c1\"}],"
                + "\"vodHidden\":[],\"moves\":[{\"key\":\"ch1\",\"country\":\"fr\",\"category\":\"news\"}],"
                + "\"trackPicks\":[{\"key\":\"ch2\",\"audio\":\"eng\"}],"
                + "\"vodMoves\":[{\"kind\":\"series\",\"key\":\"k1\",\"tab\":\"tab\"}],"
                + "\"epgOffsetMinutes\":null,\"appLanguage\":\"de\"}", json);
    }

    @Test
    public void takeTailKeepsTheLastItemsAndFlagsTheOverflow() {
        BooleanHolder overflow = new BooleanHolder();
        List kept = SyncSettingsCodec.takeTail(CollectionsKt.asSequence(Arrays.asList("a", "b", "c", "d", "e")), overflow, 3);
        assertEquals(Arrays.asList("b", "c", "d"), kept);
        assertTrue(overflow.value);
        assertEquals(Collections.singletonList("a"), SyncSettingsCodec.takeTail(CollectionsKt.asSequence(Arrays.asList("a")), new BooleanHolder(), 3));
    }

    @Test
    public void restoredPinsComeBackFromTheBackupAndABadKeyRejectsTheList() {
        String json = SyncSettingsCodec.encode(list(), list(), 30, null, list("p2", "p1"), list(), list(), list(), list(), list());
        JsonObject root = (JsonObject) Json.Default.parseToJsonElement(json);
        assertEquals(Arrays.asList("p1", "p2"), SyncSettingsCodec.decodeKeys(root.get("pins"), true));
        assertEquals(Integer.valueOf(30), SyncSettingsCodec.decodeOffset(root.get("epgOffsetMinutes")));
        assertNull(SyncSettingsCodec.decodeKeys(Json.Default.parseToJsonElement("[\"p1\", \"bad\\u0007key\"]"), true));
        assertNull(SyncSettingsCodec.decodeKeys(Json.Default.parseToJsonElement("[\"p1\", 7]"), true));
    }
}
