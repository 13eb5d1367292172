package unnamed;

import java.util.Objects;

/**
 * A stream's catch-up as a playlist or an Xtream panel declares it: the mode, the number of days
 * kept, and the source template (kept only for DEFAULT and APPEND).
 */
public final class CatchupInfo2 {

    public final CatchupMode mode;
    public final int days;
    public final String source;

    public CatchupInfo2(CatchupMode mode, int days, String source) {
        this.mode = mode;
        this.days = days;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CatchupInfo2)) {
            return false;
        }
        CatchupInfo2 that = (CatchupInfo2) other;
        return mode == that.mode && days == that.days && Objects.equals(source, that.source);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(mode) * 31 + days) * 31 + Objects.hashCode(source);
    }

    @Override
    public String toString() {
        return "CatchupInfo(mode=" + mode + ", days=" + days + ", source=" + source + ")";
    }
}
