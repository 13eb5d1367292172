/*
 * A property reference to ItemImplA's tabs field; the shared tabsRef instance names its getter
 * signature, and get casts its argument to ItemImplA before reading.
 */
package unnamed;

public final class TabsProperty extends PropertyReference {
    public static final TabsProperty tabsRef = new TabsProperty(ItemImplA.class, "tabs", "getTabs()Ljava/util/List;", 0);

    @Override
    public final Object get(Object obj) {
        return ((ItemImplA)obj).tabs;
    }

    public TabsProperty(Class clazz, String name, String signature, int flags) {
        super(clazz, name, signature, flags);
    }
}
