package unnamed;

import androidx.datastore.core.CorruptionException;
import kotlin.Unit;
import kotlin.text.MatchResult;
import android.util.Log;

import java.util.List;

/**
 * One function object whose behaviour is picked by mode. Each case casts its argument to the type
 * that mode expects, so an argument of any other type throws ClassCastException. Mode 8 is the
 * licence store's corruption handler (its argument is the store's CorruptionException). The modes
 * whose types are still lost (0, 1, 3, 5 to 7, 9 to 12, 14, 15, 20, 22, 23 and from 25 up, with
 * the two-argument constructor) wait in CallbackDispatcherCases (pending).
 */
public final class CallbackDispatcher implements Invokable {

    public final byte mode;

    public CallbackDispatcher(byte b) {
        this.mode = b;
    }

    @Override
    public final Object invoke(Object p0) {
        // Cases that only act on their argument return this shared unit value instead of null.
        Unit done = Unit.INSTANCE;
        switch (this.mode) {
            case 2: {
                Event event = (Event) p0;
                return done;
            }
            case 4: {
                List list = (List) p0;
                return done;
            }
            case 8: {
                ((CorruptionException) p0).getClass();
                // A corrupt store is logged and replaced with empty defaults rather than failing;
                // the argument is only null-checked.
                Log.w("TvApp/Licence", "licence store corrupt; reset to empty defaults");
                return ObjectsUtil.emptyDefaults();
            }
            case 13: {
                ((Long) p0).getClass();
                return done;
            }
            case 16: {
                ((Long) p0).getClass();
                return done;
            }
            case 17: {
                MatchResult match = (MatchResult) p0;
                match.getClass();
                return match.getValue();
            }
            case 18: {
                MatchResult match = (MatchResult) p0;
                match.getClass();
                return match.getValue();
            }
            case 19: {
                ((Mode) p0).getClass();
                return done;
            }
            case 21: {
                ((MoviesFilm) p0).getClass();
                return done;
            }
            case 24: {
                MoviesRow row = (MoviesRow) p0;
                row.getClass();
                return row.id;
            }
            default:
                throw new IllegalArgumentException("CallbackDispatcher mode " + this.mode + " is in CallbackDispatcherCases");
        }
    }
}
