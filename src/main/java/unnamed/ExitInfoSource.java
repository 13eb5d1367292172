package unnamed;

import java.util.Collections;

/** Where the records of the app's earlier process exits come from. */
public interface ExitInfoSource {
    /** Below API 30 the system keeps no exit records, so there are none to read. */
    ExitInfoSource NONE = Collections::emptyList;

    Iterable<ExitRecord> readAll();
}
