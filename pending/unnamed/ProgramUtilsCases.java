package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ProgramUtils' functions that do not compile yet, split off the facade (computeSchedule, badgeForAge,
 * latestValidTimestamp, putStringList, stripNonAlphanumeric, newIntHolder, describeCaptionSetting, toSettings and
 * toRecord are built in ProgramUtils).
 * Their first-commit lines, unchanged.
 */
public abstract class ProgramUtilsCases {
    public static final Session newSession(ConfigHolder3 host, String sessionId) {
        return new Session(sessionId, host.options);
    }

    /**
     * Returns a tab only for keys without the "provider:" prefix that parse back to exactly the
     * same key and are a genre, HomeTab2, religion or history tab; otherwise null.
     */
    public static final TabDef findSourceByKey(String key) {
        if (!StringOps.startsWith(key, "provider:", false)) {
            TabDef parsed = TabDefParser.fromString(key);
            if (parsed != null && parsed.getKey().equals(key)
                    && (parsed instanceof GenreKey || parsed.equals(HomeTab2.INSTANCE)
                    || parsed.equals(ReligionKey.INSTANCE) || parsed.equals(HistoryTab.INSTANCE))) {
                return parsed;
            }
        }
        return null;
    }

    public static final LoadSummary mapToSummary(LoadRequest request) {
        return new LoadSummary(request.id, request.title);
    }

    /**
     * The iterator is both receiver and completion of the created coroutine, which becomes its
     * first step.
     */
    public static final Iterator2 buildFlow(SuspendFunction2 block) {
        Iterator2 iterator2 = new Iterator2();
        iterator2.setNextStep(CoroutineLauncher.createCoroutine(iterator2, iterator2, block));
        return iterator2;
    }
}
