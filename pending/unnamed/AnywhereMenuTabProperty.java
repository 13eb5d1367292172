/*
 * Defines a property reference, kept as one shared instance, that computes a boolean for a
 * MenuTab.
 */
package unnamed;

public final class AnywhereMenuTabProperty extends PropertyReference {
   public static final AnywhereMenuTabProperty anywhereMenuTab = new AnywhereMenuTabProperty(MenuTab.class, "isAnywhereMenuTab", "isAnywhereMenuTab()Z", 0);

   @Override public final Object get(Object obj) {
      MenuTab tab = (MenuTab) obj;
      boolean flagged = tab.hasAnywhereFlag();
      CategoryKind kind = tab.kind;
      // True when the tab's own flag is set; otherwise true only when its kind equals NewKind,
      // AllSelection or GenreKindF.
      return flagged || kind.equals(NewKind.INSTANCE) || kind.equals(AllSelection.INSTANCE) || kind.equals(GenreKindF.INSTANCE);
   }

   public AnywhereMenuTabProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}
