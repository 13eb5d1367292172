package unnamed;

/**
 * Property reference to CardGridState.cards. The signature records an int getter.
 */
public final class CardsProperty extends PropertyReference {
   public static final CardsProperty cardsProperty = new CardsProperty(CardGridState.class, "cards", "getCards()I", 0);

   @Override
   public final Object get(Object owner) {
      return ((CardGridState)owner).cards;
   }

   public CardsProperty(Class ownerClass, String name, String signature, int flags) {
      super(ownerClass, name, signature, flags);
   }
}
