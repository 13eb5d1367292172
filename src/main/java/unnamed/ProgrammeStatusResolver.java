/*
 * Works out what a programme list shows at a given instant. The result is the programme on air,
 * with its remaining minutes and a progress fraction; failing that, the next programme starting
 * within a day; failing that, NoMatch. Both searches skip entries whose start is not before their
 * end and keep the earliest start. earliestMatching serves the upcoming search and also the
 * follow-up entry inside OnNowProgress.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgrammeStatusResolver {
    public static final ProgrammeStatusResolver INSTANCE = new ProgrammeStatusResolver();
    /**
     * Upper bound for the upcoming case: an entry that starts 24 hours or more after now gives
     * NoMatch. For example, with now at 10:00, a start at 10:00 the next day gives NoMatch.
     */
    public static final Duration DAY;

    static {
        Duration durationOfHours = Duration.ofHours(24L);
        Intrinsics.checkNotNullExpressionValue(durationOfHours, "ofHours(...)");
        DAY = durationOfHours;
    }

    /**
     * Entries whose start is not before their end are ignored. A programme on air (start <= now <
     * end) gives OnNowProgress, and the earliest start wins on overlap. Otherwise the earliest
     * programme starting after now gives ItemHit, or NoMatch.
     */
    public static SearchHit resolveState(List programmes, Instant now) {
        Intrinsics.checkNotNullParameter(programmes, "programmes");
        Intrinsics.checkNotNullParameter(now, "now");
        // Holds the best on-air entry found so far, and the same holder is later given to
        // HolderPredicate to pick the fourth OnNowProgress argument.
        Holder2 holder = new Holder2();
        Iterator it = programmes.iterator();
        while (it.hasNext()) {
            ProgrammeEntry programme = (ProgrammeEntry) it.next();
            boolean zIsValid = programme.start.compareTo(programme.end) < 0;
            Instant instant = programme.start;
            if (zIsValid && instant.compareTo(now) <= 0 && now.compareTo(programme.end) < 0) {
                ProgrammeEntry programmeEntry = (ProgrammeEntry) holder.value;
                if (programmeEntry == null || instant.compareTo(programmeEntry.start) < 0) {
                    holder.value = programme;
                }
            }
        }
        ProgrammeEntry programmeEntry2 = (ProgrammeEntry) holder.value;
        if (programmeEntry2 != null) {
            ProgrammeEntry q = programmeEntry2;
            // Progress example: with start 20:00, end 21:00 and now 20:15, progress is 900000 /
            // 3600000 = 0.25 and 45 minutes remain. The divisor is positive because only entries
            // with start before end reach this point.
            long millis = Duration.between(q.start, q.end).toMillis();
            ProgrammeEntry q2 = (ProgrammeEntry) holder.value;
            Intrinsics.checkNotNull(q2);
            long millis2 = Duration.between(q2.start, now).toMillis();
            ProgrammeEntry q3 = (ProgrammeEntry) holder.value;
            Intrinsics.checkNotNull(q3);
            return new OnNowProgress(q3, Duration.between(now, q3.end).toMinutes(), Coroutines.clamp((float) millis2 / millis, 0.0f, 1.0f), earliestMatching(programmes, new HolderPredicate(holder, (byte) 0)));
        }
        ProgrammeEntry q4 = earliestMatching(programmes, new TaggedLambda(now, (byte) 13));
        if (q4 == null || Duration.between(now, q4.start).compareTo(DAY) >= 0) {
            return NoMatch.INSTANCE;
        }
        return new ItemHit(q4);
    }

    /**
     * Returns null for an empty list or when no entry is accepted. The strict comparison keeps the
     * first of several entries with equal starts, as the on-air loop does.
     */
    public static ProgrammeEntry earliestMatching(List list, Invokable p) {
        ProgrammeEntry programmeEntry = null;
        for (ProgrammeEntry q : (List<ProgrammeEntry>) list) {
            if (q.start.compareTo(q.end) < 0) {
                if (((Boolean) p.invoke(q)).booleanValue()) {
                    if (programmeEntry == null || q.start.compareTo(programmeEntry.start) < 0) {
                        programmeEntry = q;
                    }
                }
            }
        }
        return programmeEntry;
    }
}
