package unnamed;

/**
 * A place on a channel's ladder of streams: which stream version, which of its formats, on which
 * engine. Equal when all three are.
 */
public final class Position2 {
    public final int groupIndex;
    public final int formatIndex;
    public final EngineType engine;

    public Position2(int groupIndex, int formatIndex, EngineType engine) {
        this.groupIndex = groupIndex;
        this.formatIndex = formatIndex;
        this.engine = engine;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Position2)) {
            return false;
        }
        Position2 that = (Position2) other;
        return groupIndex == that.groupIndex && formatIndex == that.formatIndex && engine == that.engine;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(groupIndex) * 31 + Integer.hashCode(formatIndex)) * 31 + engine.hashCode();
    }

    @Override
    public String toString() {
        return "Position(groupIndex=" + groupIndex + ", formatIndex=" + formatIndex + ", engine=" + engine + ")";
    }
}
