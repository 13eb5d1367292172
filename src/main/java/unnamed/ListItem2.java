package unnamed;

import java.util.List;

/** A row of cards in a list. */
public interface ListItem2 {
    List getCards();
}
