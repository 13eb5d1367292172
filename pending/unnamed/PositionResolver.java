/*
 * Picks a start position according to a PositionMode and returns it as a new Position. Mode 0 uses
 * the guide's or the cell's anchor, mode 1 uses the stored fallback, and mode 2 uses the cell's
 * anchor or the defaults' start position. Anything missing becomes Position.UNSET.
 */
package unnamed;

public final class PositionResolver extends ByteBasedEnum implements Invokable {
    public final Position fallbackPosition;
    public final Guide playerState;
    public final PlaybackDefaults secondaryRange;
    public final Cell primaryRange;

    public PositionResolver(Position fallbackPosition, Guide guide, Cell cell, PlaybackDefaults playbackDefaults) {
        super(1);
        this.fallbackPosition = fallbackPosition;
        this.playerState = guide;
        this.secondaryRange = playbackDefaults;
        this.primaryRange = cell;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not a PositionMode fails this cast with ClassCastException.
        PositionMode position = (PositionMode) value;

        Position primary = null;
        // Cases follow the declaration order of PositionMode's constants, so reordering those
        // constants changes which rule each mode gets.
        switch (position.ordinal()) {
            case 0: {
                // The guide's anchor wins; the cell's anchor is the fallback.
                Anchor anchor = this.playerState.value.anchor;
                if (anchor != null) {
                    primary = new Position(anchor.position);
                } else {
                    Anchor secondaryAnchor = this.primaryRange.value.anchor;
                    if (secondaryAnchor != null) {
                        primary = new Position(secondaryAnchor.position);
                    }
                }
                // If neither anchor exists, primary stays null and the result is Position.UNSET.
                break;
            }
            case 1: {
                // A null fallbackPosition also ends up as Position.UNSET.
                primary = this.fallbackPosition;
                break;
            }
            case 2: {
                Anchor anchor = this.primaryRange.value.anchor;
                // This case never leaves primary null: without a cell anchor, the defaults' start
                // position is used.
                long pos = anchor != null ? anchor.position : this.secondaryRange.startPosition;
                primary = new Position(pos);
                break;
            }
            default:
                Errors.throwUnsupported();
                return null;
        }

        // The result is always a new Position, even when primary is fallbackPosition itself.
        long finalPosition = primary != null ? primary.value : Position.UNSET;
        return new Position(finalPosition);
    }
}
