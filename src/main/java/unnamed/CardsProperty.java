package unnamed;

/**
 * Property reference to VodBrowseList.cards. The signature records an int getter.
 */
public final class CardsProperty extends PropertyReference {
   public static final CardsProperty cardsProperty = new CardsProperty(VodBrowseList.class, "cards", "getCards()I", 0);

   @Override
   public final Object get(Object owner) {
      return ((VodBrowseList)owner).cards;
   }

   public CardsProperty(Class ownerClass, String name, String signature, int flags) {
      super(ownerClass, name, signature, flags);
   }
}
