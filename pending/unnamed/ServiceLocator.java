/*
 * Returns the SharedService held by a LazyHolder that all callers share.
 */
package unnamed;

public abstract class ServiceLocator {

    public static final LazyHolder serviceLazy = new LazyHolder(new ItemFilterStrategy((byte) 2));

    public static final SharedService getService() {
        return (SharedService) serviceLazy.getValue();
    }
}
