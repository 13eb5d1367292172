/*
 * Declares the accessors for seven shared services, two of which are typed as Repository.
 */
package unnamed;

public interface ComponentProvider {
    Repository getStorage();

    Settings getSettings();

    DefaultsHolder3 getRouter();

    ReceiverBase getNavigator();

    Endpoint getLogger();

    Repository getRepository();

    Dispatcher getScheduler();
}
