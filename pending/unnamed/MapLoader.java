/*
 * Loads key/value rows for one id into an insertion-ordered map. Kind 0 queries the live
 * database's entries, any other kind queries the offline database's entries. Each query runs
 * through Coroutines.runQuery on the chosen database's driver, and the rows are copied into a
 * fresh LinkedHashMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapLoader implements Supplier2 {

    public final byte kind;

    public final OfflineImporter importer;

    public final long id;

    public MapLoader(OfflineImporter offlineImporter, long j, byte b) {
        this.kind = b;
        this.importer = offlineImporter;
        this.id = j;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        // Minimum map capacity; a smaller computed capacity is raised to 16.
        int i = 16;
        long j = this.id;
        OfflineImporter offlineImporter = this.importer;
        switch (b) {
            case 0:
                {
                    Iterable rows = (List) Coroutines.runQuery(offlineImporter.liveSource.database.getLiveEntries().driver, true, false, new VodDatabaseQuery(j, (byte) 1));
                    // The capacity comes from the helper applied to the row count (or 10 if the
                    // helper cannot take a size), then floored at 16.
                    int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(rows, 10));
                    Map map = new LinkedHashMap<>(capacity >= 16 ? capacity : i);
                    for (MapEntryRow row : (Iterable<MapEntryRow>) rows) {
                        // Rows go in query order; a repeated key keeps its first position but
                        // takes the later row's value.
                        map.put(row.key, row.value);
                    }
                    return map;
                }
            default:
                {
                    Iterable rows = (List) Coroutines.runQuery(offlineImporter.offlineSource.database.getOfflineEntries().driver, true, false, new SourceQueryAction(j, (byte) 13));
                    int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(rows, 10));
                    Map map = new LinkedHashMap<>(capacity >= 16 ? capacity : i);
                    for (MapEntryRow row : (Iterable<MapEntryRow>) rows) {
                        map.put(row.key, row.value);
                    }
                    return map;
                }
        }
    }
}
