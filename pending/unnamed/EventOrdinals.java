/*
 * Holds a fixed ranking of visibility kinds: private-to-this and local map to 0, internal and
 * protected to 1, and public to 2.
 */
package unnamed;

public abstract class EventOrdinals {

    public static final Counter2 PRIORITIES;

    static {
        Counter2 newInstance = new Counter2();
        PrivateToThisVisibility privateToThisVisibility = PrivateToThisVisibility.PRIVATE_TO_THIS;
        Integer zero = 0;
        newInstance.put(privateToThisVisibility, zero);
        newInstance.put(LocalVisibility.INSTANCE, zero);
        InternalVisibility internalVisibility = InternalVisibility.INTERNAL;
        Integer one = 1;
        newInstance.put(internalVisibility, one);
        newInstance.put(ProtectedVisibility.INSTANCE, one);
        newInstance.put(PublicVisibility.INSTANCE, 2);
        // build() runs only after all five entries are put, so PRIORITIES holds the finished
        // table.
        PRIORITIES = newInstance.build();
    }
}
