/*
 * Callback contract for create, pause and resume lifecycle events.
 */
package unnamed;

public interface LifecycleCallback {
    void onCreate();

    void onPause();

    void onResume();
}
