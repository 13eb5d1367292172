/*
 * Interface constants set by static methods when the interface initializes: initValue is always 0
 * and initialized is always true.
 */
package unnamed;

public interface InitHolder {
    int initValue = computeInitValue();

    static int computeInitValue() {
        return 0;
    }

    boolean initialized = initialize();

    static boolean initialize() {
        // reading its values makes StartupState load
        StartupState[] states = StartupState.values();
        return true;
    }
}
