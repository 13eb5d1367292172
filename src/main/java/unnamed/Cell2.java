package unnamed;

import java.time.Instant;
import java.util.Objects;

/** One programme cell of a guide row: its key, its programme, its tense and the time span it covers. */
public final class Cell2 {
    public final String key;
    public final ProgrammeEntry programme;
    public final Tense state;
    public final Instant begin;
    public final Instant end;

    public Cell2(String key, ProgrammeEntry programme, Tense state, Instant begin, Instant end) {
        this.key = key;
        this.programme = programme;
        this.state = state;
        this.begin = begin;
        this.end = end;
    }

    public Tense currentTense() {
        return state;
    }

    /** Whether choosing it plays something: the channel live (on now) or the programme from the archive. */
    public boolean isPlayable() {
        return state == Tense.NOW || state == Tense.ARCHIVED;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cell2)) {
            return false;
        }
        Cell2 that = (Cell2) other;
        return key.equals(that.key) && programme.equals(that.programme) && state == that.state
                && begin.equals(that.begin) && end.equals(that.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, programme, state, begin, end);
    }
}
