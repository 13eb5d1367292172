/*
 * List item wrapping a hand of cards. getCards returns the stored ArrayList itself, so changes
 * made through it also change equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CardsHand implements ListItem2 {
  public final ArrayList cards;

  public CardsHand(ArrayList cards) {
    this.cards = cards;
  }

  @Override
  public final List getCards() {
    return this.cards;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof CardsHand) {
        if (this.cards.equals(((CardsHand) obj).cards)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.cards.hashCode();
  }

  @Override
  public final String toString() {
    // Prints as Your(cards=[...]) using the list's own toString.
    return "Your(cards=" + this.cards + ')';
  }
}
