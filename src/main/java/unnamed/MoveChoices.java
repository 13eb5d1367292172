package unnamed;

import java.util.List;

/** Where the menu's item can move: the destinations' labels ({@link #values}) and what choosing one (its index) does. */
public final class MoveChoices {
    public final List values;
    public final Invokable pick;

    public MoveChoices(List values, Invokable pick) {
        this.values = values;
        this.pick = pick;
    }
}
